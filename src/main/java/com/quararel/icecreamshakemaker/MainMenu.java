/*
 * Builds and runs the main menu scene. The menu has a background, a logo and five buttons: play,
 * store, music, sound and rate. One shared touch listener serves all five and tells them apart by
 * comparing the touched sprite. onLoadScene loads the fonts and textures and lays out the menu.
 * onShowScene then builds a daily-bonus overlay and, when the stored day and hour allow, slides it
 * in, adds 200 to the currency and blocks the menu buttons until OK slides it back out. The
 * overlay text uses the font loaded in onLoadScene, so loading must come before showing.
 */
package com.quararel.icecreamshakemaker;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import com.quararel.icecreamshakemaker.arch.AudioManager;
import com.quararel.icecreamshakemaker.arch.ManagedScene;
import com.quararel.icecreamshakemaker.arch.ResourceManager;
import com.quararel.icecreamshakemaker.arch.SceneManager;
import com.quararel.icecreamshakemaker.utility.AppConsts;
import com.quararel.icecreamshakemaker.utility.GameEconomy;
import com.quararel.icecreamshakemaker.utility.StoredDateSharedPrefManager;
import com.quararel.icecreamshakemaker.utility.Utility;
import com.pqsjeymw.tlosmluh285486.AdConfig;

import java.util.Calendar;
import java.util.TimeZone;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.modifier.IModifier;

public class MainMenu extends ManagedScene {

	/**
	 * Created eagerly when the class loads; SplashScene shows a separate MainMenu built with new.
	 */
	private static final MainMenu INSTANCE = new MainMenu();

	private Sprite bgSprite;
	private Sprite logo;
	private Sprite playButton;
	private Sprite rateUsButton;
	private Sprite music;
	private Sprite sound;
	private Sprite dailyBonus;
	private Sprite btnOK;
	private Sprite btnStore;
	private Rectangle bonusBg;
	private Text bonusText;

	/**
	 * Loaded in onLoadScene and used by bonusText, which initializeDailyBonusComponents builds on
	 * each show.
	 */
	private Font fontGrobold;


	/**
	 * Taken once in onLoadScene; its day of year and hour decide whether onShowScene grants the
	 * bonus.
	 */
	Calendar calendarForDailyBonus;
	
	public static MainMenu getInstance() {
		return INSTANCE;
	}

	/**
	 * Binding touch areas on ACTION_DOWN keeps later move and up events with the sprite first
	 * pressed, so the listener's isActionUp checks act on the button the finger went down on.
	 */
	public MainMenu() {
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
		
		
		ResourceManager.getInstance().activity.generateGAScreenView("MainMenu");
		
		// Must be set before createFromAsset, which resolves the font file name against this base
		// path.
		FontFactory.setAssetBasePath("fonts/");
		this.fontGrobold = FontFactory.createFromAsset(
				ResourceManager.getInstance().engine.getFontManager(),
				new BitmapTextureAtlas(ResourceManager.getInstance().engine
						.getTextureManager(), 512, 512,
						TextureOptions.BILINEAR), ResourceManager
						.getInstance().context.getAssets(), "GROBOLD_2.ttf", Utility.getInstance()
						.getX(65, ResourceManager.getInstance().cameraWidth),
				true, Color.BLUE);
		// Uploads the glyph atlas; the bonus text built in initializeDailyBonusComponents draws
		// with this font.
		this.fontGrobold.load();
		
		ResourceManager.getInstance().loadFonts();
		// Keeps the shared currency HUD hidden while the menu is up.
		SubSceneItemPurchase.getInstance().mHudScore.setVisible(false);
		ResourceManager.getInstance().loadMainMenu();

		
		Utility.getInstance().generateGAScreenView("MainMenu");
		
		AudioManager.getInstance();

		// Region indices pick the menu artwork from the splash texture pack; the other sprites are
		// placed at fractions of the camera size.
		bgSprite = Utility.getInstance().SpriteQuick(0, 0, false, 1,
				ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(0), null);
		
		logo = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.5f,
				ResourceManager.getInstance().cameraHeight * 0.19f, true, 1,
				ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(2), null);
		
