/*
 * Checks the game's ads through the real activity: which Chartboost locations are cached at start,
 * which interstitial a back press from the play screen shows, how Airpush's callbacks keep
 * AppConsts.AP_AVAILABLE current, and how long the banner stays hidden after its close button. Ad
 * calls are seen through the messages logged under each network's tag.
 */
package com.quararel.icecreamshakemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pqsjeymw.tlosmluh285486.AdConfig;
import com.quararel.icecreamshakemaker.utility.AppConsts;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends GameTestBase {

	/**
	 * True when any message kept under pTag contains pText, so checks made after ShadowLog.reset
	 * see only what was logged since.
	 */
	private static boolean logged(String pTag, String pText) {
		return ShadowLog.getLogsForTag(pTag).stream().anyMatch(l -> l.msg.contains(pText));
	}

	@Test
	public void theThreeChartboostLocationsAreCachedAtStart() {
		start();
		for (String location : new String[] { "Static", "MainMenu", "GameLoopEnd" }) {
			assertTrue(location, logged("Chartboost", "cacheInterstitial " + location));
		}
	}

	/** With no AdMob ad loaded, Airpush shows when it has one cached, MobileCore otherwise. */
	@Test
	public void theInterstitialFallsBackFromAdMobToACachedAirpushAdElseMobileCore() {
		startAtMenu();
		tap(get(current(), "playButton"));
		activity.onAdCached(AdConfig.AdType.smartwall);
		assertTrue(AppConsts.AP_AVAILABLE);
		// Reset here, so the Airpush message checked below can only come from this back press.
		ShadowLog.reset();
		back();
		assertTrue(current() instanceof MainMenu);
		assertTrue(logged("Airpush", "showCachedAd"));
		assertFalse(logged("MobileCore", "showInterstitial"));
		// The shown Airpush ad leaves AP_AVAILABLE false, so the second back press falls back to
		// MobileCore.
		assertFalse(AppConsts.AP_AVAILABLE);
		tap(get(current(), "playButton"));
		ShadowLog.reset();
		back();
		assertTrue(logged("MobileCore", "showInterstitial"));
		assertFalse(logged("Airpush", "showCachedAd"));
	}

	@Test
	public void airpushCallbacksKeepItsAvailabilityCurrent() {
		startAtMenu();
		activity.onAdCached(AdConfig.AdType.smartwall);
		activity.onAdShowing();
		assertFalse(AppConsts.AP_AVAILABLE);
		activity.onAdCached(AdConfig.AdType.smartwall);
		activity.onAdError("error");
		assertFalse(AppConsts.AP_AVAILABLE);
	}

	@Test
	public void theBannersCloseButtonHidesItForThirtySeconds() throws Exception {
		startAtMenu();
		View banner = activity.findViewById(R.id.layoutContainerAdMob);
		activity.findViewById(R.id.closeAd).performClick();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// At 29 s the banner is still hidden; at 30.5 s it is shown again.
		Thread.sleep(29000);
		idle(0.1);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		Thread.sleep(1500);
		idle(0.1);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
}
