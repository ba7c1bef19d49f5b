/*
 * Walks the shake-making steps one to seven on the game loop and checks each step's gating, timing
 * and locks. It covers flavour picking and its purchase dialog in step 1, the order of step 2's
 * shelves, the Next buttons of steps 3 to 5 that wait for their animations, and step 6's glass
 * carousel. For step 7 it covers the topping scrollers, the payout, drinking and the exit paths,
 * and then back navigation through every step. Throughout, a locked item is recognised by its
 * sprite having one child and a free item by none, and purchases go through the
 * SubSceneItemPurchase child scene.
 */
package com.quararel.icecreamshakemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.quararel.icecreamshakemaker.arch.ResourceManager;
import com.quararel.icecreamshakemaker.utility.AppConsts;
import com.quararel.icecreamshakemaker.utility.GameEconomy;
import com.quararel.icecreamshakemaker.utility.scroller.Scroller;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ShakeStepsTest extends GameTestBase {

	private static float width() {
		return ResourceManager.getInstance().cameraWidth;
	}

	@Test
	public void step1FreeFlavoursOpenStep2AndLockedOnesOpenThePurchaseDialog() {
		startAtMenu();
		tap(get(current(), "playButton"));
		Step1SelectFlavour step1 = (Step1SelectFlavour) current();
		for (int n = 1; n <= 6; n++) {
			// Flavours 1 to 3 have no child and 4 to 6 have one, so only the first three are free.
			assertEquals(n > 3 ? 1 : 0, ((Sprite) item(get(step1, "scrollerFlavour"), n - 1)).getChildCount());
		}
		// Index 4 is flavour 5, a locked one, so the purchase dialog opens as the step's child
		// scene.
		tap(item(get(step1, "scrollerFlavour"), 4));
		assertSame(SubSceneItemPurchase.getInstance(), step1.getChildScene());
		tap(get(SubSceneItemPurchase.getInstance(), "buttonCancel"));
		// A drag on the scroller's background between the first two rows leaves the items pickable.
		Sprite top = item(get(step1, "scrollerFlavour"), 0), below = item(get(step1, "scrollerFlavour"), 2);
		// Half the vertical distance from item 0 to item 2, which starts the next row, lands the
		// touch on background between rows; the drag then moves 80 pixels down.
		float gap = (below.getY() - top.getY()) / 2;
		touch(top, 0, gap, MotionEvent.ACTION_DOWN);
		touch(top, 0, gap + 40, MotionEvent.ACTION_MOVE);
		touch(top, 0, gap + 80, MotionEvent.ACTION_MOVE);
		touch(top, 0, gap + 80, MotionEvent.ACTION_UP);
		tap(item(get(step1, "scrollerFlavour"), 2));
		assertTrue(current() instanceof Step2SugarFlavorMilk);
		// selectedFlavour is the zero-based index tapped, so item 2 gives 2.
		assertEquals(2, ResourceManager.getInstance().selectedFlavour);
	}

	@Test
	public void step2TakesMilkThenSugarThenFlavourEachAfterThePreviousAnimation() {
		startAtMenu();
		playToStep2(0);
		Step2SugarFlavorMilk step2 = (Step2SugarFlavorMilk) current();
		Sprite sugar = get(step2, "sugarLeft");
		float sugarStart = sugar.getX();
		// Sugar before milk is refused: after 3.5 s the sugar sprite is still at its start X.
		tap(get(step2, "sugarShelf"));
		idle(3.5);
		assertEquals(sugarStart, sugar.getX(), 0);
		tap(get(step2, "milkShelf"));
		idle(1);
		tap(get(step2, "sugarShelf"));
		idle(3.2);
		assertEquals(sugarStart, sugar.getX(), 0);
		// The X check alone cannot tell a refused tap from a finished round trip; milkIn at full
		// alpha shows the milk has landed.
		assertEquals(1, ((Sprite) get(step2, "milkIn")).getAlpha(), 0);
		tap(get(step2, "sugarShelf"));
		idle(3.2);
		tap(get(step2, "flavorShelf"));
		idle(3.7);
		tap(get(step2, "btnNext"));
		assertTrue(current() instanceof Step3Blend);
	}

	@Test
	public void step3NextWorksOnlyAfterTheBlendAnimation() {
		playToStep(3);
		Step3Blend step3 = (Step3Blend) current();
		// Next does nothing before the blend; within 3 s the blend button swaps milkIn (alpha 0)
		// for beingBlend (alpha 1), and only then does Next lead to step 4.
		tap(get(step3, "btnNext"));
		assertSame(step3, current());
		tap(get(step3, "button"));
		idle(3);
		assertEquals(0, ((Sprite) get(step3, "milkIn")).getAlpha(), 0);
		assertEquals(1, ((Sprite) get(step3, "beingBlend")).getAlpha(), 0);
		tap(get(step3, "btnNext"));
		assertTrue(current() instanceof Step4Pouring);
	}

	@Test
	public void step4PoursFromTheJugThenNextWorks() {
		playToStep(4);
		Step4Pouring step4 = (Step4Pouring) current();
		// Next is refused until the jug has poured, and 3.5 s is enough for flavorInGlass to reach
		// full alpha.
		tap(get(step4, "btnNext"));
		assertSame(step4, current());
		tap(get(step4, "jug"));
		idle(3.5);
		assertEquals(1, ((Sprite) get(step4, "flavorInGlass")).getAlpha(), 0);
		tap(get(step4, "btnNext"));
		assertTrue(current() instanceof Step5Chilling);
	}

	@Test
	public void step5ClosesTheChillerAndFadesTheWaitTextThenNextWorks() {
		playToStep(5);
		Step5Chilling step5 = (Step5Chilling) current();
		tap(get(step5, "button"));
		// The open chiller is hidden at once; the wait text shows within 1 s, and Next is refused
		// while it shows; 2.2 s later its alpha is 0 and Next works.
		assertFalse(((Sprite) get(step5, "openChiller")).isVisible());
		idle(1);
		assertTrue(((Sprite) get(step5, "textWait")).getAlpha() > 0.9f);
		tap(get(step5, "btnNext"));
		assertSame(step5, current());
		idle(2.2);
		assertEquals(0, ((Sprite) get(step5, "textWait")).getAlpha(), 0);
		tap(get(step5, "btnNext"));
		assertTrue(current() instanceof Step6SelectGlass);
	}

	@Test
	public void step6ArrowsCycleTheGlassesLockingSevenToTwelve() {
		playToStep(6);
		Step6SelectGlass step6 = (Step6SelectGlass) current();
		Sprite glass = get(step6, "glass");
		// Next steps selectedGlass from 2 to 12 and wraps to 1; glasses 7 to 12 carry the lock
		// child and 1 to 6 do not.
		for (int n = 2; n <= 12; n++) {
			tap(get(step6, "btnNext"));
			assertEquals(n, ResourceManager.getInstance().selectedGlass);
			assertEquals("glass " + n, n > 6 ? 1 : 0, glass.getChildCount());
		}
		tap(get(step6, "btnNext"));
		assertEquals(1, ResourceManager.getInstance().selectedGlass);
		assertEquals(0, glass.getChildCount());
		// Back wraps from 1 to 12 and walks down to 7, all locked, which leaves glass 7 selected
		// for the purchase below.
		for (int n = 12; n >= 7; n--) {
			tap(get(step6, "btnBack"));
			assertEquals(n, ResourceManager.getInstance().selectedGlass);
			assertEquals("glass " + n, 1, glass.getChildCount());
		}
		// 10000 coins cover the glass; buying lowers the coins and removes the lock at once, and
		// after 3.2 s the dialog has closed, so a tap on the glass moves to step 7 with glass 7.
		GameEconomy.getInstance().setCurrency(10000);
		tap(glass);
		assertSame(SubSceneItemPurchase.getInstance(), step6.getChildScene());
		tap(get(SubSceneItemPurchase.getInstance(), "buttonBuy"));
		assertTrue(coins() < 10000);
		assertEquals(0, glass.getChildCount());
		idle(3.2);
		tap(glass);
		assertTrue(current() instanceof Step7Topping);
		assertEquals(7, ResourceManager.getInstance().selectedGlass);
	}

	@Test
	public void step7CategoriesSlideInAScrollerAndAnUnlockedItemIsPlaced() {
		playToStep(7);
		Step7Topping step7 = (Step7Topping) current();
		String[][] categories = { {"btnAddons", "scrAddons"}, {"btnIcings", "scrIcings"}, {"btnStraws", "scrStraws"},
				{"btnFruits", "scrFruits"}, {"btnCookies", "scrCookies"} };
		for (String[] category : categories) {
			int children = step7.getChildCount();
			Scroller scroller = get(step7, category[1]);
			tap(get(step7, category[0]));
			idle(1.1);
			// Each category button slides its scroller in to x = 10% of the camera width (72 for
			// 720) within 1.1 s; picking item 0 slides it back out to x = width and adds one child
			// to the scene.
			assertEquals(width() * 0.1f, scroller.getX(), 0.5);
			tap(item(scroller, 0));
			idle(1.1);
			assertEquals(width(), scroller.getX(), 0.5);
			assertEquals(children + 1, step7.getChildCount());
		}
		tap(get(step7, "btnWallpapers"));
		idle(1.1);
		tap(item(get(step7, "scrWallpaper"), 2));
		idle(1.1);
		List<String> sources = get(ResourceManager.getInstance().wallpapersTextureAtlas, "mTextureAtlasSources");
		// Wallpaper index 2 loads the third wallpaper file, read from the atlas's
		// mTextureAtlasSources; index 17, number 18, is locked and opens the purchase dialog.
		assertEquals("gfx/wallpapers/wallpaper(3).png", sources.get(0));
		tap(get(step7, "btnWallpapers"));
		idle(1.1);
		tap(item(get(step7, "scrWallpaper"), 17));
		assertSame(SubSceneItemPurchase.getInstance(), step7.getChildScene());
	}

	@Test
	public void step7NextPaysCoinsThenDrinkEmptiesTheGlassAndPlayAgainStartsOver() {
		playToStep(7);
		Step7Topping step7 = (Step7Topping) current();
		int before = coins();
		tap(get(step7, "btnNext"));
		idle(1.1);
		// The payout on Next falls between 50 and 150 coins, both ends included.
		assertTrue(coins() >= before + 50 && coins() <= before + 150);
		tap(get(step7, "evaluationOkButton"));
		idle(1.1);
		tap(get(step7, "btnDrink"));
		// Holding the glass for 1 s must lower cropIceCrushed by more than 30, and once the glass
		// is released the value stays put for the next second.
		int full = step7.cropIceCrushed;
		press(get(step7, "glass"), android.view.MotionEvent.ACTION_DOWN);
		idle(1);
		press(get(step7, "glass"), android.view.MotionEvent.ACTION_UP);
		int drunk = step7.cropIceCrushed;
		assertTrue(drunk < full - 30);
		idle(1);
		assertEquals(drunk, step7.cropIceCrushed);
		// SHOW_CB is cleared first, so the assertion below shows that play-again sets it back to
		// true.
		AppConsts.SHOW_CB = false;
		tap(get(step7, "btnPlayAgain"));
		assertTrue(current() instanceof Step1SelectFlavour);
		assertTrue(AppConsts.SHOW_CB);
	}

	@Test
	public void step7MainMenuReturnsToTheMenuAndTriesAnInterstitial() {
		playToStep(7);
		Step7Topping step7 = (Step7Topping) current();
		tap(get(step7, "btnNext"));
		idle(1.1);
		tap(get(step7, "evaluationOkButton"));
		idle(1.1);
		// The log is reset, so the interstitial line can only come from the main-menu tap; leaving
		// step 7 this way also sets wallpapersTextureAtlas to null.
		ShadowLog.reset();
		tap(get(step7, "btnMainMenu"));
		assertTrue(current() instanceof MainMenu);
		assertTrue(ShadowLog.getLogsForTag("MobileCore").stream().anyMatch(l -> l.msg.contains("showInterstitial")));
		assertNull(ResourceManager.getInstance().wallpapersTextureAtlas);
	}

	@Test
	public void backGoesOneStepBackEachTimeAndFromStep1ToTheMenu() {
		playToStep(7);
		Class<?>[] steps = { Step6SelectGlass.class, Step5Chilling.class, Step4Pouring.class, Step3Blend.class,
				Step2SugarFlavorMilk.class, Step1SelectFlavour.class, MainMenu.class };
		for (Class<?> step : steps) {
			back();
			assertSame(step, current().getClass());
		}
	}

	/** Which numbers of each of Step 7's six kinds start locked (flavours and glasses: in their steps' tests). */
	@Test
	public void eachItemKindLocksItsOwnRange() {
		playToStep(7);
		String[] scrollers = { "scrAddons", "scrIcings", "scrStraws", "scrFruits", "scrCookies", "scrWallpaper" };
		// firstLocked is the first 1-based number that carries a lock and count is the number of
		// items: addons 1 to 5 are free and 6 to 9 locked, while wallpapers 1 to 9 are free and 10
		// to 18 locked.
		int[] firstLocked = { 6, 8, 4, 9, 6, 10 };
		int[] count = { 9, 14, 6, 15, 10, 18 };
		for (int kind = 0; kind < scrollers.length; kind++) {
			Scroller scroller = get(current(), scrollers[kind]);
			for (int n = 1; n <= count[kind]; n++) {
				assertEquals(scrollers[kind] + " " + n, n >= firstLocked[kind] ? 1 : 0, ((Sprite) item(scroller, n - 1)).getChildCount());
			}
		}
	}
}
