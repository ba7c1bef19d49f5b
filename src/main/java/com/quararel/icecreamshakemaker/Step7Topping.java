/*
 * Runs the last step of the shake game, where the finished drink is decorated, scored and then
 * drunk. onLoadScene loads this step's textures and builds the background, the glass with its
 * flavour fill, six category buttons and six item scrollers waiting off-screen to the right, and
 * one shared touch listener handles every button press. A category press slides its scroller in
 * and raises ResourceManager's isDialogOpen flag. Picking an unlocked item slides the scroller
 * back, restores the buttons and adds a topping sprite, while a locked item opens the purchase
 * sub-scene instead. The next button awards coins and shows an evaluation panel whose OK button
 * reveals the drink, replay and menu buttons, and drinking is drawn by shrinking a scissor clip
 * over the flavour sprite while the glass is held.
 */
package com.quararel.icecreamshakemaker;

import android.opengl.GLES20;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.quararel.icecreamshakemaker.arch.AudioManager;
import com.quararel.icecreamshakemaker.arch.ManagedScene;
import com.quararel.icecreamshakemaker.arch.ResourceManager;
import com.quararel.icecreamshakemaker.arch.SceneManager;
import com.quararel.icecreamshakemaker.utility.AppConsts;
import com.quararel.icecreamshakemaker.utility.GameEconomy;
import com.quararel.icecreamshakemaker.utility.GameEconomy.PURCHASEABLE_ITEM;
import com.quararel.icecreamshakemaker.utility.Utility;
import com.quararel.icecreamshakemaker.utility.Utility.MyTouchListenerInterface;
import com.quararel.icecreamshakemaker.utility.scroller.Scroller;
import com.quararel.icecreamshakemaker.utility.scroller.Scroller.SCROLLE_ORIENTATION;
import com.ironsource.mobilcore.MobileCore;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.util.GLState;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

/**
 * Scene for the topping step. getInstance hands out the static instance, so fields such as
 * evaluationBg keep their values from one load of the scene to the next.
 */
public class Step7Topping extends ManagedScene
{
	//GobalVaribales=========================================
	final static private Step7Topping INSTANCE = new Step7Topping();
	/**
	 * Tag for the Log.i traces written by the glass and evaluation touch handlers.
	 */
	final static private String TAG = Step7Topping.class.getCanonicalName();

	//==========================================================
	//Sprites / Shapes Variables
	private Sprite btnNext, bgSprite, glass, flavorInGlass;
	/**
	 * The fields cookie, fruit, icing, straw and addon hold only the sprite from the latest pick
	 * in their category. Earlier picks stay attached to the scene with no field pointing at them.
	 */
	private Sprite btnAddons,btnIcings,btnStraws,btnFruits,btnCookies,btnWallpapers,cookie,fruit,icing,straw,addon;
	/**
	 * Full-screen dimming rectangle behind the open scroller. It starts at alpha 0, fades to 0.9
	 * when a category opens and fades back to 0 when an item is picked.
	 */
	private Rectangle scrollerBg;
	/**
	 * Created hidden and unattached in onLoadScene. They are attached, shown and made touchable
	 * only after the evaluation panel has slid away.
	 */
	private Sprite btnPlayAgain, btnMainMenu,btnDrink;

	//S==Scroller Variables
	private Scroller scrAddons,scrIcings,scrStraws,scrCookies,scrWallpaper,scrFruits;

	//------EvaluationScreen-----
	private Sprite evaluationBg,evaluationOkButton;
	/**
	 * Displays coinEarned. It is created with the four-character text "1234", and in AndEngine
	 * that sets how many characters the Text can hold later, which covers any amount from 50 to
	 * 150.
	 */
	private Text earnedCoin;
	//----------------------------

	//Game Logic Varialbes----------
	private int coinEarned;
	/**
	 * Copied from ResourceManager.selectedGlass and used to choose the glass image file; for
	 * example, 3 loads gfx/glasses/glass(3).png.
	 */
	private int indexGlass;
	/**
	 * Index into the mStep7a region library for the flavour fill, copied from
	 * ResourceManager.selectedFlavour.
	 */
	private int indexflavorInGlass = 0;

	//------Animations variables
	protected int cropIceCrushed;
	/**
	 * The update handler registered at the latest touch-down on the glass, kept so the matching
	 * touch-up can unregister it.
	 */
	protected IUpdateHandler croppingIceCrushed;
    RectangleParticleEmitter particleEmitter;
    public SpriteParticleSystem particleSystem;

	/**
	 * Returns the one static scene instead of building a new one.
	 */
	public static Step7Topping getInstance()
	{
		return INSTANCE;
	}

	//=================================================================


