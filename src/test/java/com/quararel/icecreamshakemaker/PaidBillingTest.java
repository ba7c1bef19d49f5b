/*
 * The @Before method registers a resolve entry and a bind target for the billing bind intent, so
 * the game's billing connection receives mPaidStore. When the store scene asks for a buy intent,
 * getBuyIntent records the sku in mSku. buy() echoes that sku back as the purchase data of an
 * activity result on RC_REQUEST. Purchases the game accepts are consumed, and their tokens collect
 * in mConsumed, so the tests check both the coins and the consumption count.
 */
package com.quararel.icecreamshakemaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.quararel.icecreamshakemaker.arch.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A paid billing service of the tests' own, bound where the store app's would be, to check the crediting. */
public class PaidBillingTest extends GameTestBase {
	private final List<String> mConsumed = new ArrayList<String>();
	private String mSku;

	private final IInAppBillingService.Stub mPaidStore = new IInAppBillingService.Stub() {
		@Override
		public int isBillingSupported(int pApiVersion, String pPackageName, String pType) {
			// 0 reports billing as supported, so the game's billing set-up succeeds.
			return 0;
		}

		@Override
		public Bundle getBuyIntent(int pApiVersion, String pPackageName, String pSku, String pType, String pPayload) {
			// Kept so that buy() can return the same productId the game asked for.
			mSku = pSku;
			Bundle buy = new Bundle();
			buy.putInt("RESPONSE_CODE", 0);
			buy.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
					new Intent("buy"), PendingIntent.FLAG_IMMUTABLE));
			return buy;
		}

		@Override
		public int consumePurchase(int pApiVersion, String pPackageName, String pPurchaseToken) {
			mConsumed.add(pPurchaseToken);
			return 0;
		}
	};

	@Before
	public void bindPaidStore() {
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		ResolveInfo info = new ResolveInfo();
		info.serviceInfo = new ServiceInfo();
		info.serviceInfo.packageName = "com.android.vending";
		info.serviceInfo.name = "BillingService";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, info);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", "BillingService"), mPaidStore);
	}

	private void buy(String pOffer, int pResultCode) {
		tap(get(ResourceManager.getInstance().stepStore, pOffer));
		// The data always carries RESPONSE_CODE 0 and a token of "token-" plus the sku, so only
		// pResultCode decides whether a purchase counts.
		Intent result = new Intent().putExtra("RESPONSE_CODE", 0)
				.putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + mSku + "\",\"purchaseToken\":\"token-" + mSku + "\"}");
		shadowOf(activity).callOnActivityResult(ResourceManager.getInstance().RC_REQUEST, pResultCode, result);
		idle(0.1);
	}

	@Test
	public void completedPurchasesOfTheThreeOffersAreConsumedAndCredited() {
		tap(get(startAtMenu(), "btnStore"));
		buy("offer1", Activity.RESULT_OK);
		// Offers 1 to 3 credit 3000, 10000 and 30000 on top of the 200 bonus; the HUD's 43200 is
		// 200 + 3000 + 10000 + 30000, and each of the three purchases is consumed once.
		assertEquals(200 + 3000, coins());
		buy("offer2", Activity.RESULT_OK);
		assertEquals(200 + 3000 + 10000, coins());
		buy("offer3", Activity.RESULT_OK);
		assertEquals(200 + 3000 + 10000 + 30000, coins());
		assertEquals(3, mConsumed.size());
		assertEquals("43200", SubSceneItemPurchase.getInstance().totalScoreText.getText().toString());
	}

	@Test
	public void aCancelledPurchaseGivesNothing() {
		tap(get(startAtMenu(), "btnStore"));
		buy("offer3", Activity.RESULT_CANCELED);
		// RESULT_CANCELED credits and consumes nothing, even though the data holds RESPONSE_CODE
		// 0.
		assertEquals(200, coins());
		assertEquals(0, mConsumed.size());
	}
}
