/*
 * Runs the blend step. onLoadScene picks an animation strip from ResourceManager.selectedFlavour,
 * builds the blender sprites with the animation hidden, and makes only the pulsing blend button
 * tappable. Tapping it cross-fades the still milk into the animation and plays it with the blender
 * sound. When it ends, the Next button is enabled, and tapping that opens Step4Pouring. Both
 * buttons share one listener and each unregisters itself when used, so each acts at most once per
 * load.
 */
package com.quararel.icecreamshakemaker;

import com.quararel.icecreamshakemaker.arch.AudioManager;
import com.quararel.icecreamshakemaker.arch.ManagedScene;
import com.quararel.icecreamshakemaker.arch.ResourceManager;
import com.quararel.icecreamshakemaker.arch.SceneManager;
import com.quararel.icecreamshakemaker.utility.GameEconomy;
import com.quararel.icecreamshakemaker.utility.Utility;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.input.touch.TouchEvent;

public class Step3Blend extends ManagedScene {

	/**
	 * Eager singleton; Step2SugarFlavorMilk opens this step with new Step3Blend() rather than
	 * through getInstance.
	 */
	private static final Step3Blend INSTANCE = new Step3Blend();
	public final String TAG = Step3Blend.class.getCanonicalName();

	private Sprite bgSprite = null;
	private Sprite blender = null;
	private Sprite milkIn = null;
	private Sprite cap = null;
	private Sprite button = null;
	private Sprite btnNext = null;

	// VARIABLE
	private int indexFlavorAni = 0;
	/**
	 * This library and indexFlavorAni are both set by the flavour switch in onLoadScene, and both
	 * are passed to getTiled for beingBlend.
	 */
	private TexturePackTextureRegionLibrary blendRegionLibrary = null;

	// ANIMATIONS
	private AnimatedSprite beingBlend = null;

	// ---------------------------------------------
	// INSTANCE
	// ---------------------------------------------
	public Step3Blend() {
		// Binding on action-down keeps the up event going to the button first pressed, even if the
		// finger moves off it.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public static Step3Blend getInstance() {
		return INSTANCE;
	}

	// -------------------------------
	// BASIC SCENE FUNCTION
	// -------------------------------
	@Override
	public Scene onLoadingScreenLoadAndShown() {
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {

	}

	@Override
	public void onLoadScene() {

		// GA
		ResourceManager.getInstance().activity.generateGAScreenView("BlendScene");

		// LOAD RESOURCES
		ResourceManager.getInstance().loadScene_Step3();

		// GA
		Utility.getInstance().generateGAScreenView("(3rd) Blend Scene");

		// HUD SCORE
		SubSceneItemPurchase.getInstance().totalScoreText.setText("" + GameEconomy.getInstance().getCurrency());
		// The shared score HUD is refreshed and shown at the origin on every load.
		SubSceneItemPurchase.getInstance().mHudScore.setVisible(true);
		SubSceneItemPurchase.getInstance().mHudScore.setPosition(0, 0);

		// ANIMATION
		switch (ResourceManager.getInstance().selectedFlavour + 1) {
		// Maps selectedFlavour + 1 to a library and index: flavours 0 to 2 use library a with
		// indices 0 to 2, and flavours 3 to 5 use library b with indices 2 to 4. For example,
		// flavour 4 hits case 5 and gives library b, index 3. Any other value matches no case and
		// leaves both fields as they were.
		case 1:
			indexFlavorAni = 0;
			blendRegionLibrary = ResourceManager.getInstance().mStep3aTexturePackTextureRegionLibrary;
			break;
		case 2:
			indexFlavorAni = 1;
			blendRegionLibrary = ResourceManager.getInstance().mStep3aTexturePackTextureRegionLibrary;
			break;
		case 3:
			indexFlavorAni = 2;
			blendRegionLibrary = ResourceManager.getInstance().mStep3aTexturePackTextureRegionLibrary;
			break;
		case 4:
			indexFlavorAni = 2;
			blendRegionLibrary = ResourceManager.getInstance().mStep3bTexturePackTextureRegionLibrary;
			break;
		case 5:
			indexFlavorAni = 3;
			blendRegionLibrary = ResourceManager.getInstance().mStep3bTexturePackTextureRegionLibrary;
			break;
		case 6:
			indexFlavorAni = 4;
			blendRegionLibrary = ResourceManager.getInstance().mStep3bTexturePackTextureRegionLibrary;
			break;
		}

		// BG ----------------------------------------------------------------------------------
		bgSprite = Utility.getInstance().SpriteQuick(0, 0, false, 1.0f, ResourceManager.getInstance().bg_3TextureRegion, null);

		// OTHER ITEMS ----------------------------------------------------------------------------------
		blender = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.5f, ResourceManager.getInstance().cameraHeight * 0.47f, true, 1.0f, ResourceManager
				.getInstance().mStep3bTexturePackTextureRegionLibrary.get(5), null);

		cap = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.49f, ResourceManager.getInstance().cameraHeight * 0.255f, true, 1.0f, ResourceManager
				.getInstance().mStep3bTexturePackTextureRegionLibrary.get(1), null);

