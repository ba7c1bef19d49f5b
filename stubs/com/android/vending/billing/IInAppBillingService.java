/*
 * Stand-in for the store app's billing service interface, which no registry serves. There is no
 * service behind it here, so set-up reports billing unavailable and every purchase ends unpaid.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

	/** 0 when the given billing API version and item type are supported. */
	int isBillingSupported(int pApiVersion, String pPackageName, String pType) throws RemoteException;

	/** Bundle with int "RESPONSE_CODE" and, when that is 0, the PendingIntent "BUY_INTENT". */
	Bundle getBuyIntent(int pApiVersion, String pPackageName, String pSku, String pType,
			String pDeveloperPayload) throws RemoteException;

	/** 0 when the purchase was consumed and the item can be bought again. */
	int consumePurchase(int pApiVersion, String pPackageName, String pPurchaseToken) throws RemoteException;

	/**
	 * Base of a service implementation living in the same process. There is no remote proxy, as
	 * there is nothing to talk to here.
	 */
	abstract class Stub extends Binder implements IInAppBillingService {

		private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/** The local implementation behind pBinder, or null when it has none. */
		public static IInAppBillingService asInterface(IBinder pBinder) {
			final IInterface local = pBinder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IInAppBillingService) {
				return (IInAppBillingService) local;
			}
			return null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
