/*
 * Loads and unloads the game's graphics and fonts through one shared, eagerly created instance.
 * setup must run first, because every loader reads engine for its texture manager and context for
 * its assets. Each screen has a public load and unload pair. Loading parses a TexturePacker XML
 * under gfx/, sends its texture to the engine and stores the region library in a public field.
 * Steps 3 to 7 also create BitmapTextureAtlas objects that each hold one background or item image.
 * Scenes read regions straight from these public fields, and unloading frees the texture while the
 * region references stay set.
 */
package com.quararel.icecreamshakemaker.arch;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Vibrator;

import com.quararel.icecreamshakemaker.GameActivity;
import com.quararel.icecreamshakemaker.StepStore;
import com.quararel.icecreamshakemaker.inapp.IabHelper;
import com.quararel.icecreamshakemaker.utility.Utility;

import org.andengine.engine.Engine;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;

/**
 * Singleton instance class for resource management. This class should be
 * responsible for loading resources for the game.
 * 
 */

public class ResourceManager {
	/** Static instance of the ResourceManager class **/
	private static ResourceManager INSTANCE = new ResourceManager();

	/**
	 * Hide implicit public ctr. This is singleton and its instance can be
	 * acquired only by getInstance() static call.
	 */
	private ResourceManager() {
	}

	/** Returns instance of the ResourceManager singleton instance **/
	public static ResourceManager getInstance() {
		// INSTANCE is created in the static initializer, so this never returns null and every
		// caller shares the same fields.
		return INSTANCE;
	}

	/***************************************************
	 * Publicly accessible variables
	 ***************************************************/
	/** Main engine class instance **/
	public Engine engine;

	public IabHelper mHelper;

	/** Context instance **/
	public Context context;

	/** Main activity instance **/
	public GameActivity activity;

	/** Instance of Vibrator class **/
	public Vibrator vibrator;

	/** Width of the camera instance **/
	public float cameraWidth;

	/** Height of the camera instance **/
	public float cameraHeight;

	/** Default font used in project with size 25 **/
	public Font fontDefault25;
	/**
	 * Bold system default typeface at 72 px, created at most once by loadFonts in a 512x512
	 * texture.
	 */
	public Font fontDefault72Bold;
	/**
	 * Built from fonts/GROBOLD_2.ttf by loadFonts and replaced with a new font on every loadFonts
	 * call.
	 */
	public Font fontGrobold;

	// Instance varibaldes to hold info ragrding which item is selected
	public StepStore stepStore;
	/**
	 * Selection state shared between scenes; this class only stores it and never reads it.
	 */
	public int selectedGlass;
	public int selectedFlavour;// selected flavour index
	public int RC_REQUEST = 10001;

	/*********************************************************************************
	 * PUBLIC METHODS
	 *********************************************************************************/
	/**
	 * A setup method for calling from the main class. It should be called
	 * before any other methods from this class have been called. This is
	 * essentially constructor for this class.
	 * 
	 * @param pEngine
	 *            - Main engine instance
	 * @param pContext
	 *            - Context from which everything can be loaded
	 */
	public void setup(Engine pEngine, Context pContext, float pCameraWidth,
			float pCameraHeight, GameActivity _activity) {
		// This must run before any load method or loadFonts. Every loader dereferences engine and
		// context, so calling one earlier throws a NullPointerException. loadFonts also sizes
		// fontGrobold from cameraWidth, which stays 0 until this runs.
		engine = pEngine;
		context = pContext;
		cameraWidth = pCameraWidth;
		cameraHeight = pCameraHeight;
		activity = _activity;
	}

	public boolean isDialogOpen = false;

	/**
	 * Method used for loading sphlash resources.
	 */
	public void loadSplashResources() {
		// getInstance() returns this same object, so each public loader is just a call to the
		// matching private loader on this instance.
		ResourceManager.getInstance().loadSplashTextures();
	}

	public void loadMainMenu() {
		ResourceManager.getInstance().loadMainMenuTextures();
	}

	/**
	 * Calling this again before unloadScene_Step1 overwrites step1Texture with a fresh pack, so
	 * only the newest pack can be reached by the unload call.
	 */
	public void loadScene_Step1() {
		ResourceManager.getInstance().load_Step1_Textures();
	}

	public void loadScene_Step2() {
		ResourceManager.getInstance().loadStep2Textures();
	}

