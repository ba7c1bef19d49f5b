// Stand-in for the MobileCore SDK (not served by any registry; ad networks can't be reached here):
// a network with no ad to give. Units initialise, but every load fails and nothing is ever shown;
// answers go to the current AdUnitEventListener and every call is logged under "MobileCore".
// Load and show never answer AD_UNIT_DISMISSED, AD_UNIT_INIT_FAILED or AD_UNIT_CLICK: the game
// reloads on those, which would recurse.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public final class MobileCore {
	private static final String TAG = "MobileCore";
	private static AdUnitEventListener listener;

	private MobileCore() {
	}

	public enum AD_UNITS { STICKEEZ, INTERSTITIAL }

	public enum AD_UNIT_TRIGGER { DEFAULT }

	public enum LOG_TYPE { DEBUG }

	public enum EStickeezPosition { MIDDLE_LEFT }

	public static void setAdUnitEventListener(AdUnitEventListener pListener) {
		listener = pListener;
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
		Log.i(TAG, "init " + devHash + " " + logType);
		for (AD_UNITS unit : units) {
			answer(unit, AdUnitEventListener.EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED);
		}
	}

	public static void loadAdUnit(AD_UNITS unit, AD_UNIT_TRIGGER trigger) {
		Log.i(TAG, "loadAdUnit " + unit + " " + trigger);
		answer(unit, AdUnitEventListener.EVENT_TYPE.AD_UNIT_LOAD_ERROR, trigger);
	}

	/** @param callback the game passes null; nothing is ever shown, so it is never used */
	public static void showInterstitial(Activity activity, AD_UNIT_TRIGGER trigger, Object callback) {
		Log.i(TAG, "showInterstitial " + AD_UNITS.INTERSTITIAL + " " + trigger);
		answer(AD_UNITS.INTERSTITIAL, AdUnitEventListener.EVENT_TYPE.AD_UNIT_NOT_READY, trigger);
	}

	public static void showStickee(Activity activity, AD_UNIT_TRIGGER trigger) {
		Log.i(TAG, "showStickee " + AD_UNITS.STICKEEZ + " " + trigger);
		answer(AD_UNITS.STICKEEZ, AdUnitEventListener.EVENT_TYPE.AD_UNIT_NOT_READY, trigger);
	}

	public static boolean isStickeeShowing() {
		return false;
	}

	public static void setStickeezPosition(EStickeezPosition position) {
		Log.i(TAG, "setStickeezPosition " + position);
	}

	private static void answer(AD_UNITS unit, AdUnitEventListener.EVENT_TYPE event, AD_UNIT_TRIGGER... triggers) {
		Log.i(TAG, "event " + unit + " " + event);
		AdUnitEventListener l = listener;
		if (l != null) {
			l.onAdUnitEvent(unit, event, triggers);
		}
	}
}
