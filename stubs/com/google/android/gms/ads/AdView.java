// Stand-in for AdMob's banner (the Play services SDK isn't served by any registry reachable
// here; ad networks can't be reached): an empty view, inflated from layout XML, that answers
// every load with no fill (onAdFailedToLoad(3)) and logs it under the tag "AdMob".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener pListener) {
		listener = pListener;
	}

	public void loadAd(AdRequest request) {
		Log.i("AdMob", "banner loadAd " + request + ": no fill (" + AdRequest.ERROR_CODE_NO_FILL + ")");
		if (listener != null) {
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		}
	}
}
