// Stand-in for AdMob's banner (the Play services SDK isn't served by any registry reachable
// here; ad networks can't be reached): an empty view, inflated from layout XML, that answers
// every load with no fill (onAdFailedToLoad(3)) and logs it under the tag "AdMob".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private final String adUnitId;
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		String id = null;
		for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
			if ("adUnitId".equals(attrs.getAttributeName(i))) {
				id = attrs.getAttributeValue(i);
			}
		}
		adUnitId = id;
	}

	public void setAdListener(AdListener pListener) {
		listener = pListener;
	}

	public void loadAd(AdRequest request) {
		Log.i("AdMob", "banner " + adUnitId + " loadAd " + request + ": no fill (" + AdRequest.ERROR_CODE_NO_FILL + ")");
		AdListener l = listener;
		if (l != null) {
			l.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		}
	}
}
