// Stand-in for the Airpush SDK (not served by any registry; ad networks can't be reached here):
// a network with no ad to give. A request is answered with noAdListener(), showing with
// onAdError(...) since nothing is ever cached; all is logged under the tag "Airpush".
package com.pqsjeymw.tlosmluh285486;

import android.app.Activity;
import android.util.Log;

public class Main {
	static final String TAG = "Airpush";

	public Main(Activity activity) {
		Log.i(TAG, "new Main");
	}

	public void startInterstitialAd(AdConfig.AdType adType) {
		Log.i(TAG, "startInterstitialAd " + adType + ": no ad");
		AdListener l = AdConfig.listener;
		if (l != null) {
			l.noAdListener();
		}
	}

	public void showCachedAd(AdConfig.AdType adType) {
		Log.i(TAG, "showCachedAd " + adType + ": nothing cached");
		AdListener l = AdConfig.listener;
		if (l != null) {
			l.onAdError("No cached " + adType + " ad");
		}
	}
}