	/**
	 * Loads two packs plus a full-screen background atlas; loadStep3Textures shows what a parse
	 * failure leaves behind.
	 */
	public void loadScene_Step3() {
		ResourceManager.getInstance().loadStep3Textures();
	}

	public void loadScene_Step4() {
		ResourceManager.getInstance().loadStep4Textures();
	}

	public void loadScene_Step5() {
		ResourceManager.getInstance().loadStep5Textures();
	}

	public void loadScene_Step6() {
		ResourceManager.getInstance().loadStep6Textures();
	}

	/**
	 * Step 7 loads the most resources of any step: two packs and seven single-image atlases, all
	 * released together by unloadScene_Step7.
	 */
	public void loadScene_Step7() {
		ResourceManager.getInstance().loadStep7Textures();
	}

	public void loadScene_Store() {
		ResourceManager.getInstance().loadStoreTextures();
	}

	public void loadScene_ItemPurchase() {
		ResourceManager.getInstance().loadItemPurchaseTextures();
	}

	/**
	 * Unload splash resources
	 */
	public void unloadSplashResources() {
		// Only the texture is released; splashTexture and its region library keep their
		// references, so a later load replaces them instead of finding null.
		unloadTexturePack(splashTexture);
	}

	public void unloadMainMenuResources() {
		unloadTexturePack(mainMenuTexture);
	}

	public void unloadScene_Step1() {
		unloadTexturePack(step1Texture);
	}

	public void unloadScene_Step2() {
		unloadTexturePack(step2Texture);
	}

	public void unloadScene_Step3() {
		// Each unloadTexturePack call does its own null check, so this runs without error even if
		// step 3 was never loaded.
		unloadTexturePack(step3aTexture);
		unloadTexturePack(step3bTexture);

		// The atlas field is nulled only when the atlas reports it is loaded to hardware; an atlas
		// that exists but is not loaded keeps its reference. bg_3TextureRegion is never cleared
		// here.
		if (bg_3TextureAtlas != null
				&& bg_3TextureAtlas.isLoadedToHardware()) {
			bg_3TextureAtlas.unload();
			bg_3TextureAtlas = null;
		}
	}

	public void unloadScene_Step4() {
		unloadTexturePack(step4Texture);

		if (bg_4TextureAtlas != null
				&& bg_4TextureAtlas.isLoadedToHardware()) {
			bg_4TextureAtlas.unload();
			bg_4TextureAtlas = null;
		}
	}

	public void unloadScene_Step5() {
		unloadTexturePack(step5Texture);
		if (bg_5TextureAtlas != null
				&& bg_5TextureAtlas.isLoadedToHardware()) {
			bg_5TextureAtlas.unload();
			bg_5TextureAtlas = null;
		}
	}

	public void unloadScene_Step6() {
		unloadTexturePack(step6Texture);
		if (bg_6TextureAtlas != null
				&& bg_6TextureAtlas.isLoadedToHardware()) {
			bg_6TextureAtlas.unload();
			bg_6TextureAtlas = null;
		}
		// Step 7 loads the same glass(1).png again into its own glassesTopTextureAtlas, so
		// releasing this atlas leaves step 7's glass untouched.
		if (glassesTextureAtlas != null
				&& glassesTextureAtlas.isLoadedToHardware()) {
			glassesTextureAtlas.unload();
			glassesTextureAtlas = null;
		}
	}

	public void unloadScene_Step7() {
		unloadTexturePack(step7Texture);
		unloadTexturePack(step7aTexture);

		// Each of the seven atlases gets the same null-and-loaded guard as the step backgrounds.
		// None of them refers to another, so the order of these blocks carries no dependency.
		if (wallpapersTextureAtlas != null
				&& wallpapersTextureAtlas.isLoadedToHardware()) {
			wallpapersTextureAtlas.unload();
			wallpapersTextureAtlas = null;
		}
		if (strawsTextureAtlas != null
				&& strawsTextureAtlas.isLoadedToHardware()) {
			strawsTextureAtlas.unload();
			strawsTextureAtlas = null;
		}
		if (icingsTextureAtlas != null
				&& icingsTextureAtlas.isLoadedToHardware()) {
			icingsTextureAtlas.unload();
			icingsTextureAtlas = null;
		}

		if (fruitsTextureAtlas != null
				&& fruitsTextureAtlas.isLoadedToHardware()) {
			fruitsTextureAtlas.unload();
			fruitsTextureAtlas = null;
		}

		if (cookiesTextureAtlas != null
				&& cookiesTextureAtlas.isLoadedToHardware()) {
			cookiesTextureAtlas.unload();
			cookiesTextureAtlas = null;
		}

		if (addonsTextureAtlas != null
				&& addonsTextureAtlas.isLoadedToHardware()) {
			addonsTextureAtlas.unload();
			addonsTextureAtlas = null;
		}

		if (glassesTopTextureAtlas != null
				&& glassesTopTextureAtlas.isLoadedToHardware()) {
			glassesTopTextureAtlas.unload();
			glassesTopTextureAtlas = null;
		}
	}

