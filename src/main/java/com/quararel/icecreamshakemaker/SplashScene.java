/*
 * Splash scene that loads the splash textures and shows their first region as a background. Five
 * seconds later it replaces itself with a new MainMenu. It registers no touch areas, and unloading
 * the scene releases the splash resources.
 */
package com.quararel.icecreamshakemaker;

import com.quararel.icecreamshakemaker.arch.ManagedScene;
import com.quararel.icecreamshakemaker.arch.ResourceManager;
import com.quararel.icecreamshakemaker.arch.SceneManager;
import com.quararel.icecreamshakemaker.utility.Utility;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class SplashScene extends ManagedScene {
	
	private static final SplashScene INSTANCE = new SplashScene();
	private Sprite bgSprite;

	public static SplashScene getInstance() {
		return INSTANCE;
	}

	public SplashScene() {

		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {
	}

	@Override
	public void onLoadScene() {
		

		ResourceManager.getInstance().loadSplashResources();

		bgSprite = Utility.getInstance().SpriteQuick(0, 0, false, 1,
			   ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(0),null);

		attachChild(bgSprite);

		// A TimerHandler built without auto-reset fires once, so the menu is shown a single time
		// after five seconds.
		this.registerUpdateHandler(new TimerHandler(5f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				SceneManager.getInstance().showScene(new MainMenu());
			}
		}));

	}

	@Override
	public void onShowScene() {
	}

	@Override
	public void onHideScene() {
	}

	@Override
	public void onUnloadScene() {
		ResourceManager.getInstance().unloadSplashResources();
	}

}
