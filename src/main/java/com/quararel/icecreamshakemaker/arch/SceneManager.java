package com.quararel.icecreamshakemaker.arch;

import com.quararel.icecreamshakemaker.MainMenu;
import com.quararel.icecreamshakemaker.SplashScene;

import org.andengine.entity.scene.Scene;

/**
 * Switches the engine between scenes and opens and closes the modal child scenes (store, purchase
 * dialog). Every change also picks the music for the scene that ends up on top.
 */
public class SceneManager {

	private static final SceneManager INSTANCE = new SceneManager();

	/** The scene set on the engine. Child scenes never become current. */
	public ManagedScene mCurrentScene;

	private SceneManager() {
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Called from onCreateScene, which hands the splash to the engine itself. When the activity is
	 * created again, the scene left current by the previous one is unloaded first, so the splash
	 * (a shared instance) is loaded again from scratch.
	 */
	public void showSplash() {
		if (mCurrentScene != null) {
			mCurrentScene.onHideManagedScene();
			mCurrentScene.onUnloadManagedScene();
		}
		SplashScene.getInstance().onLoadManagedScene();
		SplashScene.getInstance().onShowManagedScene();
		mCurrentScene = SplashScene.getInstance();
		AudioManager.getInstance().updateMusicByScene(mCurrentScene);
	}

	/**
	 * The current scene is hidden and unloaded before the new one loads, so only one scene's
	 * textures are held at a time.
	 */
	public void showScene(ManagedScene pScene) {
		if (mCurrentScene != null) {
			mCurrentScene.onHideManagedScene();
			mCurrentScene.onUnloadManagedScene();
		}
		pScene.onLoadManagedScene();
		ResourceManager.getInstance().engine.setScene(pScene);
		pScene.onShowManagedScene();
		mCurrentScene = pScene;
		AudioManager.getInstance().updateMusicByScene(pScene);
	}

	public void showMainMenu() {
		showScene(new MainMenu());
	}

	/**
	 * Opens pScene as the modal child of the top-most scene: a store opened from the purchase
	 * dialog sits above the dialog, which is itself the child of the step scene. The scene below
	 * keeps drawing but gets no updates or touches.
	 */
	public void showChildScene(ManagedScene pScene) {
		Scene parent = ResourceManager.getInstance().engine.getScene();
		while (parent.hasChildScene()) {
			parent = parent.getChildScene();
		}
		pScene.onLoadManagedScene();
		parent.setChildScene(pScene, false, true, true);
		pScene.onShowManagedScene();
		AudioManager.getInstance().updateMusicByScene(pScene);
	}

	/**
	 * Closes the top-most child scene below pScene, which must have a child scene. The scene left
	 * on top gets its music back.
	 */
	public void removeChildScene(ManagedScene pScene) {
		Scene parent = pScene;
		while (parent.getChildScene().hasChildScene()) {
			parent = parent.getChildScene();
		}
		final Scene child = parent.getChildScene();
		if (child instanceof ManagedScene) {
			((ManagedScene) child).onHideManagedScene();
			((ManagedScene) child).onUnloadManagedScene();
		}
		parent.clearChildScene();
		AudioManager.getInstance().updateMusicByScene(parent);
	}
}