	public void unloadScene_Store() {
		unloadTexturePack(storeTexture);
	}

	/**
	 * Releases the subscenePurchase.xml pack that loadScene_ItemPurchase loaded.
	 */
	public void unloadScene_itemPurchase() {
		unloadTexturePack(itemPurchaseTexture);
	}

	/*********************************************************************************
	 * PRIVATE METHODS
	 *********************************************************************************/
	private void loadSplashTextures() {
		// The loader gets the engine's texture manager and gfx/ as its asset base path;
		// loadFromAsset parses the XML into a pack, and loadTexture hands its texture to the
		// engine. On a TexturePackParseException the stack trace is only printed, and
		// splashTexture and its library keep their previous values, which are null on a first
		// call.
		try {
			splashTexture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/").loadFromAsset(context.getAssets(), "splash.xml");
			splashTexture.loadTexture();

			mSplashTexturePackTextureRegionLibrary = splashTexture
					.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void loadMainMenuTextures() {
		try {
			mainMenuTexture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/")
					.loadFromAsset(context.getAssets(), "mainmenu.xml");
			mainMenuTexture.loadTexture();

			// The main menu's library goes into mSplashTexturePackTextureRegionLibrary, the same
			// field the splash loader fills. After this runs, main menu regions are read from that
			// field.
			mSplashTexturePackTextureRegionLibrary = mainMenuTexture
					.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void load_Step1_Textures() {
		try {
			step1Texture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/")
					.loadFromAsset(context.getAssets(), "step1.xml");
			step1Texture.loadTexture();

			mStep1TexturePackTextureRegionLibrary = step1Texture
					.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void loadStep2Textures() {
		try {
			step2Texture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/")
					.loadFromAsset(context.getAssets(), "step2.xml");
			step2Texture.loadTexture();

			mStep2TexturePackTextureRegionLibrary = step2Texture
					.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void loadStep3Textures() {
		try {
			step3aTexture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/").loadFromAsset(context.getAssets(), "step3a.xml");
			step3aTexture.loadTexture();

			mStep3aTexturePackTextureRegionLibrary = step3aTexture
					.getTexturePackTextureRegionLibrary();

			// step3a is fully loaded before step3b is parsed. If step3b.xml fails to parse, step3a
			// stays loaded, but the step 3b library and bg_3TextureAtlas are not updated and keep
			// their previous values.
			step3bTexture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/").loadFromAsset(context.getAssets(), "step3b.xml");
			step3bTexture.loadTexture();

			mStep3bTexturePackTextureRegionLibrary = step3bTexture
					.getTexturePackTextureRegionLibrary();

			// A 720x1280 atlas holds bg_3.png with its top-left corner at (0,0), so the image must
			// fit within those bounds.
			bg_3TextureAtlas = new BitmapTextureAtlas(
					engine.getTextureManager(), 720, 1280, TextureOptions.BILINEAR);
			bg_3TextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(bg_3TextureAtlas, context.getAssets(),
							"gfx/BGs/bg_3.png", 0, 0);
			
			// This hands the atlas to the engine's texture manager; before this call the region
			// exists but its texture is not loaded.
			bg_3TextureAtlas.load();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void loadStep4Textures() {
		try {
			step4Texture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/")
					.loadFromAsset(context.getAssets(), "step4.xml");
			step4Texture.loadTexture();

			mStep4TexturePackTextureRegionLibrary = step4Texture
					.getTexturePackTextureRegionLibrary();

			bg_4TextureAtlas = new BitmapTextureAtlas(
					engine.getTextureManager(), 720, 1280, TextureOptions.BILINEAR);
			// Uses the same full-screen 720x1280 layout as step 3, with bg_4.png at (0,0).
			bg_4TextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(bg_4TextureAtlas, context.getAssets(),
							"gfx/BGs/bg_4.png", 0, 0);
			
			bg_4TextureAtlas.load();

		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void loadStep5Textures() {
		try {
			step5Texture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/")
					.loadFromAsset(context.getAssets(), "step5.xml");
			step5Texture.loadTexture();

			mStep5TexturePackTextureRegionLibrary = step5Texture
					.getTexturePackTextureRegionLibrary();

			// Same pattern as step 4: first the pack, then a full-screen bg_5.png atlas that
			// unloadScene_Step5 releases.
			bg_5TextureAtlas = new BitmapTextureAtlas(
					engine.getTextureManager(), 720, 1280, TextureOptions.BILINEAR);
			bg_5TextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(bg_5TextureAtlas, context.getAssets(),
							"gfx/BGs/bg_5.png", 0, 0);
			bg_5TextureAtlas.load();

		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void loadStep6Textures() {
		try {
			step6Texture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/")
					.loadFromAsset(context.getAssets(), "step6.xml");
			step6Texture.loadTexture();

			mStep6TexturePackTextureRegionLibrary = step6Texture
					.getTexturePackTextureRegionLibrary();

			bg_6TextureAtlas = new BitmapTextureAtlas(
					engine.getTextureManager(), 720, 1280, TextureOptions.BILINEAR);
			bg_6TextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(bg_6TextureAtlas, context.getAssets(),
							"gfx/BGs/bg_6.png", 0, 0);
			bg_6TextureAtlas.load();

			// load initial glasses image
			glassesTextureAtlas = new BitmapTextureAtlas(
					engine.getTextureManager(), 355, 679,
					TextureOptions.BILINEAR);
			// The 355x679 atlas is sized for this one image placed at (0,0).
			glassesTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(glassesTextureAtlas, context.getAssets(),
							"gfx/glasses/glass(1).png", 0, 0);
			glassesTextureAtlas.load();

		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void loadStep7Textures() {
		try {
			step7Texture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/")
					.loadFromAsset(context.getAssets(), "step7.xml");
			step7Texture.loadTexture();

			mStep7TexturePackTextureRegionLibrary = step7Texture
					.getTexturePackTextureRegionLibrary();

			// The step7a pack is loaded only after step7 succeeds; a parse failure in either one
			// skips every atlas below.
			step7aTexture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/").loadFromAsset(context.getAssets(), "step7a.xml");
			step7aTexture.loadTexture();
			mStep7aTexturePackTextureRegionLibrary = step7aTexture
					.getTexturePackTextureRegionLibrary();

			wallpapersTextureAtlas = new BitmapTextureAtlas(
					engine.getTextureManager(), 720, 1280, TextureOptions.BILINEAR);
			// The wallpaper starts from wallpaper(0).png, while straws, icings, fruits, addons and
			// cookies start from image (1). Each atlas is sized for its first image, for example
			// 148x148 for the fruit.
			wallpapersTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(wallpapersTextureAtlas,
							context.getAssets(),
							"gfx/wallpapers/wallpaper(0).png", 0, 0);
			wallpapersTextureAtlas.load();

			strawsTextureAtlas = new BitmapTextureAtlas(
					engine.getTextureManager(), 217, 387, TextureOptions.BILINEAR);
			strawsTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(strawsTextureAtlas, context.getAssets(),
							"gfx/straws/straw(1).png", 0, 0);
			strawsTextureAtlas.load();

			icingsTextureAtlas = new BitmapTextureAtlas(
					engine.getTextureManager(), 222, 257, TextureOptions.BILINEAR);
			icingsTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(icingsTextureAtlas, context.getAssets(),
							"gfx/icings/icing(1).png", 0, 0);
			icingsTextureAtlas.load();

			fruitsTextureAtlas = new BitmapTextureAtlas(
					engine.getTextureManager(), 148, 148, TextureOptions.BILINEAR);
			fruitsTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(fruitsTextureAtlas, context.getAssets(),
							"gfx/fruits/fruit(1).png", 0, 0);
			fruitsTextureAtlas.load();

			addonsTextureAtlas = new BitmapTextureAtlas(
					engine.getTextureManager(), 183, 177, TextureOptions.BILINEAR);
			addonsTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(addonsTextureAtlas, context.getAssets(),
							"gfx/addons/addon(1).png", 0, 0);
			addonsTextureAtlas.load();

			cookiesTextureAtlas = new BitmapTextureAtlas(
					engine.getTextureManager(), 158, 150, TextureOptions.BILINEAR);
			cookiesTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(cookiesTextureAtlas, context.getAssets(),
							"gfx/cookies/cookie(1).png", 0, 0);
			cookiesTextureAtlas.load();

			// This loads the same glass(1).png as step 6's glassesTextureAtlas into a separate
			// 355x679 atlas, so step 7 does not need step 6's atlas to survive unloadScene_Step6.
			glassesTopTextureAtlas = new BitmapTextureAtlas(
					engine.getTextureManager(), 355, 679,
					TextureOptions.BILINEAR);
			glassesTopTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(glassesTopTextureAtlas,
							context.getAssets(), "gfx/glasses/glass(1).png", 0,
							0);
			glassesTopTextureAtlas.load();

		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void loadStoreTextures() {
		try {
			storeTexture = new TexturePackLoader(engine.getTextureManager(),
					"gfx/").loadFromAsset(context.getAssets(), "store.xml");
			storeTexture.loadTexture();

			mStoreTexturePackTextureRegionLibrary = storeTexture
					.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void loadItemPurchaseTextures() {
		try {
			itemPurchaseTexture = new TexturePackLoader(
					engine.getTextureManager(), "gfx/").loadFromAsset(
					context.getAssets(), "subscenePurchase.xml");
			itemPurchaseTexture.loadTexture();

			mItemPurchaseTexturePackTextureRegionLibrary = itemPurchaseTexture
					.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the pack's texture is unloaded; the pack object, its region library and any regions
	 * already handed out stay referenced. A null pack does nothing, so unload methods can run for
	 * screens that were never loaded.
	 */
	private void unloadTexturePack(TexturePack pTexturePack) {
		if (pTexturePack != null) {
			if (pTexturePack.getTexture().isLoadedToHardware())
				pTexturePack.getTexture().unload();
		}
	}

	/**
	 * Uses the same guard as unloadTexturePack for a single atlas. Unlike the inline checks in the
	 * unloadScene_ methods, it leaves the caller's field set.
	 */
	private void unloadBitmapTextureAtlas(BitmapTextureAtlas pTextureAtlas) {
		if (pTextureAtlas != null) {
			if (pTextureAtlas.isLoadedToHardware())
				pTextureAtlas.unload();
		}
	}

	// Step background objects
	public BitmapTextureAtlas bg_3TextureAtlas;
	public
	ITextureRegion bg_3TextureRegion;

	public BitmapTextureAtlas bg_4TextureAtlas;
	public
	ITextureRegion bg_4TextureRegion;

	public BitmapTextureAtlas bg_5TextureAtlas;
	public
	ITextureRegion bg_5TextureRegion;

	public BitmapTextureAtlas bg_6TextureAtlas;
	public
	ITextureRegion bg_6TextureRegion;

	public BitmapTextureAtlas glassesTextureAtlas;
	public ITextureRegion glassesTextureRegion;

	/**
	 * Both the splash loader and the main menu loader write this field, so whichever ran last
	 * decides which pack's regions it holds.
	 */
	public TexturePackTextureRegionLibrary mSplashTexturePackTextureRegionLibrary;
	public TexturePack splashTexture;
	public TexturePack mainMenuTexture;

	// step objects
	public TexturePack step1Texture;
	public TexturePack step2Texture;
	/**
	 * The packs for steps 3 to 7, the store and the purchase screen are private; scenes reach
	 * their regions only through the public library fields below.
	 */
	private TexturePack step3aTexture;
	private TexturePack step3bTexture;
	private TexturePack step4Texture;
	private TexturePack step5Texture;
	private TexturePack step6Texture;
	private TexturePack step7Texture;
	private TexturePack step7aTexture;

	// step 7 objects
	public BitmapTextureAtlas wallpapersTextureAtlas;
	public ITextureRegion wallpapersTextureRegion;

	public BitmapTextureAtlas strawsTextureAtlas;
	public ITextureRegion strawsTextureRegion;

	public BitmapTextureAtlas icingsTextureAtlas;
	public ITextureRegion icingsTextureRegion;

	public BitmapTextureAtlas fruitsTextureAtlas;
	public ITextureRegion fruitsTextureRegion;

	public BitmapTextureAtlas addonsTextureAtlas;
	public ITextureRegion addonsTextureRegion;

	public BitmapTextureAtlas cookiesTextureAtlas;
	public ITextureRegion cookiesTextureRegion;

	public BitmapTextureAtlas glassesTopTextureAtlas;
	public
	ITextureRegion glassesTopTextureRegion;

	// in app purchase item screen
	private TexturePack itemPurchaseTexture;

	private TexturePack storeTexture;

	/**
	 * Each library is assigned when its pack parses and loads, and unloading leaves it unchanged.
	 * After the matching unloadScene_ call, its regions point at a texture that is no longer
	 * loaded.
	 */
	public TexturePackTextureRegionLibrary mStep1TexturePackTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mStep2TexturePackTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mStep3aTexturePackTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mStep3bTexturePackTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mStep4TexturePackTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mStep5TexturePackTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mStep6TexturePackTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mStep7TexturePackTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mStep7aTexturePackTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mItemPurchaseTexturePackTextureRegionLibrary;
	public TexturePackTextureRegionLibrary mStoreTexturePackTextureRegionLibrary;

	public void loadFonts() {
		// This sets FontFactory's static asset base path, so GROBOLD_2.ttf below is read from
		// fonts/. Any later FontFactory asset call uses the same prefix until it is changed.
		FontFactory.setAssetBasePath("fonts/");

		// The null check means fontDefault25 is built only once and reused on later loadFonts
		// calls. It uses the default typeface at 25 px in a 256x256 texture with antialiasing.
		if (fontDefault25 == null) {
			/**
			 * Create default Android font prototype.
			 */
			fontDefault25 = FontFactory.create(engine.getFontManager(),
					engine.getTextureManager(), 256, 256,
					Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 25F,
					true, Color.BLACK_ABGR_PACKED_INT);
			fontDefault25.load();
		}
		if (fontDefault72Bold == null) {
			/**
			 * Create default Android font prototype.
			 */
			fontDefault72Bold = FontFactory.create(engine.getFontManager(),
					engine.getTextureManager(), 512, 512,
					Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 72F,
					true, Color.WHITE_ARGB_PACKED_INT);
			fontDefault72Bold.load();
		}

		// fontGrobold has no null check, unlike the two default fonts. Each loadFonts call builds
		// a new 1024x1024 atlas and font and replaces the previous reference.
		final ITexture groboldTexture = new BitmapTextureAtlas(
				engine.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR);

		// The font size comes from Utility.getX(80, cameraWidth), so it depends on the camera
		// width stored by setup.
		fontGrobold = FontFactory.createFromAsset(engine.getFontManager(),
				groboldTexture, context.getAssets(), "GROBOLD_2.ttf",
				Utility.getInstance().getX(80, cameraWidth), true, 0xFF00FF00);
		fontGrobold.load();
	}

	/**
	 * Each existing font is unloaded and nulled, so a following loadFonts rebuilds both default
	 * fonts instead of skipping them.
	 */
	private void unloadFonts() {
		if (fontDefault25 != null) {
			fontDefault25.unload();
			fontDefault25 = null;
		}
		if (fontDefault72Bold != null) {
			fontDefault72Bold.unload();
			fontDefault72Bold = null;
		}
		if (fontGrobold != null) {
			fontGrobold.unload();
			fontGrobold = null;
		}
	}

	/***************************************
	 *  here we can convert the TexturePack to TiledTextureRegion if needed
	 * @param mTexturePack
	 * @return
	 */

	public TiledTextureRegion getTiled(TexturePack mTexturePack) {
		// Builds one tile for each entry in the pack's ID mapping, taking entry i by ID i, so
		// tiles follow the packer's ID order. For example, a pack with IDs 0, 1 and 2 gives a
		// three-tile region whose tile 1 is the region with ID 1. Any ID outside 0 to size-1 is
		// never fetched.
		TexturePackTextureRegionLibrary mTexturePackTextureRegionLibrary = mTexturePack.getTexturePackTextureRegionLibrary();
		TexturePackerTextureRegion[] mTexturePackerTextureRegion = new TexturePackerTextureRegion[mTexturePackTextureRegionLibrary
		                                                                                            .getIDMapping().size()];
		                                                                                         for (int i = 0; i < mTexturePackTextureRegionLibrary
		                                                                                                 .getIDMapping().size(); i++) {

		                                                                                             mTexturePackerTextureRegion[i] = mTexturePackTextureRegionLibrary
		                                                                                                     .get(i);
		                                                                                         }
		// All tiles share the pack's single texture, so the tiled region no longer has a loaded
		// texture once that pack is unloaded.
		return new TiledTextureRegion(
				mTexturePack.getTexture(), mTexturePackerTextureRegion);
	}
}