		milkIn = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.495f, ResourceManager.getInstance().cameraHeight * 0.45f, true, 0.93f, ResourceManager.getInstance()
				.mStep3bTexturePackTextureRegionLibrary.get(6), null);

		// animated blender stuff
		beingBlend = Utility.getInstance().AnimatedSpriteQuick(ResourceManager.getInstance().cameraWidth * 0.48f, ResourceManager.getInstance().cameraHeight * 0.452f, true, 1.05f, Utility.getInstance()
				.getTiled(blendRegionLibrary, indexFlavorAni, 1, 3), null);
		// Kept transparent until the blend button cross-fades it in.
		beingBlend.setAlpha(0f);

		button = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.4f, ResourceManager.getInstance().cameraHeight * 0.60f, true, 1.3f, ResourceManager.getInstance()
				.mStep3bTexturePackTextureRegionLibrary.get(0), myTouchListenerInterface);
		// Pulsing hint on the only touch area registered at load.
		button.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));

		// btnNext is attached at load but registered only when the blend animation finishes, so
		// taps before then do nothing.
		btnNext = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.78f, ResourceManager.getInstance().cameraHeight * 0.77f, false, 1.0f, ResourceManager
				.getInstance().mStep3bTexturePackTextureRegionLibrary.get(7), myTouchListenerInterface);

		// ATTACHCHILD ----------------------------------------------------------------------------------

		this.attachChild(bgSprite);
		// milkIn and beingBlend are attached before the blender and cap, so both are drawn beneath
		// them.
		this.attachChild(milkIn);
		this.attachChild(beingBlend);
		this.attachChild(blender);
		this.attachChild(cap);

		this.attachChild(button);
		this.attachChild(btnNext);

		// TOUCH AREAS --------------------------------------------------------------------------------
		this.registerTouchArea(button);

	}

	@Override
	public void onShowScene() {
	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {
		// Pairs with the loadScene_Step3 call made in onLoadScene.
		ResourceManager.getInstance().unloadScene_Step3();
	}

	// ---------------------------------------------
	// TOUCH FUNCTIONS
	// ---------------------------------------------
	Utility.MyTouchListenerInterface myTouchListenerInterface = new Utility.MyTouchListenerInterface() {
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY, final Sprite thisSprite) {

			// BLEND BUTTON
			if (thisSprite.equals(button) && pSceneTouchEvent.isActionUp()) {
				// The button is unregistered and its pulse cleared at once, so repeated taps
				// during the blend can't start it again.
				AudioManager.AUDIO.CLICK.play();
				// UNREGISTER TOUCH
				unregisterTouchArea(button);
				button.clearEntityModifiers();

				// fade out the milk in the blender
				milkIn.registerEntityModifier(new AlphaModifier(1f, 1.0f, 0.0f));

				// fade in blending animation
				beingBlend.registerEntityModifier(new AlphaModifier(1f, 0.0f, 1.0f));
				// Plays the strip at 8 ms per frame for 68 loops, while the two AlphaModifiers
				// above swap milkIn out and beingBlend in over the same second. The listener
				// starts the blender sound and, on finish, pauses it and hands control to btnNext.
				beingBlend.animate(8L, 68, new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
						AudioManager.AUDIO.BLENDER.play();
					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						// Next becomes pulsing and tappable only here.
						btnNext.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
						registerTouchArea(btnNext);
						AudioManager.AUDIO.BLENDER.pause();
					}
				});
			}

			// NEXT BUTTON
			else if (thisSprite.equals(btnNext) && pSceneTouchEvent.isActionUp()) {
				AudioManager.AUDIO.CLICK.play();
				// Unregistering before showScene keeps a second tap from building another
				// Step4Pouring.
				unregisterTouchArea(btnNext);

				// GOTO NEXT STEP
				SceneManager.getInstance().showScene(new Step4Pouring());
			}

			// Both branches return false, as does a touch on any other sprite, so the event is
			// never reported as consumed.
			return false;
		}
	};
}
