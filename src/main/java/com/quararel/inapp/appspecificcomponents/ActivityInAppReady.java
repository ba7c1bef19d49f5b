package com.quararel.inapp.appspecificcomponents;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quararel.icecreamshakemaker.arch.ResourceManager;
import com.quararel.icecreamshakemaker.inapp.IabHelper;
import com.quararel.icecreamshakemaker.utility.Utility;

import org.andengine.ui.activity.fragments.compatibility.LayoutGameFragment;

/**
 * Game activity base that sells the store's coin offers. A bought offer is consumed at once, so it
 * can be bought again, and only then credited to the player.
 */
public abstract class ActivityInAppReady extends LayoutGameFragment {

	private static final String TAG_INAPP = "ActivityInAppReady";

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		ResourceManager.getInstance().mHelper = new IabHelper(this);
		// A failed set-up is only logged here; the player is told when trying to buy.
		ResourceManager.getInstance().mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabHelper.IabResult pResult) {
				Log.d(TAG_INAPP, "In-app billing set-up: " + pResult.getMessage());
			}
		});
	}

	@Override
	protected void onDestroy() {
		ResourceManager.getInstance().mHelper.dispose();
		super.onDestroy();
	}

	/**
	 * Starts buying pProductId, one of AppConstsInApp.INAPPITEMS_PRODUCTID. The store's tiles call
	 * this from the engine's update thread, so the flow is moved to the UI thread.
	 */
	public void launchInAppFlow(final String pProductId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ResourceManager.getInstance().mHelper.launchPurchaseFlow(ActivityInAppReady.this, pProductId,
						ResourceManager.getInstance().RC_REQUEST, mPurchaseFinishedListener);
			}
		});
	}

	@Override
	protected void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
		if (!ResourceManager.getInstance().mHelper.handleActivityResult(pRequestCode, pResultCode, pData)) {
			super.onActivityResult(pRequestCode, pResultCode, pData);
		}
	}

	/**
	 * Offer i + 1 of the store is credited for product id i, and only after the consume succeeded.
	 * A failed, cancelled or unavailable purchase gives nothing and is shown in a Toast.
	 */
	private final IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabHelper.IabResult pResult, String pSku, String pPurchaseToken) {
			if (!pResult.isSuccess()) {
				Utility.showToast(ActivityInAppReady.this, pResult.getMessage());
				return;
			}
			if (!ResourceManager.getInstance().mHelper.consume(pPurchaseToken)) {
				Utility.showToast(ActivityInAppReady.this, "Purchase could not be completed.");
				return;
			}
			for (int i = 0; i < AppConstsInApp.INAPPITEMS_PRODUCTID.length; i++) {
				if (AppConstsInApp.INAPPITEMS_PRODUCTID[i].equals(pSku)) {
					ResourceManager.getInstance().stepStore.offer(i + 1);
				}
			}
		}
	};
}
