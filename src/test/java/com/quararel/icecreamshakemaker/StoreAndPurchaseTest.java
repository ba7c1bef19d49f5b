/*
 * Checks the coin store and the item purchase dialog when no billing service is bound. The store
 * opens as a child scene with the coin HUD and pays nothing. A locked flavour bought with enough
 * coins is unlocked, and its dialog closes by itself. With too few coins the dialog offers the
 * store stacked above itself as its own child scene. Every check reads the scene tree through
 * getChildScene and hasChildScene, and reads the coins through the economy's currency.
 */
package com.quararel.icecreamshakemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.quararel.icecreamshakemaker.arch.ResourceManager;
import com.quararel.icecreamshakemaker.utility.GameEconomy;
import com.quararel.icecreamshakemaker.utility.GameEconomy.PURCHASEABLE_ITEM;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StoreAndPurchaseTest extends GameTestBase {

	/** Billing can't be had here: the flow ends unpaid and the player is told. */
	@Test
	public void theStoreOpensAsAChildSceneWithTheCoinHudAndAnUnpaidPurchaseGivesNothing() {
		MainMenu menu = startAtMenu();
		tap(get(menu, "btnStore"));
		// The store is a child of the menu rather than a scene swap, and it is the same object
		// held in ResourceManager.stepStore; the HUD shows the 200 bonus coins.
		StepStore store = (StepStore) menu.getChildScene();
		assertSame(store, ResourceManager.getInstance().stepStore);
		assertTrue(SubSceneItemPurchase.getInstance().mHudScore.isVisible());
		assertEquals("200", SubSceneItemPurchase.getInstance().totalScoreText.getText().toString());
		tap(get(store, "offer2"));
		// With no billing service bound, an offer tap only shows a toast and credits nothing.
		assertEquals("In-app purchases are not available on this device.", ShadowToast.getTextOfLatestToast());
		assertEquals(200, coins());
		back();
		assertFalse(menu.hasChildScene());
		assertFalse(SubSceneItemPurchase.getInstance().mHudScore.isVisible());
		assertSame(menu, current());
	}

	@Test
	public void buyingALockedFlavourWithEnoughCoinsUnlocksItAndClosesTheDialogAfterThreeSeconds() {
		startAtMenu();
		// 1300 coins less the 600 price leave 700, while a second charge would leave 100, which
		// the check below rules out.
		GameEconomy.getInstance().setCurrency(1300);
		tap(get(current(), "playButton"));
		Sprite flavour4 = item(get(current(), "scrollerFlavour"), 3);
		assertEquals(1, flavour4.getChildCount());
		tap(flavour4);
		SubSceneItemPurchase dialog = SubSceneItemPurchase.getInstance();
		assertSame(dialog, current().getChildScene());
		assertEquals("600", ((Text) get(dialog, "textPrice")).getText().toString());
		Sprite buy = get(dialog, "buttonBuy");
		float buyX = buy.getX();
		tap(buy);
		// A second tap on the same spot during the celebration buys nothing more.
		touch(buy, buyX - buy.getX(), 0, MotionEvent.ACTION_DOWN);
		touch(buy, buyX - buy.getX(), 0, MotionEvent.ACTION_UP);
		assertEquals(700, coins());
		assertFalse(GameEconomy.getInstance().getPartIsLocked(PURCHASEABLE_ITEM.FLAVOUR, 4));
		assertEquals(0, flavour4.getChildCount());
		assertEquals("Item has been unlocked", ShadowToast.getTextOfLatestToast());
		// At 2.8 s the dialog is still up and by 3.2 s it has closed, so it closes by itself in
		// between.
		idle(2.8);
		assertSame(dialog, current().getChildScene());
		idle(0.4);
		assertFalse(current().hasChildScene());
		tap(flavour4);
		assertTrue(current() instanceof Step2SugarFlavorMilk);
		assertEquals(3, ResourceManager.getInstance().selectedFlavour);
	}

	/** Too few coins: nothing is spent and buy-coins opens the store above the dialog; back closes only the store. */
	@Test
	public void tooFewCoinsOffersTheStoreAboveTheDialogAndCancelSpendsNothing() {
		startAtMenu();
		tap(get(current(), "playButton"));
		Step1SelectFlavour step1 = (Step1SelectFlavour) current();
		// Index 5 is flavour 6, which is locked, and the 200 coins do not cover it.
		tap(item(get(step1, "scrollerFlavour"), 5));
		SubSceneItemPurchase dialog = SubSceneItemPurchase.getInstance();
		tap(get(dialog, "buttonBuy"));
		assertEquals("Not enough Coins", ShadowToast.getTextOfLatestToast());
		assertEquals(200, coins());
		Sprite buyCoins = get(dialog, "buttonBuyCoin");
		// The buy-coins button lies within the camera width, so it is on screen.
		assertTrue(buyCoins.getX() < ResourceManager.getInstance().cameraWidth);
		tap(buyCoins);
		assertTrue(dialog.getChildScene() instanceof StepStore);
		back();
		assertSame(dialog, step1.getChildScene());
		assertFalse(dialog.hasChildScene());
		// After the store has closed, cancel closes the dialog too, leaving 200 coins and flavour
		// 6 locked.
		tap(get(dialog, "buttonCancel"));
		assertFalse(step1.hasChildScene());
		assertEquals(200, coins());
		assertTrue(GameEconomy.getInstance().getPartIsLocked(PURCHASEABLE_ITEM.FLAVOUR, 6));
	}
}