	@Override
	public void onLoadScene()
	{
		// Reports the screen view and loads this step's textures. The loading has to come before
		// the region lookups below, which all read from ResourceManager.
		ResourceManager.getInstance().activity.generateGAScreenView("ToppingScene");
		ResourceManager.getInstance().loadScene_Step7();
		
		
		Utility.getInstance().generateGAScreenView("(7th)ToppingAndShitScene");

		// Puts the current currency into the purchase sub-scene's score text, and hides its HUD
		// score parked at 0,0 while this step is open.
		SubSceneItemPurchase.getInstance().totalScoreText.setText(GameEconomy.getInstance().getCurrency()+"");
		SubSceneItemPurchase.getInstance().mHudScore.setVisible(false);
		SubSceneItemPurchase.getInstance().mHudScore.setPosition(0, 0);
		// Built from wallpapersTextureRegion, the region whose atlas a wallpaper pick later
		// refills.
		bgSprite = Utility.getInstance().SpriteQuick(0,0, false, 1, ResourceManager.getInstance().wallpapersTextureRegion, null);
		// Next button at 85% of the width and 40% of the height. Pressing it starts the
		// evaluation.
		btnNext = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth*0.85f, ResourceManager.getInstance().cameraHeight*0.4f, false, 1,ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(57), myTouchListenerInterface);
		indexGlass = ResourceManager.getInstance().selectedGlass;
		// The glass sprite is made from glassesTopTextureRegion first. The atlas behind that
		// region is then cleared and refilled at 0,0 with the selected glass file, so the sprite
		// shows the chosen glass. The region returned by createFromAsset is not kept, and every
		// topping pick below uses the same pattern.
		glass = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth*0.5f, ResourceManager.getInstance().cameraHeight*0.65f, true, 0.8f, ResourceManager.getInstance().glassesTopTextureRegion, myTouchListenerInterface);
		ResourceManager.getInstance().glassesTopTextureAtlas.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.getInstance().glassesTopTextureAtlas, ResourceManager.getInstance().context,"gfx/glasses/glass("+indexGlass+").png", 0, 0);

		indexflavorInGlass = ResourceManager.getInstance().selectedFlavour;
		
		// Anonymous sprite subclass that clips its own drawing with a scissor box, so only part of
		// the flavour image is drawn.
		flavorInGlass = new Sprite(ResourceManager.getInstance().cameraWidth*0.33f, ResourceManager.getInstance().cameraHeight*0.47f, ResourceManager.getInstance().mStep7aTexturePackTextureRegionLibrary.get(indexflavorInGlass),ResourceManager.getInstance().engine.getVertexBufferObjectManager())
		{
			@Override
			protected void onManagedDraw(GLState pGLState, Camera pCamera)
			{
				// The projection matrix is pushed and popped around the clipped draw, and the
				// scissor test is switched off right after, so entities drawn later in the frame
				// are not clipped.
				pGLState.pushProjectionGLMatrix();
				pGLState.enableScissorTest();
				// glScissor takes a box whose y grows upward. cameraHeight minus the sprite's y
				// and height therefore gives the sprite's bottom edge, and cropIceCrushed is how
				// much is kept above that edge, across the full camera width. Example: with camera
				// height 800, sprite y 376 and height 200, the box starts at 224, so at
				// cropIceCrushed 150 the top 50 rows are cut off.
				GLES20.glScissor((int) getX(), (int)(ResourceManager.getInstance().cameraHeight - flavorInGlass.getY()-flavorInGlass.getHeight()), (int)ResourceManager.getInstance().cameraWidth, cropIceCrushed);
				super.onManagedDraw(pGLState, pCamera);
				pGLState.disableScissorTest();
				pGLState.popProjectionGLMatrix();
			}
		}; 
		Utility.getInstance().setHeightAndWidth(flavorInGlass);
		// Full-screen backdrop rectangle for the scrollers. Its colour is set with alpha 0.7, but
		// it is made fully transparent after the children are sorted.
		scrollerBg = new Rectangle(0,0, ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		scrollerBg.setColor(49.0f/255f, 79.0f/255f, 79.0f/255f, 0.7f);
		// The six category buttons form two rows, at 7% and 19% of the camera height, with columns
		// at 15%, 50% and 85% of the width, each scaled 0.8.
		btnAddons = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth*0.15f, ResourceManager.getInstance().cameraHeight*0.07f, true, 0.8f, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(9), myTouchListenerInterface);
		btnIcings = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth*0.85f, ResourceManager.getInstance().cameraHeight*0.07f, true, 0.8f, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(53), myTouchListenerInterface);
		btnStraws  = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth*0.5f, ResourceManager.getInstance().cameraHeight*0.07f, true, 0.8f, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(65), myTouchListenerInterface);
		btnCookies =  Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth*0.85f, ResourceManager.getInstance().cameraHeight*0.19f, true, 0.8f, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(21), myTouchListenerInterface);
		btnWallpapers = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth*0.15f, ResourceManager.getInstance().cameraHeight*0.19f, true, 0.8f, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(66), myTouchListenerInterface);
		btnFruits =  Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth*0.5f, ResourceManager.getInstance().cameraHeight*0.19f, true, 0.8f, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(38), myTouchListenerInterface);
		// The drink, replay and menu buttons are created now but are hidden below and are not
		// attached until the evaluation panel closes.
		btnDrink =  Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth*0.5f, ResourceManager.getInstance().cameraHeight*0.2f, true, 1, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(22), myTouchListenerInterface);

		btnPlayAgain = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth*0.2f, ResourceManager.getInstance().cameraHeight*0.1f, true, 1, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(56), myTouchListenerInterface);
		btnMainMenu = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth*0.8f,ResourceManager.getInstance().cameraHeight*0.1f, true, 1, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(55), myTouchListenerInterface);
		
		btnDrink.setVisible(false);
		btnPlayAgain.setVisible(false);
		btnMainMenu.setVisible(false);

		// Add-on scroller. Each item click is passed on to onAddonItemClick.
		scrAddons = new Scroller(this)
		{
			@Override
			public void onItemClick(Scroller pScroller, Sprite pSprite)
			{
				//Call Game Logic From Here
				onAddonItemClick(pSprite);
			}

			//If user has to unlock any item
			@Override
			public void addExtraFunctionality(Scroller pScroller)
			{
				// For each item, i is its user data plus one, the same number that names its image
				// file in onAddonItemClick. Only i from 6 to 9 can be locked, and such items get a
				// lockSide overlay centred on them. Any other i is marked unlocked in GameEconomy
				// every time the scroller is set up. Example: user data 6 gives i 7, which shows
				// the overlay while that add-on is still locked.
				for(Sprite pSprite : mItemArrayList)
				{
					int i = (Integer) pSprite.getUserData()+1;
					if(i>5 && i<10)
					{
						if(GameEconomy.getInstance().getPartIsLocked(PURCHASEABLE_ITEM.ADD_ONS, i))
						{
							Sprite lockSide = Utility.getInstance().SpriteQuick(pSprite.getWidth()/2, pSprite.getHeight()/2, true, 1, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(54), null);
							pSprite.attachChild(lockSide);
						}
					}
					else
					{
						GameEconomy.getInstance().setPartUnlocked(PURCHASEABLE_ITEM.ADD_ONS, i);
					}
				}
				// The base Scroller setup runs after the lock overlays are attached.
				super.addExtraFunctionality(pScroller);
			}
			
		};
		// Starts just past the right edge, 0.8 of the camera width wide and 0.7 of its height
		// tall, showing three items per row in a vertical layout. Later it slides to x = 0.1 of
		// the width, which centres it: on a 480-wide camera it spans 48 to 432.
		scrAddons.setPosition(ResourceManager.getInstance().cameraWidth , ResourceManager.getInstance().cameraHeight*0.2f);
		scrAddons.setWidth((int) (ResourceManager.getInstance().cameraWidth*0.8f));
		scrAddons.setHeight((int) (ResourceManager.getInstance().cameraHeight*0.7f));
		scrAddons.setPadding((int) (ResourceManager.getInstance().cameraWidth*0.1f));
		scrAddons.setSize(0.8f);
		scrAddons.setScrolleOrientation(SCROLLE_ORIENTATION.VERTICLE);
		scrAddons.setParallelItem(3);
		scrAddons.enableScroll(false);
		scrAddons.setScrollPointerVisible(true);
		// Nine add-on items, passing loop index 0 to 8 along with regions 0 to 8 of the step-7
		// library.
		for(int i=0;i<9;i++)
		{
			scrAddons.addItemInScroller(i, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(i));
		}
		// initScroller is called only after the layout is configured and all items are added.
		scrAddons.initScroller();

		// Icing scroller. It uses the same layout with padding of 0.06 of the width, and clicks go
		// to onIcingItemClick.
		scrIcings = new Scroller(this)
		{
			@Override
			public void onItemClick(Scroller pScroller, Sprite pSprite)
			{
				//Call Game Logic From Here
				onIcingItemClick(pSprite);
			}

			//If user has to unlock any item
			@Override
			public void addExtraFunctionality(Scroller pScroller)
			{
				for(Sprite pSprite : mItemArrayList)
				{
					// For icings only i from 8 to 14 can be locked and get the overlay. Any i
					// outside that range is marked unlocked.
					int i = (Integer) pSprite.getUserData()+1;
					if(i>7 && i<15)
					{
						if(GameEconomy.getInstance().getPartIsLocked(PURCHASEABLE_ITEM.ICINGS, i))
						{
							Sprite lockSide = Utility.getInstance().SpriteQuick(pSprite.getWidth()/2, pSprite.getHeight()/2, true, 1, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(54), null);
							pSprite.attachChild(lockSide);
						}
					}
					else
					{
						GameEconomy.getInstance().setPartUnlocked(PURCHASEABLE_ITEM.ICINGS, i);
					}
				}
				super.addExtraFunctionality(pScroller);
			}
			
		};
		scrIcings.setPosition(ResourceManager.getInstance().cameraWidth , ResourceManager.getInstance().cameraHeight*0.2f);
		scrIcings.setWidth((int) (ResourceManager.getInstance().cameraWidth*0.8f));
		scrIcings.setHeight((int) (ResourceManager.getInstance().cameraHeight*0.7f));
		scrIcings.setPadding((int) (ResourceManager.getInstance().cameraWidth*0.06f));
		scrIcings.setSize(0.8f);
		scrIcings.setScrolleOrientation(SCROLLE_ORIENTATION.VERTICLE);
		scrIcings.setParallelItem(3);
		scrIcings.enableScroll(false);
		scrIcings.setScrollPointerVisible(true);
		// Fourteen icing items from regions 39 to 52.
		for(int i=0;i<14;i++)
		{
			scrIcings.addItemInScroller(i, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(39+i));
		}
		scrIcings.initScroller();

		//Straws
		scrStraws = new Scroller(this)
		{
			@Override
			public void onItemClick(Scroller pScroller, Sprite pSprite)
			{
				//Call Game Logic From Here
				onStrawItemClick(pSprite);
			}

			//If user has to unlock any item
			@Override
			public void addExtraFunctionality(Scroller pScroller)
			{
				for(Sprite pSprite : mItemArrayList)
				{
					// For straws only i from 4 to 6 can be locked. Any other i is marked unlocked,
					// and clicks go to onStrawItemClick.
					int i = (Integer) pSprite.getUserData()+1;
					if(i>3 && i<7)
					{
						if(GameEconomy.getInstance().getPartIsLocked(PURCHASEABLE_ITEM.STRAWS, i))
						{
							Sprite lockSide = Utility.getInstance().SpriteQuick(pSprite.getWidth()/2, pSprite.getHeight()/2, true, 1, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(54), null);
							pSprite.attachChild(lockSide);
						}
					}
					else
					{
						GameEconomy.getInstance().setPartUnlocked(PURCHASEABLE_ITEM.STRAWS, i);
					}
				}
				super.addExtraFunctionality(pScroller);
			}
			
		};
		scrStraws.setPosition(ResourceManager.getInstance().cameraWidth , ResourceManager.getInstance().cameraHeight*0.2f);
		scrStraws.setWidth((int) (ResourceManager.getInstance().cameraWidth*0.8f));
		scrStraws.setHeight((int) (ResourceManager.getInstance().cameraHeight*0.7f));
		scrStraws.setPadding((int) (ResourceManager.getInstance().cameraWidth*0.06f));
		scrStraws.setSize(0.8f);
		scrStraws.setScrolleOrientation(SCROLLE_ORIENTATION.VERTICLE);
		scrStraws.setParallelItem(3);
		scrStraws.enableScroll(false);
		scrStraws.setScrollPointerVisible(true);
		// Six straw items from regions 59 to 64.
		for(int i=0;i<6;i++)
		{
			scrStraws.addItemInScroller(i, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(59+i));
		}
		scrStraws.initScroller();
		//Cookies
		scrCookies = new Scroller(this)
		{
			@Override
			public void onItemClick(Scroller pScroller, Sprite pSprite)
			{
				//Call Game Logic From Here
				onCookiesItemClick(pSprite);
			}

			//If user has to unlock any item
			@Override
			public void addExtraFunctionality(Scroller pScroller)
			{
				for(Sprite pSprite : mItemArrayList)
				{
					// For cookies only i from 6 to 10 can be locked. Any other i is marked
					// unlocked.
					int i = (Integer) pSprite.getUserData()+1;
					if(i>5 && i<11)
					{
						if(GameEconomy.getInstance().getPartIsLocked(PURCHASEABLE_ITEM.COOKIES, i))
						{
							Sprite lockSide = Utility.getInstance().SpriteQuick(pSprite.getWidth()/2, pSprite.getHeight()/2, true, 1, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(54), null);
							pSprite.attachChild(lockSide);
						}
					}
					else
					{
						GameEconomy.getInstance().setPartUnlocked(PURCHASEABLE_ITEM.COOKIES, i);
					}
				}
				super.addExtraFunctionality(pScroller);
			}
			
		};
		scrCookies.setPosition(ResourceManager.getInstance().cameraWidth , ResourceManager.getInstance().cameraHeight*0.2f);
		scrCookies.setWidth((int) (ResourceManager.getInstance().cameraWidth*0.8f));
		scrCookies.setHeight((int) (ResourceManager.getInstance().cameraHeight*0.7f));
		scrCookies.setPadding((int) (ResourceManager.getInstance().cameraWidth*0.06f));
		scrCookies.setSize(0.8f);
		scrCookies.setScrolleOrientation(SCROLLE_ORIENTATION.VERTICLE);
		scrCookies.setParallelItem(3);
		scrCookies.enableScroll(false);
		scrCookies.setScrollPointerVisible(true);
		// Ten cookie items from regions 11 to 20.
		for(int i=0;i<10;i++)
		{
			scrCookies.addItemInScroller(i, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(11+i));
		}
		scrCookies.initScroller();
		//WallPaperScroller
		scrWallpaper = new Scroller(this)
		{
			@Override
			public void onItemClick(Scroller pScroller, Sprite pSprite)
			{
				//Call Game Logic From Here
				onWallpaperItemClick(pSprite);
			}

			//If user has to unlock any item
			@Override
			public void addExtraFunctionality(Scroller pScroller)
			{
				for(Sprite pSprite : mItemArrayList)
				{
					// For wallpapers only i from 10 to 18 can be locked. Any other i is marked
					// unlocked.
					int i = (Integer) pSprite.getUserData()+1;
					if(i>9 && i<19)
					{
						if(GameEconomy.getInstance().getPartIsLocked(PURCHASEABLE_ITEM.WALLPAPERS, i))
						{
							Sprite lockSide = Utility.getInstance().SpriteQuick(pSprite.getWidth()/2, pSprite.getHeight()/2, true, 1, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(54), null);
							pSprite.attachChild(lockSide);
						}
					}
					else
					{
						GameEconomy.getInstance().setPartUnlocked(PURCHASEABLE_ITEM.WALLPAPERS, i);
					}
				}
				super.addExtraFunctionality(pScroller);
			}
			
		};
		scrWallpaper.setPosition(ResourceManager.getInstance().cameraWidth , ResourceManager.getInstance().cameraHeight*0.2f);
		scrWallpaper.setWidth((int) (ResourceManager.getInstance().cameraWidth*0.8f));
		scrWallpaper.setHeight((int) (ResourceManager.getInstance().cameraHeight*0.7f));
		scrWallpaper.setPadding((int) (ResourceManager.getInstance().cameraWidth*0.06f));
		scrWallpaper.setSize(0.8f);
		scrWallpaper.setScrolleOrientation(SCROLLE_ORIENTATION.VERTICLE);
		scrWallpaper.setParallelItem(3);
		scrWallpaper.enableScroll(false);
		scrWallpaper.setScrollPointerVisible(true);
		// Eighteen wallpaper items from regions 67 to 84.
		for(int i=0;i<18;i++)
		{
			scrWallpaper.addItemInScroller(i, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(67+i));
		}
		scrWallpaper.initScroller();
		//Fruits
		scrFruits = new Scroller(this)
		{
			@Override
			public void onItemClick(Scroller pScroller, Sprite pSprite)
			{
				//Call Game Logic From Here
				onFruitsItemClick(pSprite);
			}

			//If user has to unlock any item
			@Override
			public void addExtraFunctionality(Scroller pScroller)
			{
				for(Sprite pSprite : mItemArrayList)
				{
					// For fruits only i from 9 to 15 can be locked. Any other i is marked
					// unlocked.
					int i = (Integer) pSprite.getUserData()+1;
					if(i>8 && i<16)
					{
						if(GameEconomy.getInstance().getPartIsLocked(PURCHASEABLE_ITEM.FRUITS, i))
						{
							Sprite lockSide = Utility.getInstance().SpriteQuick(pSprite.getWidth()/2, pSprite.getHeight()/2, true, 1, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(54), null);
							pSprite.attachChild(lockSide);
						}
					}
					else
					{
						GameEconomy.getInstance().setPartUnlocked(PURCHASEABLE_ITEM.FRUITS, i);
					}
				}
				super.addExtraFunctionality(pScroller);
			}
			
		};
		scrFruits.setPosition(ResourceManager.getInstance().cameraWidth , ResourceManager.getInstance().cameraHeight*0.2f);
		scrFruits.setWidth((int) (ResourceManager.getInstance().cameraWidth*0.8f));
		scrFruits.setHeight((int) (ResourceManager.getInstance().cameraHeight*0.7f));
		scrFruits.setPadding((int) (ResourceManager.getInstance().cameraWidth*0.06f));
		scrFruits.setSize(0.8f);
		scrFruits.setScrolleOrientation(SCROLLE_ORIENTATION.VERTICLE);
		scrFruits.setParallelItem(3);
		scrFruits.enableScroll(false);
		scrFruits.setScrollPointerVisible(true);
		// Fifteen fruit items from regions 23 to 37.
		for(int i=0;i<15;i++)
		{
			scrFruits.addItemInScroller(i, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(23+i));
		}
		scrFruits.initScroller();
		//AttaChilds
		attachChild(bgSprite);
		//Buttons
		attachChild(btnNext);
		// After sorting, the draw order is the flavour at the default z index, then toppings at
		// 10, the glass at 15, and the dimmer and scrollers at 20.
		attachChild(flavorInGlass);
		attachChild(glass);
		glass.setZIndex(15);
		attachChild(btnAddons);
		attachChild(btnIcings);
		attachChild(btnStraws);
		attachChild(btnFruits);
		attachChild(btnCookies);
		attachChild(btnWallpapers);
		//scrolller
		attachChild(scrollerBg);
		scrollerBg.setZIndex(20);
		attachChild(scrAddons);
		scrAddons.setZIndex(20);
		attachChild(scrIcings);
		scrIcings.setZIndex(20);
		attachChild(scrStraws);
		scrStraws.setZIndex(20);
		attachChild(scrCookies);
		scrCookies.setZIndex(20);
		attachChild(scrWallpaper);
		scrWallpaper.setZIndex(20);
		attachChild(scrFruits);
		scrFruits.setZIndex(20);
		// A z index takes effect only when children are sorted, so this call is needed here, and
		// again after each topping is attached.
		sortChildren();
		// Alpha is zeroed after the colour call above, so the dimmer stays invisible until a
		// category opens.
		scrollerBg.setAlpha(0);

		// At first only the six category buttons and next are touchable. The glass gets its touch
		// area only after the drink button is pressed.
		registerTouchArea(btnAddons);
		registerTouchArea(btnCookies);
		registerTouchArea(btnWallpapers);
		registerTouchArea(btnFruits);
		registerTouchArea(btnIcings);
		registerTouchArea(btnStraws);
		registerTouchArea(btnNext);

		//------AnimationSection
		cropIceCrushed = (int) flavorInGlass.getHeight();

    }


	/**
	 * Nothing happens on show or hide; all setup is done in onLoadScene.
	 */
	@Override
	public void onShowScene()
	{

	}

	@Override
	public void onHideScene()
	{

	}

	/**
	 * Releases the step-7 resources that onLoadScene loaded.
	 */
	@Override
	public void onUnloadScene()
	{
		ResourceManager.getInstance().unloadScene_Step7();

	}

	/**
	 * Returns null, so this scene supplies no loading scene.
	 */
	@Override
	public Scene onLoadingScreenLoadAndShown()
	{
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden()
	{

	}

	/**
	 * With binding on action down, move and up events keep going to the area that took the down.
	 * The glass therefore gets its touch-up and stops draining even if the finger slid off it.
	 */
	public Step7Topping()
	{
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	/**
	 * Shared handler for every sprite built with it. Each branch matches the touched sprite with
	 * equals, most act only on touch-up, and the handler always returns false.
	 */
	MyTouchListenerInterface myTouchListenerInterface = new MyTouchListenerInterface()
	{
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY, Sprite thisSprite)
		{
			// Opens a category. It plays the click sound and removes the touch areas of all seven
			// main buttons so nothing behind the overlay reacts. It then raises isDialogOpen,
			// fades the dimmer from 0 to 0.9 and slides the fruit scroller over one second from
			// its current x to 10% of the camera width. The buttons come back only in the finish
			// listener of an item pick.
			if(thisSprite.equals(btnFruits) && pSceneTouchEvent.isActionUp())
			{
				AudioManager.AUDIO.CLICK.play();
				unregisterTouchArea(btnNext);
				unregisterTouchArea(btnAddons);
				unregisterTouchArea(btnIcings);
				unregisterTouchArea(btnStraws);
				unregisterTouchArea(btnFruits);
				unregisterTouchArea(btnCookies);
				unregisterTouchArea(btnWallpapers);

				ResourceManager.getInstance().isDialogOpen = true;
				scrollerBg.registerEntityModifier(new AlphaModifier(1, 0, 0.9f));
				scrFruits.registerEntityModifier(new MoveXModifier(1, scrFruits.getX(), ResourceManager.getInstance().cameraWidth * 0.1f,
						new IEntityModifierListener()
						{
							// Both callbacks are empty, so nothing happens when the slide starts
							// or ends.
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
							{

							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
							{

							}
						}));
			}
			else if(thisSprite.equals(btnAddons) && pSceneTouchEvent.isActionUp())
			{
				// The same opening sequence for the add-on scroller.
				AudioManager.AUDIO.CLICK.play();
				unregisterTouchArea(btnNext);
				unregisterTouchArea(btnAddons);
				unregisterTouchArea(btnIcings);
				unregisterTouchArea(btnStraws);
				unregisterTouchArea(btnFruits);
				unregisterTouchArea(btnCookies);
				unregisterTouchArea(btnWallpapers);

				ResourceManager.getInstance().isDialogOpen = true;
				scrollerBg.registerEntityModifier(new AlphaModifier(1, 0, 0.9f));
				scrAddons.registerEntityModifier(new MoveXModifier(1, scrAddons.getX(), ResourceManager.getInstance().cameraWidth * 0.1f,
						new IEntityModifierListener()
						{
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
							{

							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
							{

							}
						}));
			}
			else if(thisSprite.equals(btnIcings) && pSceneTouchEvent.isActionUp())
			{
				// The same opening sequence for the icing scroller.
				AudioManager.AUDIO.CLICK.play();
				unregisterTouchArea(btnNext);
				unregisterTouchArea(btnAddons);
				unregisterTouchArea(btnIcings);
				unregisterTouchArea(btnStraws);
				unregisterTouchArea(btnFruits);
				unregisterTouchArea(btnCookies);
				unregisterTouchArea(btnWallpapers);

				ResourceManager.getInstance().isDialogOpen = true;
				scrollerBg.registerEntityModifier(new AlphaModifier(1, 0, 0.9f));
				scrIcings.registerEntityModifier(new MoveXModifier(1, scrIcings.getX(), ResourceManager.getInstance().cameraWidth * 0.1f,
						new IEntityModifierListener()
						{
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
							{

							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
							{

							}
						}));
			}
			else if(thisSprite.equals(btnStraws) && pSceneTouchEvent.isActionUp())
			{
				// The same opening sequence for the straw scroller.
				AudioManager.AUDIO.CLICK.play();
				unregisterTouchArea(btnNext);
				unregisterTouchArea(btnAddons);
				unregisterTouchArea(btnIcings);
				unregisterTouchArea(btnStraws);
				unregisterTouchArea(btnFruits);
				unregisterTouchArea(btnCookies);
				unregisterTouchArea(btnWallpapers);

				ResourceManager.getInstance().isDialogOpen = true;
				scrollerBg.registerEntityModifier(new AlphaModifier(1, 0, 0.9f));
				scrStraws.registerEntityModifier(new MoveXModifier(1, scrStraws.getX(), ResourceManager.getInstance().cameraWidth * 0.1f,
						new IEntityModifierListener()
						{
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
							{

							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
							{

							}
						}));
			}
			else if(thisSprite.equals(btnCookies) && pSceneTouchEvent.isActionUp())
			{
				// The same opening sequence for the cookie scroller.
				AudioManager.AUDIO.CLICK.play();
				unregisterTouchArea(btnNext);
				unregisterTouchArea(btnAddons);
				unregisterTouchArea(btnIcings);
				unregisterTouchArea(btnStraws);
				unregisterTouchArea(btnFruits);
				unregisterTouchArea(btnCookies);
				unregisterTouchArea(btnWallpapers);

				ResourceManager.getInstance().isDialogOpen = true;
				scrollerBg.registerEntityModifier(new AlphaModifier(1, 0, 0.9f));
				scrCookies.registerEntityModifier(new MoveXModifier(1, scrCookies.getX(), ResourceManager.getInstance().cameraWidth * 0.1f,
						new IEntityModifierListener()
						{
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
							{

							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
							{

							}
						}));
			}
			else if(thisSprite.equals(btnWallpapers) && pSceneTouchEvent.isActionUp())
			{
				// The same opening sequence for the wallpaper scroller.
				AudioManager.AUDIO.CLICK.play();
				unregisterTouchArea(btnNext);
				unregisterTouchArea(btnAddons);
				unregisterTouchArea(btnIcings);
				unregisterTouchArea(btnStraws);
				unregisterTouchArea(btnFruits);
				unregisterTouchArea(btnCookies);
				unregisterTouchArea(btnWallpapers);

				ResourceManager.getInstance().isDialogOpen = true;
				scrollerBg.registerEntityModifier(new AlphaModifier(1, 0, 0.9f));
				scrWallpaper.registerEntityModifier(new MoveXModifier(1, scrWallpaper.getX(), ResourceManager.getInstance().cameraWidth * 0.1f,
						new IEntityModifierListener()
						{
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
							{

							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
							{

							}
						}));
			}
			else if(thisSprite.equals(glass))
			{
				// Holding the glass drains the drink. Each touch-down registers a handler that
				// lowers cropIceCrushed by one per update, and once it reaches 0 the glass touch
				// area is removed so it can't be drained again. Example: a flavour sprite 200
				// pixels tall empties after about 200 updates of holding.
				if(pSceneTouchEvent.isActionDown())
				{
					Log.i(TAG," -----we have reached action down");
					glass.registerUpdateHandler(croppingIceCrushed = new IUpdateHandler()
					{
						@Override
						public void onUpdate(float pSecondsElapsed)
						{
							if(cropIceCrushed<=0)
							{
								unregisterTouchArea(glass);
							}
							else
							{
								cropIceCrushed--;
							}
						}

						@Override
						public void reset()
						{

						}
					});
				}
				else if(pSceneTouchEvent.isActionUp())
				{
					Log.i(TAG," -----we have reached action up");
					// Touch-up removes the handler from the latest touch-down, which pauses the
					// drain at its current height.
					glass.unregisterUpdateHandler(croppingIceCrushed);
				}
			}
			else if(thisSprite.equals(btnNext) && pSceneTouchEvent.isActionUp())
			{
				AudioManager.AUDIO.CLICK.play();
				unregisterTouchArea(btnNext);
				btnNext.detachSelf();

				btnAddons.setPosition(ResourceManager.getInstance().cameraWidth * 2, 0);
				btnIcings.setPosition(ResourceManager.getInstance().cameraWidth * 2, 0);
				btnStraws.setPosition(ResourceManager.getInstance().cameraWidth * 2, 0);
				btnFruits.setPosition(ResourceManager.getInstance().cameraWidth * 2, 0);
				btnCookies.setPosition(ResourceManager.getInstance().cameraWidth * 2, 0);
				btnWallpapers.setPosition(ResourceManager.getInstance().cameraWidth * 2, 0);

				showEvaluation();

			}
			else if(thisSprite.equals(btnDrink) && pSceneTouchEvent.isActionUp())
			{
				AudioManager.AUDIO.CLICK.play();
				// Drinking can start only after this press, since the glass touch area is
				// registered here, once however often it is pressed.
				unregisterTouchArea(glass);
				registerTouchArea(glass);
			}
			else if(thisSprite.equals(btnMainMenu) && pSceneTouchEvent.isActionUp())
			{
				AudioManager.AUDIO.CLICK.play();

				SceneManager.getInstance().showScene(new MainMenu());
				
				if(Chartboost.hasInterstitial("MainMenu"))
				{
					Chartboost.showInterstitial("MainMenu");
				}
				 else
				 {
					 ResourceManager.getInstance().activity.displayInterstitial();
				 }
				 

			}
			else if(thisSprite.equals(btnPlayAgain) && pSceneTouchEvent.isActionUp())
			{
				// Sets AppConsts.SHOW_CB and starts over with a new Step1SelectFlavour scene.
				AudioManager.AUDIO.CLICK.play();
				AppConsts.SHOW_CB = true;
				SceneManager.getInstance().showScene(new Step1SelectFlavour());
			}
			// False is returned for every touch, handled or not.
			return false;
		}
	};

	//=================================================
	private void onAddonItemClick(final Sprite pSprite)
	{
		AudioManager.AUDIO.CLICK.play();
		Utility.getInstance().generateGAEvent(AppConsts.GA_CATEGORY, AppConsts.GA_ACTION, "mBtnAddon", null);
		final int i = (Integer) pSprite.getUserData()+1;
		if(GameEconomy.getInstance().getPartIsLocked(PURCHASEABLE_ITEM.ADD_ONS, i))
		{
			SubSceneItemPurchase.getInstance().show(this , pSprite,PURCHASEABLE_ITEM.ADD_ONS,i);
		}
		else
		{
			scrollerBg.registerEntityModifier(new AlphaModifier(1, 0.9f, 0));
			scrAddons.registerEntityModifier(new MoveXModifier(1, scrAddons.getX(), ResourceManager.getInstance().cameraWidth, new IEntityModifierListener()
			{
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
				{
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
				{
					registerTouchArea(btnAddons);
					registerTouchArea(btnIcings);
					registerTouchArea(btnStraws);
					registerTouchArea(btnFruits);
					registerTouchArea(btnCookies);
					registerTouchArea(btnWallpapers);
					registerTouchArea(btnNext);
					ResourceManager.getInstance().isDialogOpen = false;

				}
			}));
			// The new sprite takes the shared region before the atlas is refilled with
			// addon(i).png; for example, i 3 loads gfx/addons/addon(3).png. It sits at 15% width
			// and 70% height with z index 10, above the flavour and below the glass once sorted.
			addon = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth*0.15f, ResourceManager.getInstance().cameraHeight*0.7f, true, 1, ResourceManager.getInstance().addonsTextureRegion, null);
			ResourceManager.getInstance().addonsTextureAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.getInstance().addonsTextureAtlas, ResourceManager.getInstance().context,"gfx/addons/addon("+i+").png", 0, 0);
			attachChild(addon);
			addon.setZIndex(10);
			sortChildren();
		}
	}

	/**
	 * Icing pick, following the same flow as add-ons.
	 */
	private void onIcingItemClick(Sprite pSprite)
	{
		AudioManager.AUDIO.CLICK.play();
		Utility.getInstance().generateGAEvent(AppConsts.GA_CATEGORY, AppConsts.GA_ACTION, "mBtnIcing", null);
		final int i = (Integer) pSprite.getUserData()+1;
		if(GameEconomy.getInstance().getPartIsLocked(PURCHASEABLE_ITEM.ICINGS, i))
		{
			SubSceneItemPurchase.getInstance().show(this , pSprite, PURCHASEABLE_ITEM.ICINGS,i);
		}
		else
		{
			scrollerBg.registerEntityModifier(new AlphaModifier(1, 0.9f, 0));
			scrIcings.registerEntityModifier(new MoveXModifier(1, scrIcings.getX(), ResourceManager.getInstance().cameraWidth, new IEntityModifierListener()
			{
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
				{
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
				{
					registerTouchArea(btnAddons);
					registerTouchArea(btnIcings);
					registerTouchArea(btnStraws);
					registerTouchArea(btnFruits);
					registerTouchArea(btnCookies);
					registerTouchArea(btnWallpapers);
					registerTouchArea(btnNext);
					ResourceManager.getInstance().isDialogOpen = false;

				}
			}));
			// The icing is placed relative to the glass: at its x plus 70% of its width, at 1.05
			// times the flavour's y, scaled 0.7. For example, flavour y 376 gives 394.8.
			icing = Utility.getInstance().SpriteQuick(glass.getX()+glass.getWidth()*0.7f, flavorInGlass.getY()*1.05f, true, 0.7f, ResourceManager.getInstance().icingsTextureRegion, null);
			ResourceManager.getInstance().icingsTextureAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.getInstance().icingsTextureAtlas, ResourceManager.getInstance().context,"gfx/icings/icing("+i+").png", 0, 0);
			attachChild(icing);
			icing.setZIndex(10);
			sortChildren();
		}
	}

	/**
	 * Fruit pick, following the same flow. The fruit sits at 80% width and 75% height, scaled 0.7,
	 * and loads fruit(i).png.
	 */
	private void onFruitsItemClick(Sprite pSprite)
	{
		AudioManager.AUDIO.CLICK.play();
		Utility.getInstance().generateGAEvent(AppConsts.GA_CATEGORY, AppConsts.GA_ACTION, "mBtnFruits", null);
		final int i = (Integer) pSprite.getUserData()+1;
		if(GameEconomy.getInstance().getPartIsLocked(PURCHASEABLE_ITEM.FRUITS, i))
		{
			
			SubSceneItemPurchase.getInstance().show(this , pSprite,PURCHASEABLE_ITEM.FRUITS, i);
		}
		else
		{
			scrollerBg.registerEntityModifier(new AlphaModifier(1, 0.9f, 0));
			scrFruits.registerEntityModifier(new MoveXModifier(1, scrFruits.getX(), ResourceManager.getInstance().cameraWidth, new IEntityModifierListener()
			{
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
				{
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
				{
					registerTouchArea(btnAddons);
					registerTouchArea(btnIcings);
					registerTouchArea(btnStraws);
					registerTouchArea(btnFruits);
					registerTouchArea(btnCookies);
					registerTouchArea(btnWallpapers);
					registerTouchArea(btnNext);
					ResourceManager.getInstance().isDialogOpen = false;

				}
			}));
			fruit = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth*0.8f, ResourceManager.getInstance().cameraHeight*0.75f, true, 0.7f, ResourceManager.getInstance().fruitsTextureRegion, null);
			ResourceManager.getInstance().fruitsTextureAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.getInstance().fruitsTextureAtlas, ResourceManager.getInstance().context,"gfx/fruits/fruit("+i+").png", 0, 0);
			attachChild(fruit);
			fruit.setZIndex(10);
			sortChildren();
		}


	}

	/**
	 * Cookie pick, following the same flow. The cookie sits at 1.2 times the flavour's x and at
	 * the flavour's y, so flavour x 160 gives 192.
	 */
	private void onCookiesItemClick(Sprite pSprite)
	{
		AudioManager.AUDIO.CLICK.play();
		Utility.getInstance().generateGAEvent(AppConsts.GA_CATEGORY, AppConsts.GA_ACTION, "mBtnCookies", null);
		final int i = (Integer) pSprite.getUserData()+1;
		if(GameEconomy.getInstance().getPartIsLocked(PURCHASEABLE_ITEM.COOKIES, i))
		{
			SubSceneItemPurchase.getInstance().show(this , pSprite,PURCHASEABLE_ITEM.COOKIES, i);
		}
		else
		{
			scrollerBg.registerEntityModifier(new AlphaModifier(1, 0.9f, 0));
			scrCookies.registerEntityModifier(new MoveXModifier(1, scrCookies.getX(), ResourceManager.getInstance().cameraWidth, new IEntityModifierListener()
			{
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
				{
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
				{
					registerTouchArea(btnAddons);
					registerTouchArea(btnIcings);
					registerTouchArea(btnStraws);
					registerTouchArea(btnFruits);
					registerTouchArea(btnCookies);
					registerTouchArea(btnWallpapers);
					registerTouchArea(btnNext);
					ResourceManager.getInstance().isDialogOpen = false;

				}
			}));
			cookie = Utility.getInstance().SpriteQuick(flavorInGlass.getX()*1.2f , flavorInGlass.getY(), true, 0.7f, ResourceManager.getInstance().cookiesTextureRegion, null);
			ResourceManager.getInstance().cookiesTextureAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.getInstance().cookiesTextureAtlas, ResourceManager.getInstance().context,"gfx/cookies/cookie("+i+").png", 0, 0);
			attachChild(cookie);
			cookie.setZIndex(10);
			sortChildren();
		}
	}
	
	/**
	 * Wallpaper pick. No sprite is added, and the dimmer's fade-out starts from 0.7 instead of
	 * 0.9.
	 */
	private void onWallpaperItemClick(Sprite pSprite)
	{
		AudioManager.AUDIO.CLICK.play();
		Utility.getInstance().generateGAEvent(AppConsts.GA_CATEGORY, AppConsts.GA_ACTION, "mBtnWallpaper", null);
		final int i = (Integer) pSprite.getUserData()+1;
		if(GameEconomy.getInstance().getPartIsLocked(PURCHASEABLE_ITEM.WALLPAPERS, i))
		{
			SubSceneItemPurchase.getInstance().show(this , pSprite,PURCHASEABLE_ITEM.WALLPAPERS, i);
		}
		else
		{
			scrollerBg.registerEntityModifier(new AlphaModifier(1, 0.7f, 0));
			scrWallpaper.registerEntityModifier(new MoveXModifier(1, scrWallpaper.getX(), ResourceManager.getInstance().cameraWidth, new IEntityModifierListener()
			{
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
				{
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
				{
					registerTouchArea(btnAddons);
					registerTouchArea(btnIcings);
					registerTouchArea(btnStraws);
					registerTouchArea(btnFruits);
					registerTouchArea(btnCookies);
					registerTouchArea(btnWallpapers);
					registerTouchArea(btnNext);
					ResourceManager.getInstance().isDialogOpen = false;

				}
			}));
			// Swapping the atlas source changes the background sprite's texture in place
			ResourceManager.getInstance().wallpapersTextureAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.getInstance().wallpapersTextureAtlas, ResourceManager.getInstance().context,"gfx/wallpapers/wallpaper("+i+").png", 0, 0);
		}
	}

	/**
	 * Straw pick, following the same flow. The straw sits at 58% width and 45% height at scale 1.
	 */
	private void onStrawItemClick(Sprite pSprite)
	{
		AudioManager.AUDIO.CLICK.play();
		Utility.getInstance().generateGAEvent(AppConsts.GA_CATEGORY, AppConsts.GA_ACTION, "mBtnStraw", null);
		final int i = (Integer) pSprite.getUserData()+1;
		//	If item is locked
		if(GameEconomy.getInstance().getPartIsLocked(PURCHASEABLE_ITEM.STRAWS, i))
		{
			SubSceneItemPurchase.getInstance().show(this , pSprite,PURCHASEABLE_ITEM.STRAWS, i);
		}
		else
		{
			scrollerBg.registerEntityModifier(new AlphaModifier(1, 0.7f, 0));
			scrStraws.registerEntityModifier(new MoveXModifier(1, scrStraws.getX(), ResourceManager.getInstance().cameraWidth, new IEntityModifierListener()
			{
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
				{
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
				{
					registerTouchArea(btnAddons);
					registerTouchArea(btnIcings);
					registerTouchArea(btnStraws);
					registerTouchArea(btnFruits);
					registerTouchArea(btnCookies);
					registerTouchArea(btnWallpapers);
					registerTouchArea(btnNext);
					ResourceManager.getInstance().isDialogOpen = false;

				}
			}));
			straw = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth*0.58f, ResourceManager.getInstance().cameraHeight*0.45f, true, 1, ResourceManager.getInstance().strawsTextureRegion, null);
			ResourceManager.getInstance().strawsTextureAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.getInstance().strawsTextureAtlas, ResourceManager.getInstance().context,"gfx/straws/straw("+i+").png", 0, 0);
			attachChild(straw);
			straw.setZIndex(10);
			sortChildren();
		}
	}

	//Evaluation Screen 
	private void showEvaluation()
	{

		// Draws the reward between 50 and 150, adds it to the currency and refreshes the score
		// text before the panel even appears.
		coinEarned = MathUtils.random(50, 150);
		GameEconomy.getInstance().addCurrency(coinEarned);
		SubSceneItemPurchase.getInstance().totalScoreText.setText(GameEconomy.getInstance().getCurrency()+"");
		if(evaluationBg==null)
		{
			// The panel gets the shared listener, but no branch there matches it and it is not
			// registered as a touch area here.
			evaluationBg = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth*0.5f, ResourceManager.getInstance().cameraHeight*0.54f, true, 0.9f, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(10), myTouchListenerInterface);
			earnedCoin = new Text(0, 0,ResourceManager.getInstance().fontGrobold, "1234", new TextOptions(HorizontalAlign.CENTER), ResourceManager.getInstance().activity.getVertexBufferObjectManager());
			// The OK button sits at 54% of the panel's width and 110% of its height, below the
			// panel's own bottom edge.
			evaluationOkButton = Utility.getInstance().SpriteQuick(evaluationBg.getWidth()*0.54f, evaluationBg.getHeight()*1.1f, true, 0.7f, ResourceManager.getInstance().mStep7TexturePackTextureRegionLibrary.get(58), new MyTouchListenerInterface()
			{
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY, Sprite thisSprite)
				{
					// On touch-up the OK button's touch area is removed first, so a second tap
					// can't start a second close. The panel then fades from 1 to 0 while sliding
					// back off to the right.
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
					{
						Log.i(TAG," show eat button");
						unregisterTouchArea(evaluationOkButton);
						evaluationBg.registerEntityModifier(new AlphaModifier(1, 1, 0));
						evaluationBg.registerEntityModifier(new MoveXModifier(1, evaluationBg.getX(), ResourceManager.getInstance().cameraWidth, new IEntityModifierListener()
						{
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
							{

							}
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
							{
								// Once the panel is gone, the dialog flag and coinEarned are
								// cleared and the three end buttons are attached, shown, made
								// touchable and sorted. A sticky ad unit is shown if none is
								// showing, the panel is detached, and an interstitial for
								// "GameLoopEnd" is shown, with the activity's own as fallback.
								ResourceManager.getInstance().isDialogOpen = false;
								coinEarned = 0;
								attachChild(btnDrink);
								attachChild(btnPlayAgain);
								attachChild(btnMainMenu);
								btnDrink.setVisible(true);
								btnPlayAgain.setVisible(true);
								btnMainMenu.setVisible(true);
								
								registerTouchArea(btnDrink);
								registerTouchArea(btnPlayAgain);
								registerTouchArea(btnMainMenu);
								sortChildren();
								if(!MobileCore.isStickeeShowing()){
									MobileCore.loadAdUnit(MobileCore.AD_UNITS.STICKEEZ, MobileCore.AD_UNIT_TRIGGER.DEFAULT);
									MobileCore.showStickee(ResourceManager.getInstance().activity, MobileCore.AD_UNIT_TRIGGER.DEFAULT);
									MobileCore.setStickeezPosition(MobileCore.EStickeezPosition.MIDDLE_LEFT);
								}
								detachChild(evaluationBg);
								
								 if(Chartboost.hasInterstitial("GameLoopEnd"))
								 {
									 Chartboost.showInterstitial("GameLoopEnd");
								 }
								 else
								 {
									 ResourceManager.getInstance().activity.displayInterstitial();
								 }
							}
						}));
					}
					return false;
				}
			});
			earnedCoin.setColor(1, 1, 1);
			earnedCoin.setScale(1.3f);
			// The coin text is set only while the panel is first built, using the coinEarned drawn
			// just above.
			earnedCoin.setText(coinEarned+"");	
			// Centres the text horizontally on 45% of the panel's width, using its width after
			// setText, and places it at 80% of the panel's height.
			earnedCoin.setPosition((evaluationBg.getWidth()*0.45f)-earnedCoin.getWidth()/2, evaluationBg.getHeight()*0.8f);
			evaluationBg.attachChild(evaluationOkButton);
			evaluationBg.attachChild(earnedCoin);
		}
		// Every call puts the panel back just past the right edge, at 15% of the camera height,
		// before sliding it in.
		evaluationBg.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight*0.15f);
		attachChild(evaluationBg);

		// Fades from 0 to 1 and slides over one second to cameraWidth/2 minus half the panel
		// width, which centres it. A 480-wide camera with a 400-wide panel gives x 40.
		evaluationBg.registerEntityModifier(new AlphaModifier(1,0,1));
		evaluationBg.registerEntityModifier(new MoveXModifier(1, ResourceManager.getInstance().cameraWidth,ResourceManager.getInstance().cameraWidth/2-evaluationBg.getWidth()/2, new IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
				// The dialog flag is raised as the slide starts.
				ResourceManager.getInstance().isDialogOpen = true;

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{
				// The OK button becomes touchable only after the slide finishes, so the panel
				// can't be closed halfway in.
				registerTouchArea(evaluationOkButton);

			}
		}));		
	}
}
