/*
 * Builds an in-app store screen with three offer buttons that start a purchase flow for a product
 * id taken from AppConstsInApp. onLoadScene creates a font and sprites, sizes them through
 * Utility, stacks the offers in a column and attaches each label as a child of its offer; each
 * offer registers its own touch area when attached. onShowScene moves the shared currency HUD from
 * SubSceneItemPurchase into place and refreshes it, and onUnloadScene hides it again. offer(int)
 * adds the currency of pack 1, 2 or 3 to the stored balance and updates the HUD text; the touch
 * handlers here do not call it.
 */
package com.quararel.icecreamshakemaker;

import android.graphics.Color;
import android.view.MotionEvent;

import com.quararel.icecreamshakemaker.arch.ManagedScene;
import com.quararel.icecreamshakemaker.arch.ResourceManager;
import com.quararel.icecreamshakemaker.utility.GameEconomy;
import com.quararel.icecreamshakemaker.utility.StoredDateSharedPrefManager;
import com.quararel.icecreamshakemaker.utility.Utility;
import com.quararel.inapp.appspecificcomponents.AppConstsInApp;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class StepStore extends ManagedScene {

	/**
	 * Shared instance handed out by getInstance.
	 */
	private static final StepStore INSTANCE = new StepStore();

	RectangleParticleEmitter particleEmitter;
	public SpriteParticleSystem particleSystem;

	private Sprite bgSprite;
	private Sprite offer1, offer2, offer3;
	private Text text1,text2,text3;
	private Font fontGrobold;

	public final String TAG = StepStore.class.getCanonicalName();

	public StepStore() {
		// Binding on down and move keeps each touch tied to the offer it started on, so the up
		// event that starts a purchase reaches the same sprite.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public static StepStore getInstance() {
		return INSTANCE;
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

		// The base path must be set before createFromAsset, which resolves "GROBOLD_2.ttf" against
		// it.
		FontFactory.setAssetBasePath("fonts/");

		// Glyphs go into a 512x512 bilinear atlas; the size comes from Utility.getX(45,
		// cameraWidth), so the text depends on the camera width, drawn antialiased in dark grey.
		fontGrobold = FontFactory.createFromAsset(ResourceManager.getInstance().engine.getFontManager
				(), new BitmapTextureAtlas(ResourceManager.getInstance().engine.getTextureManager(), 512, 512, TextureOptions
				.BILINEAR), ResourceManager.getInstance().context.getAssets(),
				"GROBOLD_2.ttf", Utility.getInstance().getX(45, ResourceManager.getInstance().cameraWidth), true, Color.DKGRAY);

		// Loads the font atlas before any Text below uses it.
		fontGrobold.load();

		// Loads the store texture pack; region 0 is the background and region 1 is the button
		// graphic shared by all three offers.
		ResourceManager.getInstance().loadScene_Store();

		bgSprite = new Sprite(0, 0, ResourceManager.getInstance().mStoreTexturePackTextureRegionLibrary.get
				(0), ResourceManager
				.getInstance().engine.getVertexBufferObjectManager());

		offer1 = new Sprite(0,0,ResourceManager.getInstance().mStoreTexturePackTextureRegionLibrary.get(1), ResourceManager.getInstance()
				.engine.getVertexBufferObjectManager()) {

			@Override
			public void onAttached() {
				// Registering in onAttached and unregistering in onDetached tie the touch area to
				// the sprite's presence in the scene, so detaching it also stops its touches.
				StepStore.this.registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				StepStore.this.unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			                             float pTouchAreaLocalY) {

				// A press shrinks the button to 90% about its centre as feedback; the release
				// restores the scale and starts the purchase of product id 0.
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					this.setScaleCenter(this.getWidth() / 2, this.getHeight() / 2);
					this.setScale(0.9f);
				}

				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {

					this.setScale(1f);
					ResourceManager.getInstance().activity.launchInAppFlow(AppConstsInApp.INAPPITEMS_PRODUCTID[0]);
				}
				// Returns true so the scene treats the touch as handled.
				return true;

			}

		};
		
		// The Text is created with a 50-character buffer; "xxx" stands until setText below, and
		// each final label, about 38 characters, fits in it.
		text1 = new Text(0,0,fontGrobold, "xxx", 50, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		offer2 = new Sprite(0,0,ResourceManager.getInstance().mStoreTexturePackTextureRegionLibrary.get(1), ResourceManager.getInstance()
				.engine.getVertexBufferObjectManager()) {

			@Override
			public void onAttached() {
				StepStore.this.registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				StepStore.this.unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			                             float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					this.setScaleCenter(this.getWidth() / 2, this.getHeight() / 2);
					this.setScale(0.9f);
				}
				

				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					// Same handling as the first offer, using product id 1; here the flow starts
					// before the scale is reset.
					ResourceManager.getInstance().activity.launchInAppFlow(AppConstsInApp.INAPPITEMS_PRODUCTID[1]);
					this.setScale(1f);
				}
				return true;

			}

		};
		
		text2 = new Text(0,0,fontGrobold, "xxx", 50, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		offer3 = new Sprite(0,0,ResourceManager.getInstance().mStoreTexturePackTextureRegionLibrary.get(1), ResourceManager.getInstance()
				.engine.getVertexBufferObjectManager()) {

			@Override
			public void onAttached() {
				StepStore.this.registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				StepStore.this.unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			                             float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					this.setScaleCenter(this.getWidth() / 2, this.getHeight() / 2);
					this.setScale(0.9f);
				}

				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					this.setScale(1f);
					// Same handling again, using product id 2.
					ResourceManager.getInstance().activity.launchInAppFlow(AppConstsInApp.INAPPITEMS_PRODUCTID[2]);
				}
				return true;

			}

		};
		
		text3 = new Text(0,0,fontGrobold, "xxx", 50, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		// Every entity is sized before positioning, since the positions below use getWidth and
		// getHeight.
		Utility.getInstance().setHeightAndWidth(bgSprite);
		Utility.getInstance().setHeightAndWidth(offer1);
		Utility.getInstance().setHeightAndWidth(offer2);
		Utility.getInstance().setHeightAndWidth(offer3);
		Utility.getInstance().setHeightAndWidth(text1);
		Utility.getInstance().setHeightAndWidth(text2);
		Utility.getInstance().setHeightAndWidth(text3);
		// Each offer is centred on 30% of the camera width, with tops at 31%, 50% and 69% of its
		// height; with cameraWidth 800 and an offer 200 wide, x = 240 - 100 = 140.
		offer1.setPosition(ResourceManager.getInstance().cameraWidth * 0.30f - offer1.getWidth() / 2, ResourceManager.getInstance().cameraHeight * 0.31f);
		offer2.setPosition(ResourceManager.getInstance().cameraWidth * 0.30f - offer2.getWidth() / 2, ResourceManager.getInstance().cameraHeight * 0.50f);
		offer3.setPosition(ResourceManager.getInstance().cameraWidth * 0.30f - offer3.getWidth() / 2, ResourceManager.getInstance().cameraHeight * 0.69f);
		
		// Coordinates are local to the offer the text is attached to: about 15% across and 40%
		// down, less half the text's size measured while it still holds "xxx".
		text1.setPosition(offer1.getWidth() * 0.15f  - text1.getWidth() / 2 , offer1.getHeight() * 0.40f - text1.getHeight() / 2 );
		text2.setPosition(offer2.getWidth() * 0.15f  - text2.getWidth() / 2 , offer2.getHeight() * 0.40f - text2.getHeight() / 2 );
		text3.setPosition(offer3.getWidth() * 0.15f  - text3.getWidth() / 2 , offer3.getHeight() * 0.40f - text3.getHeight() / 2 );
		
		// The amounts shown match what offer() adds for packs 1 to 3: 3000, 10000 and 30000.
		text1.setText(" Get 3,000 icawns\n  for 0.99 US$ only");
		text2.setText(" Get 10,000 icawns\n  for 1.99 US$ only");
		text3.setText(" Get 30,000 icawns\n  for 2.99 US$ only");
		
		// The background goes first so it draws behind the offers; attaching each offer triggers
		// its onAttached touch registration.
		this.attachChild(bgSprite);
		this.attachChild(offer1);
		this.attachChild(offer2);
		this.attachChild(offer3);
		
		offer1.attachChild(text1);
		offer2.attachChild(text2);
		offer3.attachChild(text3);

	}

	@Override
	public void onShowScene() {
		ResourceManager.getInstance().activity.generateGAScreenView("StoreScene");
		// Reuses the purchase sub-scene's HUD, placed at 40% and 20% of the camera, and shows the
		// GameEconomy balance.
		SubSceneItemPurchase.getInstance().mHudScore.setVisible(true);
		SubSceneItemPurchase.getInstance().mHudScore.setPosition(ResourceManager.getInstance().cameraWidth * 0.4f, ResourceManager.getInstance().cameraHeight * 0.2f);
		SubSceneItemPurchase.getInstance().totalScoreText.setText(GameEconomy.getInstance().getCurrency()+"");
	}

	@Override
	public void onHideScene() {
	}

	@Override
	public void onUnloadScene() {
		// Hides the shared HUD so it does not stay on the next scene, then frees the store
		// textures.
		SubSceneItemPurchase.getInstance().mHudScore.setVisible(false);
		ResourceManager.getInstance().unloadScene_Store();
	}

	/**
	 * Adds 3000, 10000 or 30000 to the balance in StoredDateSharedPrefManager for pack 1, 2 or 3,
	 * then shows the new total; any other value changes nothing. Example: a balance of 500 with
	 * offer(2) becomes 10500.
	 */
	public void offer(int offer) {
		switch (offer) {
			case 1:
				StoredDateSharedPrefManager.getInstance().setCurrency(StoredDateSharedPrefManager.getInstance().getCurrency() + 3000);
				SubSceneItemPurchase.getInstance().totalScoreText.setText(StoredDateSharedPrefManager.getInstance().getCurrency()+"");
				break;
			case 2:
				StoredDateSharedPrefManager.getInstance().setCurrency(StoredDateSharedPrefManager.getInstance().getCurrency() + 10000);
				SubSceneItemPurchase.getInstance().totalScoreText.setText(StoredDateSharedPrefManager.getInstance().getCurrency()+"");
				break;
			case 3:
				StoredDateSharedPrefManager.getInstance().setCurrency(StoredDateSharedPrefManager.getInstance().getCurrency() + 30000);
				SubSceneItemPurchase.getInstance().totalScoreText.setText(StoredDateSharedPrefManager.getInstance().getCurrency()+"");
				break;
		}
	}
}
