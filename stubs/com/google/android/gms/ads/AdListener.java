// Stand-in for AdMob's listener (the Play services SDK isn't served by any registry reachable
// here): the callbacks the game overrides, and the no-fill answer the stand-in gives.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdOpened() {}
	public void onAdClosed() {}
	public void onAdFailedToLoad(int errorCode) {}
}
