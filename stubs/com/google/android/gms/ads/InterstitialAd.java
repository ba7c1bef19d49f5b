// Stand-in for AdMob's interstitial (the Play services SDK isn't served by any registry reachable
// here; ad networks can't be reached): never loaded; every load is answered with no fill
// (onAdFailedToLoad(3)) and logged under the tag "AdMob".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	private static final String TAG = "AdMob";
	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String pAdUnitId) {
		adUnitId = pAdUnitId;
	}

	public void setAdListener(AdListener pListener) {
		listener = pListener;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "interstitial " + adUnitId + " loadAd " + request + ": no fill (" + AdRequest.ERROR_CODE_NO_FILL + ")");
		if (listener != null) {
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		}
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
		Log.i(TAG, "interstitial " + adUnitId + " show: nothing loaded");
	}
}
