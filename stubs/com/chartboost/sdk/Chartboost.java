// Stand-in for the Chartboost SDK (not served by any registry; ad networks can't be reached here):
// a network with no ad to give. Nothing is ever cached, every request is answered through the
// delegate as a load failure, and every call is logged under the tag "Chartboost".
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public final class Chartboost {
	private static final String TAG = "Chartboost";
	private static ChartboostDelegate delegate;

	private Chartboost() {
	}

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.i(TAG, "startWithAppId " + appId);
	}

	public static void setLoggingLevel(CBLogging.Level level) {
		Log.i(TAG, "setLoggingLevel " + level);
	}

	public static void setDelegate(ChartboostDelegate pDelegate) {
		delegate = pDelegate;
	}

	public static void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }
	public static void onStart(Activity activity) { Log.i(TAG, "onStart"); }
	public static void onStop(Activity activity) { Log.i(TAG, "onStop"); }
	public static void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }

	/** No ad is ever open, so the back press is never taken. */
	public static boolean onBackPressed() {
		return false;
	}

	public static boolean hasInterstitial(String location) {
		Log.i(TAG, "hasInterstitial " + location + ": false");
		return false;
	}

	public static void cacheInterstitial(String location) {
		request("cacheInterstitial", location);
	}

	/** With nothing cached, showing is a request that fails like a cache. */
	public static void showInterstitial(String location) {
		request("showInterstitial", location);
	}

	private static void request(String call, String location) {
		Log.i(TAG, call + " " + location);
		ChartboostDelegate d = delegate;
		if (d == null) {
			Log.i(TAG, "no delegate, " + location + ": " + CBError.CBImpressionError.NO_AD_FOUND);
			return;
		}
		if (!d.shouldRequestInterstitial(location)) {
			Log.i(TAG, "request declined by delegate " + location);
			return;
		}
		Log.i(TAG, "didFailToLoadInterstitial " + location + ": " + CBError.CBImpressionError.NO_AD_FOUND);
		d.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
	}
}
