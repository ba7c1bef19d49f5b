/*
 * Runs the second preparation step, where the player taps three shelf items in a fixed order
 * (milk, then sugar, then flavor), and each tap plays a scripted animation before the next item
 * becomes tappable. onLoadScene builds every sprite, attaches them in draw order and registers
 * only the milk shelf as a touch area. The shared touch listener then drives the sequence: each
 * branch unregisters its own sprite and, at the end of its modifier chain, registers the next one.
 * The flavor items use the texture chosen by ResourceManager.selectedFlavour, and the final Next
 * tap opens a new Step3Blend.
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
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class Step2SugarFlavorMilk extends ManagedScene {

	/**
	 * Eager singleton handed out by getInstance.
	 */
	private static final Step2SugarFlavorMilk INSTANCE = new Step2SugarFlavorMilk();
	public final String TAG = Step2SugarFlavorMilk.class.getCanonicalName();

	private Sprite bgSprite = null;
	private Sprite theBowl = null;

	private Sprite milkShelf = null;
	private Sprite sugarShelf = null;
	private Sprite flavorShelf = null;
	private Sprite woodenShelf = null;
	private Sprite milkLeft = null;
	private Sprite sugarLeft = null;
	private Sprite flavorRight = null;
	private Sprite milkIn = null;
	private Sprite btnNext = null;

	private SpriteParticleSystem particleSystem = null;
	private RectangleParticleEmitter particleEmitter = null;

	public Step2SugarFlavorMilk() {
		// Binding on action-down keeps later move and up events going to the area first pressed,
		// so a finger that drifts off a shelf while pressed still delivers the action-up the
		// listener waits for.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);

	}

	public static Step2SugarFlavorMilk getInstance() {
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
		ResourceManager.getInstance().activity.generateGAScreenView("SceneSugarFlavor");

		// LOAD RESOURCES
		ResourceManager.getInstance().loadScene_Step2();

		// GA
		Utility.getInstance().generateGAScreenView("(2nd)AddFlavorMilkSugar");

		// HUD SCORE
		SubSceneItemPurchase.getInstance().totalScoreText.setText("" + GameEconomy.getInstance().getCurrency());
		// The score HUD is shared with other scenes, so each load refreshes its text from the
		// current currency and shows it at the origin.
		SubSceneItemPurchase.getInstance().mHudScore.setVisible(true);
		SubSceneItemPurchase.getInstance().mHudScore.setPosition(0, 0);

		// BG ----------------------------------------------------------------------------------
		bgSprite = Utility.getInstance().SpriteQuick(0, 0, false, 1.0f, ResourceManager.getInstance().mStep2TexturePackTextureRegionLibrary.get(0), null);

		// SHELF/LEFT/RIGHT ----------------------------------------------------------------------------------
		theBowl = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.5f, ResourceManager.getInstance().cameraHeight * 0.70f, true, 1.0f, ResourceManager
				.getInstance().mStep2TexturePackTextureRegionLibrary.get(15), null);

		// Only the three shelf items and btnNext get the touch listener; the bowl, the wooden
		// shelf and the items that move in take null and are never tapped.
		milkShelf = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.24f, ResourceManager.getInstance().cameraHeight * 0.185f, true, 1.0f, ResourceManager
				.getInstance().mStep2TexturePackTextureRegionLibrary.get(7), myTouchListenerInterface);

		sugarShelf = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.50f, ResourceManager.getInstance().cameraHeight * 0.185f, true, 1.0f, ResourceManager
				.getInstance().mStep2TexturePackTextureRegionLibrary.get(14), myTouchListenerInterface);

		// selectedFlavour is offset by one to pick the flavor region, e.g. flavour 0 uses region 1
		// and flavour 2 uses region 3; flavorRight below reuses the same region, so the shelf item
		// and the one that moves in match.
		int index = ResourceManager.getInstance().selectedFlavour;
		flavorShelf = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.74f, ResourceManager.getInstance().cameraHeight * 0.215f, true, 1.0f,
				ResourceManager.getInstance().mStep2TexturePackTextureRegionLibrary.get(index + 1), myTouchListenerInterface);

		woodenShelf = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.50f, ResourceManager.getInstance().cameraHeight * 0.26f, true, 1.0f, ResourceManager
				.getInstance().mStep2TexturePackTextureRegionLibrary.get(16), null);
		// btnNext is created here but is attached and registered only when the flavor animation
		// ends, so it can't be seen or tapped earlier.
		btnNext = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.78f, ResourceManager.getInstance().cameraHeight * 0.36f, false, 1.0f, ResourceManager
				.getInstance().mStep2TexturePackTextureRegionLibrary.get(12), myTouchListenerInterface);

		// milkLeft, sugarLeft and flavorRight start off-screen at -0.5 or 1.5 camera widths and
		// are slid in by the touch sequence; with an 800-wide camera milkLeft starts at x = -400
		// and later stops at 160.
		milkLeft = Utility.getInstance().SpriteQuick(-ResourceManager.getInstance().cameraWidth * 0.50f, ResourceManager.getInstance().cameraHeight * 0.50f, true, 1.0f, ResourceManager
				.getInstance().mStep2TexturePackTextureRegionLibrary.get(10), null);

		// sugarLeft reuses the sugar shelf's region, so the item the player tapped appears to be
		// the one that moves in.
		sugarLeft = Utility.getInstance().SpriteQuick(-ResourceManager.getInstance().cameraWidth * 0.50f, ResourceManager.getInstance().cameraHeight * 0.45f, true, 1.0f, ResourceManager
				.getInstance().mStep2TexturePackTextureRegionLibrary.get(14), null);

		// Centering the pivot makes the later 0 to 30 degree tilt turn the sugar about its middle.
		sugarLeft.setRotationCenter(sugarLeft.getWidth() / 2, sugarLeft.getHeight() / 2);
		flavorRight = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 1.50f, ResourceManager.getInstance().cameraHeight * 0.45f, true, 1.0f,
				ResourceManager.getInstance().mStep2TexturePackTextureRegionLibrary.get(index + 1), null);

		milkIn = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.49f, ResourceManager.getInstance().cameraHeight * 0.71f, true, 1.0f, ResourceManager
				.getInstance().mStep2TexturePackTextureRegionLibrary.get(9), null);

		// Kept fully transparent until the milk pour fades it in.
		milkIn.setAlpha(0f);

		// ATTACHCHILD ----------------------------------------------------------------------------------
		this.attachChild(bgSprite);

		// Attach order is draw order: the shelf items are drawn over the wooden shelf, and the
		// moving items and milkIn come before theBowl, so the bowl is drawn over them.
		this.attachChild(woodenShelf);
		this.attachChild(milkShelf);
		this.attachChild(flavorShelf);
		this.attachChild(sugarShelf);

		this.attachChild(milkLeft);
		this.attachChild(sugarLeft);
		this.attachChild(flavorRight);
		this.attachChild(milkIn);
		this.attachChild(theBowl);

		// TOUCH AREAS --------------------------------------------------------------------------------
		this.registerTouchArea(milkShelf);

		// ENTITY MODIFIER --------------------------------------------------------------------------------

		milkShelf.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));

	}

	@Override
	public void onShowScene() {
	}

	@Override
	public void onHideScene() {
	}

	@Override
	public void onUnloadScene() {
		// Pairs with the loadScene_Step2 call made in onLoadScene.
		ResourceManager.getInstance().unloadScene_Step2();
	}

	// ---------------------------------------------
	// CREATE PARTICLES MOTION FUNCTION
	// ---------------------------------------------

	public void createParticles(int region, float posX, float posY) {

		// Builds a falling-particle burst at (posX, posY), with the emitter's position and size
		// passed through Utility.getX/getY against the camera size. The system is kept in
		// particleSystem so a later callback can detach it, and each call replaces that field.
		particleEmitter = new RectangleParticleEmitter(Utility.getInstance().getX(posX, ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(posY,
				ResourceManager.getInstance().cameraHeight), Utility.getInstance().getX(20f, ResourceManager.getInstance().cameraWidth), Utility
				.getInstance().getY(1f, ResourceManager.getInstance().cameraHeight));
		// Emits between 50 and 100 particles per second but keeps at most 10 alive at once, each
		// drawn with the given texture region.
		particleSystem = new SpriteParticleSystem(particleEmitter, 50, 100, 10, ResourceManager.getInstance().mStep2TexturePackTextureRegionLibrary.get(region),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		// Particles start with no horizontal speed and a random vertical speed from zero up to the
		// scaled 200, then gain the same scaled acceleration along y.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(0, 0, 0, Utility.getInstance().getY(
				200f, ResourceManager.getInstance().cameraHeight)));

		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0, Utility.getInstance().getY(
				200f, ResourceManager.getInstance().cameraHeight)));

		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));

		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.7f));

		// Particles expire after 0.7 s, so these modifiers only run their early part: scale goes
		// from 1 to 2 over 5 s and reaches about 1 + 0.7/5 = 1.14, and alpha goes from 1 to 0 over
		// 2 s and ends near 0.65.
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 1, 2));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 2, 1, 0));

		this.attachChild(particleSystem);

	}

	// ---------------------------------------------
	// TOUCH FUNCTIONS
	// ---------------------------------------------
	Utility.MyTouchListenerInterface myTouchListenerInterface = new Utility.MyTouchListenerInterface() {
		// Shared by every tappable sprite here; it acts only on action-up, and the branch is
		// chosen by which sprite was touched.
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY, final Sprite thisSprite) {

			// x1 ---------------------------------------------
			if (thisSprite.equals(milkShelf) && pSceneTouchEvent.isActionUp()) {

				// Unregistering first stops repeated taps from restarting the chain while it runs,
				// and clearing the modifiers stops the pulsing hint.
				unregisterTouchArea(milkShelf);
				milkShelf.clearEntityModifiers();

				// x2 ---------------------------------------------------
				milkLeft.registerEntityModifier(new MoveXModifier(2, milkLeft.getX(), ResourceManager.getInstance().cameraWidth * 0.20f,
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

							}

							// The pour starts only after the two-second slide to 0.2 camera widths
							// has ended.
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

								// x3 --------------------------------------
								milkIn.registerEntityModifier(new AlphaModifier(2, 0, 1, new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
										// The filling sound plays for the two-second fade from
										// transparent to opaque and is paused when the fade
										// finishes.
										AudioManager.AUDIO.GLASS_FILLING.play();
									}

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										// After the pour, the carton is moved to x = 2 camera
										// widths, which is off-screen, and the sugar shelf becomes
										// the only active touch area, with a pulsing hint.
										AudioManager.AUDIO.GLASS_FILLING.pause();

										// x4 ------------------------------------------------------------
										milkLeft.setPosition(ResourceManager.getInstance().cameraWidth * 2f, 0);

										// REGISTER TOUCH AREA
										registerTouchArea(sugarShelf);
										sugarShelf.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
									}
								}));
								// .x3 ---------------------------------------------

							}
						}));
				// .x2 ---------------------------------------------------------
			}

			// x1 ---------------------------------------------
			if (thisSprite.equals(sugarShelf) && pSceneTouchEvent.isActionUp()) {

				// Same unregister-then-clear step as the milk branch, here for the sugar shelf.
				unregisterTouchArea(sugarShelf);
				sugarShelf.clearEntityModifiers();

				// x2 ---------------------------------------------------
				sugarLeft.registerEntityModifier(new MoveXModifier(2, sugarLeft.getX(), ResourceManager.getInstance().cameraWidth * 0.25f,
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
							}

							// Once sugarLeft reaches 0.25 camera widths, it tilts from 0 to 30
							// degrees over one second.
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

								// x3 --------------------------------------
								sugarLeft.registerEntityModifier(new RotationModifier(1, 0, 30.0f, new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
										// The particle burst is created as the tilt starts, at 30%
										// of the camera width and height, using region 13.
										createParticles(13, ResourceManager.getInstance().cameraWidth * 0.3f, ResourceManager.getInstance().cameraHeight * 0.3f);
										AudioManager.AUDIO.SALT.play();
									}

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

										// Stops the sound, then removes the particles through
										// runOnUpdateThread, which defers the detach to the
										// engine's update pass instead of changing the scene's
										// children from inside this modifier callback.
										AudioManager.AUDIO.SALT.pause();
										// REMOVE SUGAR PARTICLES
										ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {

											@Override
											public void run() {
												detachChild(particleSystem);
											}
										});

										// x4 ------------------------------------------------------------
										sugarLeft.setPosition(ResourceManager.getInstance().cameraWidth * 2f, 0);

										// REGISTER TOUCH AREA
										registerTouchArea(flavorShelf);
										// The flavor shelf is handed control only here, so it
										// can't be tapped until the sugar tilt has fully finished.
										flavorShelf.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
									}
								}));
								// .x3 ---------------------------------------------

							}
						}));
				// .x2 ---------------------------------------------------------
			}

			// x1 ---------------------------------------------
			if (thisSprite.equals(flavorShelf) && pSceneTouchEvent.isActionUp()) {

				// Last shelf in the chain; when its animation ends, it reveals btnNext instead of
				// enabling another shelf.
				unregisterTouchArea(flavorShelf);
				flavorShelf.clearEntityModifiers();

				// x2 ---------------------------------------------------
				flavorRight.registerEntityModifier(new MoveXModifier(2, flavorRight.getX(), ResourceManager.getInstance().cameraWidth * 0.45f,
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

							}

							// The flavor sprite first slides from 1.5 to 0.45 camera widths over
							// two seconds, then drops to 0.56 of the camera height over 1.5
							// seconds.
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

								// x3 --------------------------------------
								flavorRight.registerEntityModifier(new MoveYModifier(1.5f, flavorRight.getY(),
										ResourceManager.getInstance().cameraHeight * 0.56f, new IEntityModifier.IEntityModifierListener() {

											@Override
											public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
											}

											@Override
											public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
												// btnNext is attached for the first time here, so it
												// appears only after the flavor drop ends, and it
												// becomes the sole touch area left.
												AudioManager.AUDIO.FRUIT.play();

												// x4 ------------------------------------------------------------
												attachChild(btnNext);
												registerTouchArea(btnNext);
												btnNext.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));

											}
										}));
								// .x3 ---------------------------------------------

							}
						}));
				// .x2 ---------------------------------------------------------
			}

			// NEXT BUTTON
			else if (thisSprite.equals(btnNext) && pSceneTouchEvent.isActionUp()) {
				// PLAY CLICK AUDIO
				AudioManager.AUDIO.CLICK.play();

				// GOTO NEXT STEP
				SceneManager.getInstance().showScene(new Step3Blend());
			}

			// Every path returns false, so the touch is never reported as handled.
			return false;
		}
	};

}