		playButton = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.5f,
				ResourceManager.getInstance().cameraHeight * 0.76f, true, 1,
				ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(5), myTouchListenerInterface);
		// Play, store and rate buttons pulse with a zoom modifier; music and sound stay still.
		playButton.registerEntityModifier(Utility.getInstance().zoomInOutModifier(.5f));
		
		
		btnStore = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.5f,
				ResourceManager.getInstance().cameraHeight * 0.85f, true, .9f,
				ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(8), myTouchListenerInterface);
		btnStore.registerEntityModifier(Utility.getInstance().zoomInOutModifier(.5f));
		
		
		
		music = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.83f,
				ResourceManager.getInstance().cameraHeight * 0.36f, true, 1,
				ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(7), myTouchListenerInterface);
		
		sound = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.83f,
				ResourceManager.getInstance().cameraHeight * 0.47f, true, 1,
				ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(3), myTouchListenerInterface);
		
		rateUsButton = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.83f,
				ResourceManager.getInstance().cameraHeight * 0.58f, true, 1,
				ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(6), myTouchListenerInterface);
		rateUsButton.registerEntityModifier(Utility.getInstance().zoomInOutModifier(.5f));
		

		
		calendarForDailyBonus = Calendar.getInstance(TimeZone.getDefault());

		// Entities draw in attach order, so the background goes first and the buttons draw over
		// it.
		attachChild(bgSprite);
		attachChild(logo);
		attachChild(btnStore);
		attachChild(sound);
		attachChild(music);
		attachChild(playButton);
		attachChild(rateUsButton);

		// Only these five sprites take touches; the logo and background never do.
		registerTouchArea(sound);
		registerTouchArea(music);
		registerTouchArea(playButton);
		registerTouchArea(rateUsButton);
		registerTouchArea(btnStore);
	}
		

	@Override
	public void onShowScene() {
		
		// Starts a smartwall interstitial only when AppConsts.AP_AVAILABLE is false.
		if (!AppConsts.AP_AVAILABLE) {
			ResourceManager.getInstance().activity.airpush.startInterstitialAd(AdConfig.AdType.smartwall);
			Log.d("Game Activity","trying to load AP SW");
		}
		
		// Runs before the bonus check because the branch below animates bonusBg, which this call
		// creates off-screen.
		initializeDailyBonusComponents();
		AudioManager.AUDIO.MAIN_MENU.play();
		// Refreshes the shared HUD text with the current currency and keeps the HUD hidden at the
		// origin.
		SubSceneItemPurchase.getInstance().totalScoreText.setText(""
				+ GameEconomy.getInstance().getCurrency());
		SubSceneItemPurchase.getInstance().mHudScore.setVisible(false);
		SubSceneItemPurchase.getInstance().mHudScore.setPosition(0, 0);
		// Grant the daily bonus on first launch or on a later day past the stored hour
		if (StoredDateSharedPrefManager.getInstance()
				.getSystemDateForDailyBonus() == StoredDateSharedPrefManager.DEFAULT_SYSTEMDATEFORDAILYBONUS
				|| (calendarForDailyBonus
						.get(Calendar.DAY_OF_YEAR) != StoredDateSharedPrefManager
						.getInstance().getSystemDateForDailyBonus()
						&& calendarForDailyBonus.get(Calendar.HOUR_OF_DAY) > StoredDateSharedPrefManager
						.getInstance().getSystemTimeForDailyBonus())) {

			// The day of year and hour of this grant are stored. The next grant needs another day
			// (a later one, this year or the next) and a later hour than these. With day 100 at
			// hour 15 stored, day 101 at 16:00 grants and day 101 at 15:00 does not.
			StoredDateSharedPrefManager.getInstance()
					.setSystemDateForDailyBonus(
							calendarForDailyBonus.get(Calendar.DAY_OF_YEAR));
			StoredDateSharedPrefManager.getInstance()
					.setSystemTimeForDailyBonus(
							calendarForDailyBonus.get(Calendar.HOUR_OF_DAY));
			// Set before the slide starts, and again in onModifierStarted, so code reading
			// isDialogOpen sees the dialog as open at once.
			ResourceManager.getInstance().isDialogOpen = true;
			// Slides the overlay over one second from its start at x = cameraWidth to 0.
			bonusBg.registerEntityModifier(new MoveXModifier(1,
					bonusBg.getX(),
					0,
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							ResourceManager.getInstance().isDialogOpen = true;
							// With the menu buttons unregistered, only btnOK (registered in
							// initializeDailyBonusComponents) still takes touches.
							unregisterTouchArea(sound);
							unregisterTouchArea(music);
							unregisterTouchArea(playButton);
							unregisterTouchArea(rateUsButton);
							unregisterTouchArea(btnStore);
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}
					}));
			// Adds 200, the amount bonusText shows; with 50 stored, the currency becomes 250.
			GameEconomy.getInstance().setCurrency(
					GameEconomy.getInstance().getCurrency() + 200);

			// The shown total is read through StoredDateSharedPrefManager.getCurrency after
			// GameEconomy was updated.
			SubSceneItemPurchase.getInstance().totalScoreText
					.setText(""
							+ StoredDateSharedPrefManager.getInstance()
									.getCurrency());
		}

	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {
	}

	/**
	 * Each branch acts only on the up event, so a press counts once.
	 */
	Utility.MyTouchListenerInterface myTouchListenerInterface = new Utility.MyTouchListenerInterface() {

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY,
				final Sprite thisSprite) {
			if (thisSprite.equals(playButton)) {
				if (pSceneTouchEvent.isActionUp()) {
					AudioManager.AUDIO.CLICK.play();
					// A fresh Step1SelectFlavour is built on each press rather than its shared
					// instance.
					SceneManager.getInstance().showScene(
							new Step1SelectFlavour());
				}
			} else if (thisSprite.equals(btnStore)) {
				if (pSceneTouchEvent.isActionUp()) {
					Utility.getInstance().generateGAEvent(AppConsts.GA_CATEGORY, AppConsts.GA_ACTION, "btnStore(from mainmenu)", null);
					
					AudioManager.AUDIO.CLICK.play();

					// A new store scene is built on each press and replaces the one held in
					// ResourceManager.stepStore.
					ResourceManager.getInstance().stepStore = new StepStore();
					SceneManager.getInstance().showChildScene(
							ResourceManager.getInstance().stepStore);

				}
			} else if (thisSprite.equals(sound)) {
				// Flips sound in AudioManager and stores the same value through
				// StoredDateSharedPrefManager; unlike the other buttons, no click sound plays.
				if (pSceneTouchEvent.isActionUp()) {
					if (AudioManager.getInstance().isSoundEnable()) {
						AudioManager.getInstance().setSoundEnable(false);
					StoredDateSharedPrefManager.getInstance().setSoundEnable(false);
					} else {
						AudioManager.getInstance().setSoundEnable(true);
						StoredDateSharedPrefManager.getInstance().setSoundEnable(true);
					}
				}
			} else if (thisSprite.equals(music)) {
				if (pSceneTouchEvent.isActionUp()) {
					AudioManager.AUDIO.CLICK.play();
					// Pausing or resuming the main menu track applies the new setting at once, not
					// only to later plays.
					if (AudioManager.getInstance().isMusicEnable()) {
						AudioManager.getInstance().setMusicEnable(false);
						StoredDateSharedPrefManager.getInstance()
								.setMusicEnable(false);
						AudioManager.AUDIO.MAIN_MENU.pause();
					} else {
						AudioManager.getInstance().setMusicEnable(true);
						StoredDateSharedPrefManager.getInstance()
								.setMusicEnable(true);

						AudioManager.AUDIO.MAIN_MENU.play();
					}
				}
			} else if (thisSprite.equals(btnOK)) {
				if (pSceneTouchEvent.isActionUp()) {
					AudioManager.AUDIO.CLICK.play();

					// The overlay slides from its x back to cameraWidth, off-screen to the
					// right, over one second.
					bonusBg.registerEntityModifier(new MoveXModifier(1,
							bonusBg.getX(),
							ResourceManager.getInstance().cameraWidth,
							new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									// Runs only when the slide-out ends, so the menu buttons
									// return once the overlay is off-screen and btnOK stops taking
									// touches.
									ResourceManager.getInstance().isDialogOpen = false;
									registerTouchArea(sound);
									registerTouchArea(music);
									registerTouchArea(playButton);
									registerTouchArea(rateUsButton);
									registerTouchArea(btnStore);
									unregisterTouchArea(btnOK);
								}
							}));

				}
			} else if (thisSprite.equals(rateUsButton)) {
				if (pSceneTouchEvent.isActionUp()) {
					AudioManager.AUDIO.CLICK.play();

					ResourceManager.getInstance().activity.generateGAEvent(
							AppConsts.GA_CATEGORY, AppConsts.GA_ACTION,
							"mBtnRateUs", null);

					// Builds a store URI from this app's package name for the system to view.
					String url = "market://details?id="
							+ ResourceManager.getInstance().activity
									.getPackageName();
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					// startActivity throws when no app handles the intent; the exception is
					// printed and the tap otherwise does nothing.
					try {
						ResourceManager.getInstance().activity
								.startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

			// Returns false whichever branch ran.
			return false;
		}

	};

	/**
	 * Builds a new overlay each time it is called: a camera-sized black rectangle at 90 percent
	 * opacity, placed at x = cameraWidth, holding the bonus panel, its text and btnOK. It needs
	 * fontGrobold loaded, so onLoadScene must have run first.
	 */
	public void initializeDailyBonusComponents() {

		bonusBg = new Rectangle(ResourceManager.getInstance().cameraWidth, 0f,
				ResourceManager.getInstance().cameraWidth,
				ResourceManager.getInstance().cameraHeight,
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		bonusBg.setColor(0, 0, 0, 0.90f);
		dailyBonus = Utility.getInstance().SpriteQuick(
				ResourceManager.getInstance().cameraWidth * 0.5f,
				ResourceManager.getInstance().cameraHeight * 0.5f, true, 1,
				ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(1), null);

		// The initial string and the maximum of 30 characters size the text buffer; later setText
		// values must fit within 30 characters.
		bonusText = new Text(dailyBonus.getWidth() * .35f,
				dailyBonus.getHeight() * .62f, fontGrobold, "xxx", 30,
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		bonusText.setColor(0, 0, 1);
		bonusText.setText("200");

		// Coordinates are fractions of the dailyBonus size because btnOK is attached to that
		// sprite, not to the scene.
		btnOK = Utility.getInstance().SpriteQuick(
				dailyBonus.getWidth() * .5f,
				dailyBonus.getHeight() * .9f, true, 0.7f,
				ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(4),
				myTouchListenerInterface);

		attachChild(bonusBg);
		bonusBg.attachChild(dailyBonus);
		dailyBonus.attachChild(btnOK);
		dailyBonus.attachChild(bonusText);

		registerTouchArea(btnOK);

	}

}
