/*
 * First step of making a shake: the player picks one of six flavours from a scroller. onLoadScene
 * loads the step textures, lays out a background and a title, then configures the scroller, fills
 * it with six items and initialises it. The click and lock code read each item's user data as an
 * Integer index. Lock checks and purchases use index + 1, while a chosen flavour is stored
 * zero-based in ResourceManager.selectedFlavour before the next step is shown. Tapping a locked
 * flavour opens SubSceneItemPurchase instead.
 */
package com.quararel.icecreamshakemaker;

import com.chartboost.sdk.Chartboost;
import com.quararel.icecreamshakemaker.arch.AudioManager;
import com.quararel.icecreamshakemaker.arch.ManagedScene;
import com.quararel.icecreamshakemaker.arch.ResourceManager;
import com.quararel.icecreamshakemaker.arch.SceneManager;
import com.quararel.icecreamshakemaker.utility.GameEconomy;
import com.quararel.icecreamshakemaker.utility.Utility;
import com.quararel.icecreamshakemaker.utility.scroller.Scroller;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class Step1SelectFlavour extends ManagedScene {

	public final String TAG = Step1SelectFlavour.class.getCanonicalName();
	private static final Step1SelectFlavour INSTANCE = new Step1SelectFlavour();
	private Sprite textFlavours;
	private Sprite bgSprite;

	private Scroller scrollerFlavour;

	public Step1SelectFlavour() {
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public static Step1SelectFlavour getInstance() {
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
		
		ResourceManager.getInstance().loadScene_Step1();
		Utility.getInstance().generateGAScreenView("(1st) Select Flavour Scene");
		// Refreshes the shared currency HUD for this scene.
		SubSceneItemPurchase.getInstance().updateHUD();
		bgSprite = Utility.getInstance().SpriteQuick(
				ResourceManager.getInstance().cameraWidth * 0.5f,
				ResourceManager.getInstance().cameraHeight * 0.5f, true, 1,
				ResourceManager.getInstance().mStep1TexturePackTextureRegionLibrary.get(7), null);

		attachChild(bgSprite);

		
		
		textFlavours = Utility.getInstance().SpriteQuick(
				ResourceManager.getInstance().cameraWidth * 0.5f, ResourceManager.getInstance().cameraHeight * 0.15f, true,
				1,
				ResourceManager.getInstance().mStep1TexturePackTextureRegionLibrary.get(8),
				null);

		attachChild(textFlavours);

		
		

		// Item taps are routed to onFlavorItemClick, and lock overlays are added while the
		// scroller sets up its items.
		scrollerFlavour = new Scroller(this) {

			@Override
			public void onItemClick(Scroller pScroller, Sprite pSprite) {
				onFlavorItemClick(pSprite);
			}

			@Override
			public void addExtraFunctionality(Scroller pScroller) {

				for (Sprite pSprite : mItemArrayList) {

					// User data plus one gives the id GameEconomy uses; the first item, with data
					// 0, is flavour 1.
					int i = ((Integer) pSprite.getUserData()) + 1;

					// Flavours 4 to 6 are purchasable; the rest are always unlocked
					if (i > 3 && i < 7) {
						if (GameEconomy.getInstance().getPartIsLocked(
								GameEconomy.PURCHASEABLE_ITEM.FLAVOUR, i)) {

							// A lock overlay from region 6 is centred on each still-locked item,
							// sized from the item because it is attached as its child.
							Sprite lockSide = Utility
									.getInstance()
									.SpriteQuick(
											pSprite.getWidth() / 2,
											pSprite.getHeight() / 2,
											true,
											1,
											ResourceManager.getInstance().mStep1TexturePackTextureRegionLibrary
													.get(6), null);
							pSprite.attachChild(lockSide);

						}
					} else {
						// Ids 1 to 3 are marked unlocked each time the scroller is built.
						GameEconomy.getInstance().setPartUnlocked(
								GameEconomy.PURCHASEABLE_ITEM.FLAVOUR, i);
					}

				}
				// Called after the lock overlays are attached to the items.
				super.addExtraFunctionality(pScroller);
			}

		};

		scrollerFlavour.setPosition(ResourceManager.getInstance().cameraWidth * 0.10f, ResourceManager.getInstance().cameraHeight * 0.20f);
		// Width and height are 85 percent of bgSprite, so the background must be created before
		// this.
		scrollerFlavour.setWidth((int) (bgSprite.getWidth() * 0.85f));
		scrollerFlavour.setHeight((int) (bgSprite.getHeight() * 0.85f));

		scrollerFlavour.setPadding((int) (ResourceManager.getInstance().cameraWidth * 0.08f));
		scrollerFlavour.setSize(0.85f);

		scrollerFlavour
				.setScrolleOrientation(Scroller.SCROLLE_ORIENTATION.VERTICLE);
		scrollerFlavour.setParallelItem(2);
		// Scrolling and the scroll pointer are turned off.
		scrollerFlavour.enableScroll(false);
		scrollerFlavour.setScrollPointerVisible(false);

		scrollerFlavour.registerScrollTouch(true);
		// Regions 0 to 5 are the six flavour images; region 6 is the lock, and 7 and 8 are the
		// background and title.
		for (int i = 0; i < 6; ++i) {
			scrollerFlavour.addItemInScroller(i,
					ResourceManager.getInstance().mStep1TexturePackTextureRegionLibrary.get(i));
		}

		// Called after the settings and items are in place, then attached so the scroller draws
		// above the background and title.
		scrollerFlavour.initScroller();
		attachChild(scrollerFlavour);
		

	}

	@Override
	public void onShowScene() {
		// Shows the interstitial cached under "Static" if there is one; otherwise the activity
		// displays its other ad.
		if (Chartboost.hasInterstitial("Static")) {
			Chartboost.showInterstitial("Static");
		} else {
			ResourceManager.getInstance().activity.displayAirpushAd();

		}

		AudioManager.getInstance().updateMusicByScene(this);

	}

	@Override
	public void onHideScene() {
	}

	@Override
	public void onUnloadScene() {
		ResourceManager.getInstance().unloadScene_Step1();
	}

	private void onFlavorItemClick(Sprite pSprite) {
		AudioManager.AUDIO.CLICK.play();
		// The lock check uses the one-based id; a locked item opens the purchase sub-scene with
		// that same id.
		if (GameEconomy.getInstance().getPartIsLocked(
				GameEconomy.PURCHASEABLE_ITEM.FLAVOUR,
				(Integer) pSprite.getUserData() + 1)) {
			SubSceneItemPurchase.getInstance().show(
					this, pSprite,
					GameEconomy.PURCHASEABLE_ITEM.FLAVOUR,
					(Integer) pSprite.getUserData() + 1);

		} else {
			// Stored zero-based: tapping the third item (data 2) finds id 3 unlocked, so
			// selectedFlavour becomes 2.
			ResourceManager.getInstance().selectedFlavour = (Integer) pSprite
					.getUserData();
			SceneManager.getInstance().showScene(
					new Step2SugarFlavorMilk());
		}

	}

}
