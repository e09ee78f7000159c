/*
 * Handles the billing helper's setup callback. Once the shared helper exists and result.c() is
 * true, it requests inventory for the four SKUs, and the answer goes to
 * FlashSupport.inventoryListener.
 */
package com.jalnera;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class BillingSetupListener implements com.android.vending.billing.l {
	@Override
	public void a(com.android.vending.billing.n result) {
		// FlashSupport.release() sets the helper to null, so it may already be gone when this
		// callback runs.
		if (FlashSupport.billingHelper == null) {
			Log.w("com.jalnera.beta", "mHelper=null - " + result.b());
		} else if (!result.c()) {
			Log.w("com.jalnera.beta", "mHelper=error - " + result.b());
		} else {
			Log.w("com.jalnera.beta", "mHelper=ok - " + result.b());
			List<String> additionalSkuList = new ArrayList<String>();
			additionalSkuList.add("attentive_vip_package");
			additionalSkuList.add("attentive_flashy_unlock");
			additionalSkuList.add("attentive_banner_unlock");
			additionalSkuList.add("attentive_lockscreen_unlock");
			FlashSupport.billingHelper.a(true, additionalSkuList, FlashSupport.inventoryListener);
		}
	}
}
