package com.quararel.icecreamshakemaker.inapp;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the store app's billing service (in-app billing version 3): binds to it, checks that
 * one-time products are supported, starts the buy screen, reads its result and consumes bought
 * items so they can be bought again. Signatures are not verified: the service's answer is what
 * counts. Every call runs on the calling (main) thread.
 */
public class IabHelper {

	public static final int BILLING_API_VERSION = 3;

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

	public static final String ITEM_TYPE_INAPP = "inapp";

	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
	public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

	private static final String TAG = "IabHelper";

	/** Response code of a billing call, with a message that can be shown to the player. */
	public static class IabResult {
		private final int mResponse;
		private final String mMessage;

		public IabResult(int pResponse, String pMessage) {
			mResponse = pResponse;
			mMessage = pMessage;
		}

		public boolean isSuccess() {
			return mResponse == BILLING_RESPONSE_RESULT_OK;
		}

		public String getMessage() {
			return mMessage;
		}
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult pResult);
	}

	/** pSku and pPurchaseToken are set only when the purchase succeeded. */
	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult pResult, String pSku, String pPurchaseToken);
	}

	private final Context mContext;
	private IInAppBillingService mService;
	private ServiceConnection mServiceConn;
	/** True once the service is bound and supports one-time products. */
	private boolean mSetupDone = false;
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(Context pContext) {
		mContext = pContext;
	}

	/**
	 * Binds to the store's billing service. Without a store app installed, the listener hears at
	 * once that billing is unavailable; otherwise it hears when the service has connected.
	 */
	public void startSetup(final OnIabSetupFinishedListener pListener) {
		final Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		if (mContext.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
			pListener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device."));
			return;
		}
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName pName, IBinder pService) {
				mService = IInAppBillingService.Stub.asInterface(pService);
				if (mService == null) {
					pListener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
							"Billing service unavailable on device."));
					return;
				}
				int response;
				try {
					response = mService.isBillingSupported(BILLING_API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
				} catch (RemoteException e) {
					response = BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
				}
				mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
				pListener.onIabSetupFinished(new IabResult(response,
						mSetupDone ? "Setup successful." : "In-app billing is not supported (response " + response + ")."));
			}

			@Override
			public void onServiceDisconnected(ComponentName pName) {
				mService = null;
				mSetupDone = false;
			}
		};
		mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Opens the store's buy screen for pSku. Its result comes back to the activity's
	 * onActivityResult with pRequestCode, which must pass it to handleActivityResult; the listener
	 * hears then. When the buy screen cannot be opened, the listener hears at once.
	 */
	public void launchPurchaseFlow(Activity pAct, String pSku, int pRequestCode,
			OnIabPurchaseFinishedListener pListener) {
		if (!mSetupDone) {
			pListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"In-app purchases are not available on this device."), null, null);
			return;
		}
		try {
			final Bundle buyIntentBundle = mService.getBuyIntent(BILLING_API_VERSION, mContext.getPackageName(),
					pSku, ITEM_TYPE_INAPP, "");
			final int response = buyIntentBundle.getInt(RESPONSE_CODE);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				pListener.onIabPurchaseFinished(new IabResult(response,
						"Unable to buy the item (response " + response + ")."), null, null);
				return;
			}
			final PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
			mRequestCode = pRequestCode;
			mPurchaseListener = pListener;
			pAct.startIntentSenderForResult(pendingIntent.getIntentSender(), pRequestCode, new Intent(), 0, 0, 0);
		} catch (RemoteException e) {
			Log.e(TAG, "getBuyIntent failed", e);
			pListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR,
					"Purchase failed: the store could not be reached."), null, null);
		} catch (IntentSender.SendIntentException e) {
			Log.e(TAG, "buy intent could not be sent", e);
			mPurchaseListener = null;
			pListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR,
					"Purchase failed: the store could not be opened."), null, null);
		}
	}

	/**
	 * Takes the buy screen's result. Returns false when no purchase is waiting for a result with
	 * pRequestCode, so the activity handles the result itself.
	 */
	public boolean handleActivityResult(int pRequestCode, int pResultCode, Intent pData) {
		if (mPurchaseListener == null || pRequestCode != mRequestCode) {
			return false;
		}
		final OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;
		if (pResultCode == Activity.RESULT_OK && pData != null
				&& pData.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_ERROR) == BILLING_RESPONSE_RESULT_OK
				&& pData.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA) != null) {
			try {
				final JSONObject purchase = new JSONObject(pData.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA));
				listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful."),
						purchase.getString("productId"), purchase.getString("purchaseToken"));
			} catch (JSONException e) {
				Log.e(TAG, "purchase data could not be read", e);
				listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR,
						"Purchase failed: the store's answer could not be read."), null, null);
			}
		} else if (pResultCode == Activity.RESULT_CANCELED) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED,
					"Purchase cancelled."), null, null);
		} else {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Purchase failed."), null, null);
		}
		return true;
	}

	/** Uses up a bought item so it can be bought again. True when the store accepted it. */
	public boolean consume(String pPurchaseToken) {
		try {
			return mService.consumePurchase(BILLING_API_VERSION, mContext.getPackageName(), pPurchaseToken)
					== BILLING_RESPONSE_RESULT_OK;
		} catch (RemoteException e) {
			Log.e(TAG, "consumePurchase failed", e);
			return false;
		}
	}

	/** Unbinds from the billing service. The helper cannot be used afterwards. */
	public void dispose() {
		if (mServiceConn != null) {
			mContext.unbindService(mServiceConn);
		}
		mServiceConn = null;
		mService = null;
		mSetupDone = false;
		mPurchaseListener = null;
	}
}
