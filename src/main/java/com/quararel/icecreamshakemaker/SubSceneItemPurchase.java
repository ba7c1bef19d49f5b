/*
 * Shows a modal dialog that sells one locked item for in-game currency, drawn over whichever scene
 * calls show(). The constructor builds every sprite, button and the currency HUD once, and the
 * single shared instance is then reused. show() stores the parent scene, the item sprite and the
 * item category and index, picks the price and resets the buttons and celebration; it must run
 * before any button is tapped, since the touch handlers read these fields. Buy charges the price
 * through GameEconomy and, on success, unlocks the item, plays a celebration and removes the
 * dialog after three seconds; on failure it swaps in a button that opens the store. Cancel removes
 * the dialog with no charge.
 */
package com.quararel.icecreamshakemaker;

import android.graphics.Color;
import android.widget.Toast;

import com.quararel.icecreamshakemaker.arch.ResourceManager;
import com.quararel.icecreamshakemaker.arch.SceneManager;
import com.quararel.icecreamshakemaker.utility.GameEconomy;
import com.quararel.icecreamshakemaker.utility.StoredDateSharedPrefManager;
import com.quararel.icecreamshakemaker.utility.Utility;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.HorizontalAlign;

public class SubSceneItemPurchase extends Scene {

    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

	private static SubSceneItemPurchase INSTANCE;
	/**
	 * Item sprite passed to show(); a successful purchase detaches its first child, which is taken
	 * to be the lock overlay.
	 */
	private Sprite mSprite;
	private Sprite background;
	/**
	 * Scene hosting this dialog as its child; the buy timer and the cancel button re-enable its
	 * updates before clearing the child scene.
	 */
	private Scene mParentScene;
	private Sprite buttonBuy;
	private Sprite buttonBuyCoin;
	private Sprite buttonCancel;
	private Text textPrice;
	/**
	 * Coins charged on buy, set by show() from the category; a category with no case keeps the
	 * price from the previous call, or 0 on the first.
	 */
	private int mItemPrice;
    private Font fontGrobold;
	/**
	 * Category and index from show(), handed unchanged to setPartUnlocked after a successful
	 * charge.
	 */
	GameEconomy.PURCHASEABLE_ITEM mPurchItemData;
	int mItemNo;
	private AnimatedSprite celebrateAnimation;
    /**
     * Camera HUD holding the currency total; created hidden and shown by updateHUD().
     */
    public HUD mHudScore;
    public Sprite currencyBg;
    public Sprite icawns;
    public Text totalScoreText;
    
    
    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------
    public static SubSceneItemPurchase getInstance() {
		// Lazy creation, so the first call pays for loading resources and building the whole
		// dialog in the constructor.
		if (INSTANCE == null){
			INSTANCE = new SubSceneItemPurchase();
		}
		return INSTANCE;
	}
    
