/*
 * Receives the outcome of a purchase started by FlashSupport.buy. Every failure is logged, and a
 * Toast appears only when result.c() is false. On success it opens the thank-you screen and calls
 * billingHelper.b().
 */
package com.jalnera;

import android.util.Log;
import android.widget.Toast;

class PurchaseFinishedListener implements com.android.vending.billing.k {
	@Override
	public void a(com.android.vending.billing.n result, com.android.vending.billing.p purchase) {
		Log.w("com.jalnera.beta", "mPurchaseFinishedListener" + result);
		if (FlashSupport.billingHelper == null) {
			Log.w("com.jalnera.beta", "Error Buy Item - " + result);
		} else if (result.a() == -1005) {
			Log.w("com.jalnera.beta", "Error Buy Item - " + result);
		} else if (!result.c()) {
			Log.w("com.jalnera.beta", "Error Buy Item - " + result);
			Toast.makeText(FlashSupport.activity, "Error, item could not be bought. Try again, please!", Toast.LENGTH_LONG).show();
		} else {
			Log.w("com.jalnera.beta", "Bought Item - " + result);
			// context is set by FlashSupport.init; while it is null the thank-you screen is
			// skipped.
			if (FlashSupport.context != null) {
				AttentiveUtils.startActivityByClass(SetupThankYouDialog.class, FlashSupport.context);
			}
			FlashSupport.billingHelper.b();
		}
	}
}
