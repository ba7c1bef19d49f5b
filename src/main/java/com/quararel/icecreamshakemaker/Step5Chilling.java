/*
 * Runs the chilling step. Loading shows an open chiller with a glass of the selected flavour, a
 * pulsing button, a hidden wait message and an inactive Next button, and registers only the button
 * for touch. Releasing the button hides the open chiller and door and shows the closed chiller at
 * 80% opacity over the glass. The wait message then fades in for 1 second and out for 2 seconds.
 * When the second fade ends, Next starts pulsing and is registered, and releasing it opens the
 * glass selection scene.
 */
package com.quararel.icecreamshakemaker;

import com.quararel.icecreamshakemaker.arch.AudioManager;
import com.quararel.icecreamshakemaker.arch.ManagedScene;
import com.quararel.icecreamshakemaker.arch.ResourceManager;
import com.quararel.icecreamshakemaker.arch.SceneManager;
import com.quararel.icecreamshakemaker.utility.GameEconomy;
import com.quararel.icecreamshakemaker.utility.Utility;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class Step5Chilling extends ManagedScene {

	private static final Step5Chilling INSTANCE = new Step5Chilling();

	private static final String TAG = Step5Chilling.class.getCanonicalName();

	/**
	 * These are built in onLoadScene. The open and closed chiller share a position, so showing one
	 * in place of the other swaps the chiller.
	 */
	private Sprite bgSprite, openChiller, openDoor, closedChiller,
			button, btnNext, textWait, glass, flavorInGlass;

	/**
	 * Region index into the step 5 pack. It starts at 0 and is set by the switch in onLoadScene.
	 */
	private int indexflavorInGlass = 0;

	/**
	 * One listener serves the start button and Next. It tells them apart by the touched sprite and
	 * acts only on a release.
	 */
	Utility.MyTouchListenerInterface myTouchListenerInterface = new Utility.MyTouchListenerInterface() {

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY, Sprite thisSprite) {

			if (thisSprite.equals(button) && pSceneTouchEvent.isActionUp()) {
				// Play Click
				AudioManager.AUDIO.CLICK.play();

				// Unregister the Touch - Prevent it for multiple Click
				Step5Chilling.this.unregisterTouchArea(button);

				// clear all Modifier of Start Button (i.e.Blink the Start
				// Button)
				button.clearEntityModifiers();

				// Change the Sprite
				openChiller.setVisible(false);
				// Hiding the open chiller and door and raising the closed chiller from 0 to 0.8
				// opacity swaps the chiller instantly. The 0.8 leaves the glass drawn beneath it
				// partly visible.
				openDoor.setVisible(false);
				closedChiller.setAlpha(0.8f);

				// The wait message fades from 0 to 1 over 1 second, and the finish listener starts
				// a 2-second fade back to 0. The message is gone about 3 seconds after the tap.
				textWait.registerEntityModifier(new AlphaModifier(1, 0, 1,
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {

								textWait.registerEntityModifier(new AlphaModifier(2,1,0,new IEntityModifier.IEntityModifierListener() {
									
									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										
									}
									
									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										// Next is made touchable only after the wait message has
										// faded out, so the scene cannot be left before the wait
										// ends.
										btnNext.registerEntityModifier(Utility
												.getInstance().zoomInOutModifier(
														0.5f));
										Step5Chilling.this.registerTouchArea(btnNext);
									}
								}));
								

							}
						}));

			} else if (thisSprite.equals(btnNext) && pSceneTouchEvent.isActionUp()) {

				// Play Sound
				AudioManager.AUDIO.CLICK.play();
				// Unregister the Touch -Prevent it for multiple Click
				Step5Chilling.this.unregisterTouchArea(btnNext);
				// Change Scene to 6th
				SceneManager.getInstance().showScene(new Step6SelectGlass());
			}

			// Returns false in every branch.
			return false;
		}
	};

	public static Step5Chilling getInstance() {
		return INSTANCE;
	}

	/**
	 * Touch binding on down and move keeps a touch delivered to the sprite where it began, so a
	 * release that drifts off that sprite still reaches the listener.
	 */
	public Step5Chilling() {
		super();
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
		/* Generate the GA Screen-View on Open Scene */
		ResourceManager.getInstance().activity.generateGAScreenView("ChilliScene");

		// Load the Scene's Resources
		ResourceManager.getInstance().loadScene_Step5();

		//Generate Google Analytic Screen ViewCount
		Utility.getInstance().generateGAScreenView(
				"(5th)" + "Chilling Scene");

		// Update the Total Score
		SubSceneItemPurchase.getInstance().totalScoreText.setText(""
				+ GameEconomy.getInstance().getCurrency());
		// The shared score HUD shows the current currency at the origin.
		SubSceneItemPurchase.getInstance().mHudScore.setVisible(true);
		SubSceneItemPurchase.getInstance().mHudScore.setPosition(0, 0);
		
		bgSprite = Utility
				.getInstance()
				.SpriteQuick(
						0,
						0,
						false,
						1,
						ResourceManager.getInstance().bg_5TextureRegion,
						null);

		openChiller = Utility
				.getInstance()
				.SpriteQuick(
						ResourceManager.getInstance().cameraWidth * 0.5f,
						ResourceManager.getInstance().cameraHeight * 0.45f,
						true,
						1,
						ResourceManager
								.getInstance().mStep5TexturePackTextureRegionLibrary
								.get(11),
								null);

		openDoor = Utility
				.getInstance()
				.SpriteQuick(
						ResourceManager.getInstance().cameraWidth * 0.76f,
						ResourceManager.getInstance().cameraHeight * 0.46f,
						true,
						1,
						ResourceManager
								.getInstance().mStep5TexturePackTextureRegionLibrary
								.get(10),
								null);

		closedChiller = Utility
				.getInstance()
				.SpriteQuick(
						ResourceManager.getInstance().cameraWidth * 0.5f,
						ResourceManager.getInstance().cameraHeight * 0.45f,
						true,
						1,
						ResourceManager
								.getInstance().mStep5TexturePackTextureRegionLibrary
								.get(1),
								null);
		// Stays invisible until the button is released. It is attached after the glass, so it
		// covers the glass.
		closedChiller.setAlpha(0f);

		button = Utility
				.getInstance()
				.SpriteQuick(
						ResourceManager.getInstance().cameraWidth * 0.13f,
						ResourceManager.getInstance().cameraHeight * 0.18f,
						true,
						1,
						ResourceManager
								.getInstance().mStep5TexturePackTextureRegionLibrary
								.get(0),
								myTouchListenerInterface);
		// The pulse marks the button as the first thing to tap, and the release handler clears it.
		button.registerEntityModifier(Utility.getInstance().zoomInOutModifier(
				0.5f));

		textWait = Utility
				.getInstance()
				.SpriteQuick(
						ResourceManager.getInstance().cameraWidth * 0.5f,
						ResourceManager.getInstance().cameraHeight * 0.5f,
						true,
						1,
						ResourceManager
								.getInstance().mStep5TexturePackTextureRegionLibrary
								.get(12),
								null);
		// Transparent until the touch handler fades it in.
		textWait.setAlpha(0);
		

		// Not registered for touch here; the wait-message chain registers it.
		btnNext = Utility
				.getInstance()
				.SpriteQuick(
						ResourceManager.getInstance().cameraWidth * 0.78f,
						ResourceManager.getInstance().cameraHeight * 0.80f,
						false,
						1,
						ResourceManager
								.getInstance().mStep5TexturePackTextureRegionLibrary
								.get(9),
								myTouchListenerInterface);
	
		
		glass = Utility
				.getInstance()
				.SpriteQuick(
						ResourceManager.getInstance().cameraWidth * 0.5f,
						ResourceManager.getInstance().cameraHeight * 0.48f,
						true,
						1,
						ResourceManager
								.getInstance().mStep5TexturePackTextureRegionLibrary
								.get(8),
								null);

		// Uses the same zero-based offset as the pouring step, but the flavour regions in this
		// pack are 2 to 7. For example, flavour 2 hits case 3 and region 4. Any other value leaves
		// the index unchanged, which is 0 (the button's region) on a new instance.
		switch (ResourceManager.getInstance().selectedFlavour + 1) {
		case 1:
			indexflavorInGlass = 2;
			break;
		case 2:
			indexflavorInGlass = 3;
			break;
		case 3:
			indexflavorInGlass = 4;
			break;
		case 4:
			indexflavorInGlass = 5;
			break;
		case 5:
			indexflavorInGlass = 6;
			break;
		case 6:
			indexflavorInGlass = 7;
			break;
		default:
			break;
		}

		flavorInGlass = Utility
				.getInstance()
				.SpriteQuick(
						ResourceManager.getInstance().cameraWidth * 0.5f,
						ResourceManager.getInstance().cameraHeight * 0.455f,
						true,
						1,
						ResourceManager
								.getInstance().mStep5TexturePackTextureRegionLibrary
								.get(indexflavorInGlass),
						null);

	
		// Draw order runs background, open chiller, door, flavour, glass and closed chiller, with
		// the button, message and Next on top. The glass therefore covers the flavour, and the
		// closed chiller covers both.
		this.attachChild(bgSprite);
		this.attachChild(openChiller);
		this.attachChild(openDoor);
		this.attachChild(flavorInGlass);
		this.attachChild(glass);
		this.attachChild(closedChiller);
		this.attachChild(button);
		this.attachChild(textWait);
		this.attachChild(btnNext);
	
		// Only the chiller button accepts touches at first.
		this.registerTouchArea(button);

	}

	@Override
	public void onShowScene() {
	}

	@Override
	public void onHideScene() {
	}

	/**
	 * Releases the step 5 resources loaded in onLoadScene.
	 */
	@Override
	public void onUnloadScene() {
		// Unload the Scene's Resources
		ResourceManager.getInstance().unloadScene_Step5();
	}

}
