/*
 * Runs the glass-picking step: the scene builds a background, a prompt, previous and next buttons
 * and one glass sprite, and a single shared touch listener drives all of them. Next and back move
 * a 1-to-12 index that wraps at both ends, and changeGlass reloads the glass image for that index,
 * dimming it and adding a lock overlay when it is locked. Tapping the glass opens the purchase
 * sub-scene for a locked glass, or stores the choice in ResourceManager.selectedGlass and moves on
 * to the topping step.
 */
package com.quararel.icecreamshakemaker;

import com.quararel.icecreamshakemaker.arch.AudioManager;
import com.quararel.icecreamshakemaker.arch.ManagedScene;
import com.quararel.icecreamshakemaker.arch.ResourceManager;
import com.quararel.icecreamshakemaker.arch.SceneManager;
import com.quararel.icecreamshakemaker.utility.GameEconomy;
import com.quararel.icecreamshakemaker.utility.GameEconomy.PURCHASEABLE_ITEM;
import com.quararel.icecreamshakemaker.utility.Utility;
import com.quararel.icecreamshakemaker.utility.Utility.MyTouchListenerInterface;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class Step6SelectGlass extends ManagedScene {
	
	/**
	 * Shared instance handed out by getInstance.
	 */
	private static final Step6SelectGlass INSTANCE = new Step6SelectGlass();
	private static final String TAG = Step6SelectGlass.class.getCanonicalName();
	private Sprite btnNext, btnBack, textSelect, bgSprite, glass;

	/**
	 * Number of the glass now shown, kept between 1 and 12 by the button handlers; it also picks
	 * the asset file and the purchase slot checked for a lock.
	 */
	private int index = 1;

	public Step6SelectGlass() {
		// Binding on down and move keeps each touch tied to the area it started on, so the later
		// up event reaches the same sprite.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public static Step6SelectGlass getInstance() {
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
		ResourceManager.getInstance().activity.generateGAScreenView("SelectGlassScenen");

		// Resets the stored choice to the first glass and marks the glass at the current index
		// unlocked; on first load index is 1.
		ResourceManager.getInstance().selectedGlass = 1;
		GameEconomy.getInstance().setPartUnlocked(PURCHASEABLE_ITEM.GLASSES, index);
		// Must run before the sprites below are built, because they take their texture regions
		// from ResourceManager.
		ResourceManager.getInstance().loadScene_Step6();
		
		Utility.getInstance().generateGAScreenView("(6th)Select Glass Scene");
		
		// Refreshes the currency HUD from GameEconomy and pins it at the top-left corner.
		SubSceneItemPurchase.getInstance().totalScoreText.setText(GameEconomy.getInstance().getCurrency()+"");
		SubSceneItemPurchase.getInstance().mHudScore.setVisible(true);
		SubSceneItemPurchase.getInstance().mHudScore.setPosition(0, 0);
		
		bgSprite = Utility.getInstance().SpriteQuick(0, 0, false, 1, ResourceManager.getInstance().bg_6TextureRegion, null);
		btnNext = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.85f, ResourceManager.getInstance().cameraHeight * 0.5f, false, 1, ResourceManager.getInstance().mStep6TexturePackTextureRegionLibrary.get(2), myTouchListenerInterface);
		btnBack = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.02f, ResourceManager.getInstance().cameraHeight * 0.5f, false, 1, ResourceManager.getInstance().mStep6TexturePackTextureRegionLibrary.get(0), myTouchListenerInterface);
		textSelect = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.5f, ResourceManager.getInstance().cameraHeight * 0.15f, true, 1, ResourceManager.getInstance().mStep6TexturePackTextureRegionLibrary.get(3), null);

		// The glass is centred and scaled to 0.9; it shares myTouchListenerInterface with the
		// buttons, which tells them apart by sprite identity.
		glass = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.5f, ResourceManager.getInstance().cameraHeight * 0.52f, true, 0.9f, ResourceManager.getInstance().glassesTextureRegion, myTouchListenerInterface);
		
		// Attach order sets draw order, so the background is drawn first and the buttons on top.
		attachChild(bgSprite);
		attachChild(glass);
		attachChild(textSelect);
		attachChild(btnNext);
		attachChild(btnBack);
		
		// bgSprite and textSelect are not registered, so only these three sprites receive touches.
		registerTouchArea(glass);
		registerTouchArea(btnNext);
		registerTouchArea(btnBack);
	}
	
	MyTouchListenerInterface myTouchListenerInterface = new MyTouchListenerInterface() {
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY, Sprite thisSprite) {
			// Each branch acts only on action-up, so one press and release counts once.
			if (thisSprite.equals(glass) && pSceneTouchEvent.isActionUp()) {
				if(GameEconomy.getInstance().getPartIsLocked(PURCHASEABLE_ITEM.GLASSES, index)) {
					SubSceneItemPurchase.getInstance().show(Step6SelectGlass.this, glass, PURCHASEABLE_ITEM.GLASSES, index);
				} else {
					ResourceManager.getInstance().selectedGlass = index;
					SceneManager.getInstance().showScene(new Step7Topping());
				}
			} else if (thisSprite.equals(btnNext) && pSceneTouchEvent.isActionUp()) {
				AudioManager.AUDIO.CLICK.play();
				// Example: on glass 12, next wraps to 1; on glass 1, back wraps to 12.
				if (index == 12) {
					index = 1;
				} else {
					index++;
				}
				changeGlass(index);
			} else if (thisSprite.equals(btnBack) && pSceneTouchEvent.isActionUp()) {
				AudioManager.AUDIO.CLICK.play();
				if (index == 1) {
					index = 12;
				} else {
					index--;
				}
				changeGlass(index);
			}
			// Returning false leaves the event unconsumed.
			return false;
		}
	};
	
	/**
	 * Writes the selection, then swaps the image in the shared glass atlas so the same sprite
	 * shows the new glass; index 7, for example, loads gfx/glasses/glass(7).png at the atlas
	 * origin.
	 */
	public void changeGlass(int index) {
		AudioManager.AUDIO.CLICK.play();

		ResourceManager.getInstance().selectedGlass = index;
		ResourceManager.getInstance().glassesTextureAtlas.clearTextureAtlasSources();

		BitmapTextureAtlasTextureRegionFactory.createFromAsset(ResourceManager.getInstance().glassesTextureAtlas,
				ResourceManager.getInstance().context, "gfx/glasses/glass(" + index + ").png", 0, 0);
		
		// Only glasses 7 to 12 are checked for a lock; 1 to 6 always take the unlocked branch and
		// are recorded as unlocked.
		if(index > 6 && index <13){
			if(GameEconomy.getInstance().getPartIsLocked(PURCHASEABLE_ITEM.GLASSES, index)) {
				// A locked glass is drawn at 60% opacity with the lock sprite centred on it; old
				// children are detached first so locks do not pile up on repeated visits.
				glass.setAlpha(0.6f);
				glass.detachChildren();
				Sprite lockSide = Utility.getInstance().SpriteQuick(glass.getWidth()/2.0f, glass.getHeight()/2.0f, true, 1, ResourceManager.getInstance().mStep6TexturePackTextureRegionLibrary.get(1), null);
				glass.attachChild(lockSide);
			} else{
				// Clears any lock left from an earlier glass, restores full opacity and records
				// this glass as unlocked.
				glass.detachChildren();
				glass.setAlpha(1.0f);
				GameEconomy.getInstance().setPartUnlocked(PURCHASEABLE_ITEM.GLASSES, index);
			}
		} else{
			glass.detachChildren();
			glass.setAlpha(1.0f);
			GameEconomy.getInstance().setPartUnlocked(PURCHASEABLE_ITEM.GLASSES, index);
		}
	}
	
	@Override
	public void onShowScene() {
		// Each showing resets the stored choice to glass 1; index itself keeps its last value.
		ResourceManager.getInstance().selectedGlass = 1;
	}

	@Override
	public void onHideScene() {
	}

	@Override
	public void onUnloadScene() {
		// Frees the textures that loadScene_Step6 loaded.
		ResourceManager.getInstance().unloadScene_Step6();
	}
}
