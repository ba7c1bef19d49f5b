/*
 * Runs the pouring step. Loading builds a jug, a glass, a flavour layer inside the jug and a
 * hidden flavour layer in the glass, and registers only the jug for touch. Releasing a touch on
 * the jug starts a chain of entity modifiers, each started from the previous one's listener: the
 * jug drops, tilts, its layer fades out while the glass layer fades in, and then the jug slides
 * away. The Next button is animated and made touchable only when that fade finishes, and releasing
 * Next opens the chilling scene. The two index fields carry the flavour choice from the switch in
 * onLoadScene to the texture lookups.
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
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class Step4Pouring extends ManagedScene {

	/**
	 * Single instance returned by getInstance; the constructor is public, so other instances can
	 * still be made.
	 */
	private static final Step4Pouring INSTANCE = new Step4Pouring();

	private static final String TAG = Step4Pouring.class.getCanonicalName();

	private Sprite bgSprite, jug, glass, flavorInJug, flavorInGlass, btnNext;

	/**
	 * Region indices into the step 4 texture pack. They start at 0, and the switch in onLoadScene
	 * overwrites them only for flavours 0 to 5.
	 */
	private int indexflavorInGlass = 0, indexflavourInJug = 0;

	/**
	 * One listener serves both the jug and the Next button. It tells them apart by comparing the
	 * touched sprite and acts only on a release.
	 */
	Utility.MyTouchListenerInterface myTouchListenerInterface = new Utility.MyTouchListenerInterface() {

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY, Sprite thisSprite) {

			// The jug is unregistered first so a second release during the roughly three-second
			// chain cannot restart it. Clearing its modifiers stops the pulse from onLoadScene so
			// it does not run alongside the move.
			if (thisSprite.equals(jug) && pSceneTouchEvent.isActionUp()) {
				// Play Click
				AudioManager.AUDIO.CLICK.play();

				// Unregister the Touch - Prevent it for multiple Click
				Step4Pouring.this.unregisterTouchArea(jug);

				// clear all Modifier of jug
				jug.clearEntityModifiers();

				// Stage one moves the jug from its current Y to 23% of the camera height over 1
				// second. Its finish listener starts the tilt, so the stages run strictly one
				// after another.
				jug.registerEntityModifier(new MoveYModifier(1, jug.getY(),
						ResourceManager.getInstance().cameraHeight * 0.23f,
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {

								// Stage two rotates the jug from 0 to -45 degrees over 1 second
								// around the pivot set in onLoadScene. The pour fades start when
								// the tilt starts, not when it ends, so pouring overlaps the tilt.
								jug.registerEntityModifier(new RotationModifier(
										1, 0, -45,
										new IEntityModifier.IEntityModifierListener() {

											@Override
											public void onModifierStarted(
													IModifier<IEntity> pModifier,
													IEntity pItem) {

												// The glass layer fades from 0 to 1 over 2 seconds
												// while the jug layer fades from 1 to 0 in parallel.
												// For example, a tap at t=0 starts the tilt at t=1,
												// and both fades end at t=3.
												flavorInGlass
														.registerEntityModifier(new AlphaModifier(
																2, 0, 1));
												flavorInJug.registerEntityModifier(new AlphaModifier(
														2, 1, 0,
														new IEntityModifier.IEntityModifierListener() {

															@Override
															public void onModifierStarted(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {
																// The filling sound follows the jug layer's fade: it
																// plays when the fade begins and pauses when the
																// fade ends.
																AudioManager.AUDIO.GLASS_FILLING
																		.play();
															}

															@Override
															public void onModifierFinished(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {
																AudioManager.AUDIO.GLASS_FILLING
																		.pause();

																// Stage three slides the jug from its current X to
																// twice the camera width over 1 second, taking it
																// off screen. The flavour layer is the jug's child,
																// so it leaves with the jug.
																jug.registerEntityModifier(new MoveXModifier(
																		1,
																		jug.getX(),
																		ResourceManager
																				.getInstance().cameraWidth * 2));

																// Next becomes touchable only here, after the pour,
																// so the scene cannot be left mid-animation.
																btnNext.registerEntityModifier(Utility
																		.getInstance()
																		.zoomInOutModifier(
																				0.6f));
																Step4Pouring.this
																		.registerTouchArea(btnNext);
															}
														}));
											}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								
							}
										}));
							}
						}));

			} else if (thisSprite.equals(btnNext) && pSceneTouchEvent.isActionUp()) {

				// Play Sound
				AudioManager.AUDIO.CLICK.play();
				// Unregister the Touch -Prevent it for multiple Click
				Step4Pouring.this.unregisterTouchArea(btnNext);
				// Change Scene to 5th
				SceneManager.getInstance().showScene(new Step5Chilling());
			}

			// Returns false for both sprites and for every other event.
			return false;
		}
	};

	public static Step4Pouring getInstance() {
		return INSTANCE;
	}

	/**
	 * Binding touch areas on down and move keeps delivering a touch to the area where it began. A
	 * release that drifts off the jug or the button therefore still reaches the listener.
	 */
	public Step4Pouring() {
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
		ResourceManager.getInstance().activity.generateGAScreenView("ScenePouring");
		
		// Load the Scene's Resources
		ResourceManager.getInstance().loadScene_Step4();

		//Generate Google Analytic Screen ViewCount
		Utility.getInstance().generateGAScreenView(
				"(4th)" + "Pouring Scene");

		// Update the Total Score
		SubSceneItemPurchase.getInstance().totalScoreText.setText(""
				+ GameEconomy.getInstance().getCurrency());
		// The shared score HUD shows the current currency at the origin before this scene's
		// sprites are built.
		SubSceneItemPurchase.getInstance().mHudScore.setVisible(true);
		SubSceneItemPurchase.getInstance().mHudScore.setPosition(0, 0);
		
		//Create The BackGround for Scene
		bgSprite = Utility
				.getInstance()
				.SpriteQuick(
						0,
						0,
						false,
						1,
						ResourceManager.getInstance().bg_4TextureRegion,
						null);
		
		jug = Utility
				.getInstance()
				.SpriteQuick(
						ResourceManager.getInstance().cameraWidth * 0.7f,
						ResourceManager.getInstance().cameraHeight * 0.24f,
						true,
						0.85f,
						ResourceManager
								.getInstance().mStep4TexturePackTextureRegionLibrary
								.get(7),
								myTouchListenerInterface);
		// The pivot sits at half the width and 65% of the height, so the -45 degree tilt in the
		// touch handler turns the jug around that point rather than its centre.
		jug.setRotationCenter(jug.getWidth() / 2, jug.getHeight() * 0.65f);
		// The pulse marks the jug as the thing to tap, and the release handler clears it.
		jug.registerEntityModifier(Utility.getInstance().zoomInOutModifier(
				0.6f));

		
		// Next is attached below, but it is not registered for touch until the pour chain
		// finishes.
		btnNext = Utility
				.getInstance()
				.SpriteQuick(
						ResourceManager.getInstance().cameraWidth * 0.78f,
						ResourceManager.getInstance().cameraHeight * 0.7f,
						false,
						1,
						ResourceManager
								.getInstance().mStep4TexturePackTextureRegionLibrary
								.get(14),
								myTouchListenerInterface);
		

		/**
		 * Create Glass
		 */
		glass = Utility
				.getInstance()
				.SpriteQuick(
						ResourceManager.getInstance().cameraWidth * 0.25f,
						ResourceManager.getInstance().cameraHeight * 0.65f,
						true,
						0.9f,
						ResourceManager
								.getInstance().mStep4TexturePackTextureRegionLibrary
								.get(0),
								null);

		
		

		// selectedFlavour is zero-based, so adding 1 maps flavours 0 to 5 onto cases 1 to 6. For
		// example, flavour 2 selects case 3, jug region 10 and glass region 3. In every case the
		// jug index equals the glass index plus 7.
		switch (ResourceManager.getInstance().selectedFlavour + 1) {
		case 1:
			indexflavourInJug = 8;
			indexflavorInGlass = 1;
			break;
		case 2:
			indexflavourInJug = 9;
			indexflavorInGlass = 2;
			break;
		case 3:
			indexflavourInJug = 10;
			indexflavorInGlass = 3;
			break;
		case 4:
			indexflavourInJug = 11;
			indexflavorInGlass = 4;
			break;
		case 5:
			indexflavourInJug = 12;
			indexflavorInGlass = 5;
			break;
		case 6:
			indexflavourInJug = 13;
			indexflavorInGlass = 6;
			break;
		default:
			break;
		}
		/**
		 * Flavour which will be poured from JUg
		 */
		flavorInJug = Utility
				.getInstance()
				.SpriteQuick(
						jug.getWidth() * 0.45f,
						jug.getHeight() * 0.44f,
						true,
						0.9f,
						ResourceManager
								.getInstance().mStep4TexturePackTextureRegionLibrary
								.get(indexflavourInJug),
						null);
		// This layer's position is relative to the jug because it is attached to the jug below. It
		// starts at 75% opacity, and the pour fade restarts it from full opacity.
		flavorInJug.setAlpha(0.75f);

		/**
		 * Flavour which will be show on Glass
		 */
		flavorInGlass = Utility
				.getInstance()
				.SpriteQuick(
						ResourceManager.getInstance().cameraWidth * 0.25f,
						ResourceManager.getInstance().cameraHeight * 0.615f,
						true,
						0.9f,
						ResourceManager
								.getInstance().mStep4TexturePackTextureRegionLibrary
								.get(indexflavorInGlass),
						null);
		// Stays invisible until the pour fade brings it to full opacity.
		flavorInGlass.setAlpha(0);

		/** Attach the Sprites */
		this.attachChild(bgSprite);
		// Attach order sets draw order. The flavour layer draws over the jug as its child, and
		// flavorInGlass is attached before the glass so the glass is drawn over its contents.
		jug.attachChild(flavorInJug);
		this.attachChild(jug);
		this.attachChild(btnNext);
		this.attachChild(flavorInGlass);
		this.attachChild(glass);
		// Only the jug accepts touches at first; the pour chain registers Next.
		this.registerTouchArea(jug);

	}

	@Override
	public void onShowScene() {
	}

	@Override
	public void onHideScene() {
	}

	/**
	 * Releases the step 4 resources loaded in onLoadScene.
	 */
	@Override
	public void onUnloadScene() {
		// Unload the Scene's Resources
		ResourceManager.getInstance().unloadScene_Step4();
	}

}
