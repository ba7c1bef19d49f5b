// Stand-in for the Airpush SDK's listener (not served by any registry; ad networks can't be
// reached here): the callbacks GameActivity implements.
package com.pqsjeymw.tlosmluh285486;

public interface AdListener {
	void noAdListener();
	void onAdCached(AdConfig.AdType adType);
	void onAdClickedListener();
	void onAdClosed();
	void onAdError(String error);
	void onAdExpandedListner();
	void onAdLoadedListener();
	void onAdLoadingListener();
	void onAdShowing();
	void onCloseListener();
	void onIntegrationError(String error);
}