    public SubSceneItemPurchase()    
    {
    	// Loaded first because every texture region read below comes from the item-purchase
    	// library this call fills.
    	ResourceManager.getInstance().loadScene_ItemPurchase();
    	
     /*================[ Background ]============================*/
    	this.setBackgroundEnabled(false);
    	
		// With the scene background disabled, this full-camera black rectangle at 80% alpha dims
		// the parent scene behind the dialog.
		Rectangle semiRect = new Rectangle(0.0f, 0.0f, ResourceManager.getInstance().cameraWidth,ResourceManager.getInstance().cameraHeight,
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		semiRect.setColor(0.0f, 0.0f, 0.0f,.8f);
		
		this.attachChild(semiRect);
		
		currencyBg = new Sprite(0,0,
				ResourceManager.getInstance().mItemPurchaseTexturePackTextureRegionLibrary.get(6),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		icawns = new Sprite(0,0,
				ResourceManager.getInstance().mItemPurchaseTexturePackTextureRegionLibrary.get(4),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		// The ten-character start text sizes the Text's character buffer, so later setText calls
		// can show at most ten characters.
		totalScoreText = new Text(0, 0, ResourceManager.getInstance().fontGrobold, "1234567890", new TextOptions(HorizontalAlign.CENTER), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		
      /*================[ Background ]============================*/
        background = new Sprite(0,
        		0, ResourceManager.getInstance().mItemPurchaseTexturePackTextureRegionLibrary.get(0),
        		ResourceManager.getInstance().engine.getVertexBufferObjectManager());
        
    /*================[ Celebrate ]============================**/
        celebrateAnimation =
        new AnimatedSprite(0, 0, 
        		Utility.getInstance().getTiled(ResourceManager.getInstance().mItemPurchaseTexturePackTextureRegionLibrary, 5, 3, 4),
        		ResourceManager.getInstance().engine.getVertexBufferObjectManager());
        

    /*================[ Font ]============================*/
		FontFactory.setAssetBasePath("fonts/");
		fontGrobold = FontFactory.createFromAsset(ResourceManager.getInstance().engine.getFontManager(),
				new BitmapTextureAtlas(ResourceManager.getInstance().engine.getTextureManager(), 512, 512, TextureOptions.BILINEAR),
				ResourceManager.getInstance().context.getAssets(), "GROBOLD_2.ttf", Utility.getInstance().getX(45f,ResourceManager.getInstance().cameraWidth), true, Color.GREEN);
		fontGrobold.load();
		
	    /*================[ Text - price ]============================*/
		textPrice = new Text(0, 0, ResourceManager.getInstance().fontGrobold, "1234567890", 
        		new TextOptions(HorizontalAlign.CENTER), ResourceManager.getInstance().activity.getVertexBufferObjectManager());
      
     /*================[ Buttons ]==============================**/
    buttonBuy = new Sprite(0, 0, 
    		ResourceManager.getInstance().mItemPurchaseTexturePackTextureRegionLibrary.get(1),
    		ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
    	@Override
        public void onAttached(){
    	    // Touch areas follow attachment, so each button answers touches only while it sits in
    	    // the scene graph.
    	    registerTouchArea(this);
    	    super.onAttached();
    	}
    
    	@Override
    	public void onDetached(){
    	    unregisterTouchArea(this);
    	    super.onDetached();
    	}
    	
    	@Override
    	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    		// Press feedback: scaled to 95% on down and restored on up; only the up event acts.
    		if(pSceneTouchEvent.isActionDown()){
    			this.setScale(0.95f);
    		}
    		if(pSceneTouchEvent.isActionUp()){
    			this.setScale(1);
    					
    			// deductCurrency reports whether the balance covered the price; the amount is
    			// whatever show() last set.
    			if(GameEconomy.getInstance().deductCurrency(mItemPrice)){
    				// remove the lock overlay from the purchased item
    				mSprite.getChildByIndex(0).detachSelf();
    				GameEconomy.getInstance().setPartUnlocked(mPurchItemData, mItemNo);
    				// moved out of reach so a second tap during the celebration buys nothing
    				buttonBuy.setX(ResourceManager.getInstance().cameraWidth * 2);
        			celebrateAnimation.setVisible(true);
        			// Loops at 80 ms per frame until the timer below stops it.
        			celebrateAnimation.animate(80,true);
        			
        			 // Toasts must be made on the Android UI thread, while touch handlers run on
        			 // the engine thread.
        			 ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {
        	             @Override
        	             public void run() {
        	            	 Toast.makeText(ResourceManager.getInstance().activity, "Item has been unlocked", Toast.LENGTH_SHORT).show();  
        	             }
        	         });
					// Registered on the dialog scene, not the button, so clearUpdateHandlers in
					// show() drops it if the dialog is reopened before the three seconds pass.
					SubSceneItemPurchase.this.registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() 
					{
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) 					
						{
							celebrateAnimation.stopAnimation();
							mParentScene.setIgnoreUpdate(false);
							
		        			mParentScene.clearChildScene();
						}
					}));	        			

    			}else{
    			     				 
    				 ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {
    		             @Override
    		             public void run() {
    		            	 Toast.makeText(ResourceManager.getInstance().activity, "Not enough Coins", Toast.LENGTH_SHORT).show();  
    		             }
    		         });
    				 // swap the buy button for the buy-coins button
    				 buttonBuy.setX(ResourceManager.getInstance().cameraWidth * 2);
    				 // The buy-coins button takes the buy button's slot at 26% of the background
    				 // width.
    				 buttonBuyCoin.setX(background.getWidth()*0.26f-buttonBuyCoin.getWidth()/2);
    			}
    		}
    		// Returning true consumes every touch on the button, moves included.
    		return true;
    	}
    };
    
            buttonBuyCoin = new Sprite(0, 0, 
            		ResourceManager.getInstance().mItemPurchaseTexturePackTextureRegionLibrary.get(2),
            		ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
            	@Override
                public void onAttached(){
            	    registerTouchArea(this);
            	    super.onAttached();
            	}
            
            	@Override
            	public void onDetached(){
            	    unregisterTouchArea(this);
            	    super.onDetached();
            	}
            	
            	@Override
            	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            		if(pSceneTouchEvent.isActionDown()){
            			this.setScale(0.95f);
            		}
            		if(pSceneTouchEvent.isActionUp()){
            			this.setScale(1);
            			// Each up tap creates a new StepStore, stores it in ResourceManager and
            			// shows it as a child scene through SceneManager.
            			SceneManager.getInstance().showChildScene(ResourceManager.getInstance().stepStore = new StepStore());
             		}
            		return true;
            }
                };
            
                 buttonCancel = new Sprite(0, 0, 
                		 ResourceManager.getInstance().mItemPurchaseTexturePackTextureRegionLibrary.get(3),
                 		ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
                 	@Override
                     public void onAttached(){
                 	    registerTouchArea(this);
                 	    super.onAttached();
                 	}
                 
                 	@Override
                 	public void onDetached(){
                 	    unregisterTouchArea(this);
                 	    super.onDetached();
                 	}
                 	
                 	@Override
                 	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                 		if(pSceneTouchEvent.isActionDown()){
                 			this.setScale(0.95f);
                 		}
                 		if(pSceneTouchEvent.isActionUp()){
                 			this.setScale(1);
                 			// Closes the dialog without charging anything or touching the item.
                 			mParentScene.setIgnoreUpdate(false);
                 			mParentScene.clearChildScene();
                 		}
                 		return true;
                 	}
                 };
    textPrice.setColor(0, 0, 1);
    textPrice.setScale(1.6f);
    Utility.getInstance().setSize(celebrateAnimation, 1.f);
    Utility.getInstance().setSize(background, 1.f);
    Utility.getInstance().setSize(buttonBuyCoin, 0.8f);
    Utility.getInstance().setSize(buttonBuy, 0.8f);
    Utility.getInstance().setSize(buttonCancel, 0.8f);
    // Centres the celebration at 35% of camera width and 40% of height; with an 800 by 480 camera
    // its centre lands at (280, 192).
    celebrateAnimation.setPosition(ResourceManager.getInstance().cameraWidth*0.35f-celebrateAnimation.getWidth()/2,
    		ResourceManager.getInstance().cameraHeight*0.40f-celebrateAnimation.getHeight()/2);
    
    // Centred horizontally and at 40% of camera height, matching the celebration's height.
    background.setPosition(ResourceManager.getInstance().cameraWidth*0.50f-background.getWidth()/2,
    		ResourceManager.getInstance().cameraHeight*0.40f-background.getHeight()/2);
    
    // Button positions are in the background's local space, since they are attached to it; at 110%
    // height they hang just below its bottom edge. With a 600-wide background, buy centres at x
    // 156 and cancel at x 456.
    buttonBuy.setPosition(background.getWidth()*0.26f-buttonBuy.getWidth()/2 ,
    		background.getHeight()*1.10f-buttonBuy.getHeight()/2 );
    
    buttonBuyCoin.setPosition(background.getWidth()*0.26f-buttonBuyCoin.getWidth()/2 ,
    		background.getHeight()*1.10f-buttonBuy.getHeight()/2);
   
    buttonCancel.setPosition(background.getWidth() * 0.76f-buttonCancel.getWidth()/2,
    		background.getHeight()*1.10f-buttonCancel.getHeight()/2 );

		/*============[attach chilrens]==============**/
    		
   this.attachChild(background);
   // Buy-coins is attached before buy, so buy draws on top where the two overlap.
   background.attachChild(buttonBuyCoin);
   background.attachChild(buttonBuy);
   background.attachChild(buttonCancel);
   background.attachChild(textPrice);
   // Attached after the background, so the celebration draws over the dialog.
   this.attachChild(celebrateAnimation);
   
   Utility.getInstance().setHeightAndWidth(currencyBg);
   Utility.getInstance().setHeightAndWidth(icawns);
   
   currencyBg.setPosition(0, 0);
   
   totalScoreText.setColor(25f/255f, 132f/255f, 5f/255f);
   currencyBg.attachChild(totalScoreText);
   
   currencyBg.attachChild(icawns);
   mHudScore = new HUD();

   mHudScore.attachChild(currencyBg);
   mHudScore.setPosition(0,0);

   // Replaces any HUD already set on the camera.
   ResourceManager.getInstance().engine.getCamera().setHUD(mHudScore);
   
   // The start value comes from StoredDateSharedPrefManager; updateHUD later reads GameEconomy
   // instead.
   totalScoreText.setText(""+StoredDateSharedPrefManager.getInstance().getCurrency());
   // Text starts 20 scaled units plus the icon's width from the left edge, so it sits just right
   // of the icon, vertically centred in the strip.
   totalScoreText.setPosition(Utility.getInstance().getX(20f, ResourceManager.getInstance().cameraWidth)+icawns.getWidth(),
		   currencyBg.getHeight()*0.5f-totalScoreText.getHeight()/2);
   icawns.setPosition(Utility.getInstance().getX(10f, ResourceManager.getInstance().cameraWidth),
		   currencyBg.getHeight()*0.45f-icawns.getHeight()/2);
   
   // Kept hidden until updateHUD() is called.
   mHudScore.setVisible(false);
    }
    
    /**
     * Prepares and opens the dialog for one item; pSprite must have at least one child for a
     * successful purchase to detach.
     */
    public void show(final Scene pScene, Sprite pSprite, 
    		final GameEconomy.PURCHASEABLE_ITEM pPurchasableItem, final int pItemNo) 
    {
    	mParentScene = pScene;
    	mPurchItemData = pPurchasableItem;
    	mItemNo = pItemNo;
    	mSprite = pSprite;
    	// Prices by category: 600 for flavours, glasses and wallpapers; 400 for add-ons; 300 for
    	// straws and fruits; 200 for icings and cookies.
    	switch (pPurchasableItem) {
		case FLAVOUR:
			mItemPrice = 600;
			break;
		case GLASSES:
			mItemPrice = 600;
			break;
		case ADD_ONS:
			mItemPrice = 400;
			break;
		case WALLPAPERS:
			mItemPrice = 600;
			break;
		case ICINGS:
			mItemPrice = 200;
			break;
		case STRAWS:
			mItemPrice = 300;
			break;
		case FRUITS:
			mItemPrice = 300;
			break;
		case COOKIES:
			mItemPrice = 200;
			break;

		default:
			break;
		}
    	
    	// The singleton is reused, so the celebration and both buttons are reset to their start
    	// state here. A failed earlier attempt may have left buy-coins showing, and a purchase
    	// cancelled during its celebration its closing timer.
    	clearUpdateHandlers();
    	celebrateAnimation.setVisible(false);
    	celebrateAnimation.setCurrentTileIndex(0);
    	buttonBuy.setX(background.getWidth()*0.26f-buttonBuy.getWidth()/2);
    	buttonBuyCoin.setX(ResourceManager.getInstance().cameraWidth*2);
    	buttonBuy.setAlpha(1);
    	
    	textPrice.setSize(textPrice.getWidth()*1.0f, textPrice.getHeight()*1.0f);
    	textPrice.setText(""+mItemPrice);
    	// Places the price at 40% of background width and 83% of its height, measured after
    	// setText so the new width is used.
    	textPrice.setPosition(background.getWidth()*0.4f-textPrice.getWidth()/2,
    			background.getHeight()*0.83f-textPrice.getHeight()/2);
    	// Modal draw is off, so the parent stays drawn behind; modal update and touch are on, so
    	// the parent's updates and touches stop while the dialog is up.
    	mParentScene.setChildScene(this, false, true, true);
    }
    
    /**
     * Refreshes the total from GameEconomy and makes the HUD visible.
     */
    public void updateHUD(){
	   	totalScoreText.setText(""+GameEconomy.getInstance().getCurrency());
    	
    	mHudScore.setVisible(true);
    	SubSceneItemPurchase.getInstance().mHudScore.setPosition(0, 0);
    }
    
    /**
     * Toggles only the HUD and never calls super, so the scene's own visibility flag stays as it
     * was.
     */
    @Override
    public void setVisible(boolean pSetVisible) {
    	mHudScore.setVisible(pSetVisible);
    }
}
