/*
 * Turns an inventory result into FlashSupport's shared flags. purchaseState gets one digit per
 * SKU, in the fixed order vip, flashy, banner, lockscreen, and FlashSupport's has… checks read
 * those digits by index. Four per-SKU state strings are also copied from inv.a(sku).b().
 */
package com.jalnera;

import android.util.Log;

class BillingInventoryListener implements com.android.vending.billing.m {
	@Override
	public void a(com.android.vending.billing.n result, com.android.vending.billing.o inv) {
		// When result.d() is true the flags fall back to all zeros, so every has… check in
		// FlashSupport returns false.
		if (result.d()) {
			FlashSupport.purchaseState = "0000000";
			Log.w("com.jalnera.beta", "Inventory=error - " + result.b());
		} else {
			// Emptied so the four appends below fill indices 0 to 3; owning only vip and banner
			// gives "1010".
			FlashSupport.purchaseState = "";
			Log.w("com.jalnera.beta", "Inventory=ok - " + result.b());
			if (inv.b("attentive_vip_package")) {
				FlashSupport.purchaseState = FlashSupport.purchaseState + "1";

			} else {
				FlashSupport.purchaseState = FlashSupport.purchaseState + "0";
			}
			if (inv.b("attentive_flashy_unlock")) {
				FlashSupport.purchaseState = FlashSupport.purchaseState + "1";

			} else {
				FlashSupport.purchaseState = FlashSupport.purchaseState + "0";
			}
			if (inv.b("attentive_banner_unlock")) {
				FlashSupport.purchaseState = FlashSupport.purchaseState + "1";

			} else {
				FlashSupport.purchaseState = FlashSupport.purchaseState + "0";
			}

			if (inv.b("attentive_lockscreen_unlock")) {
				FlashSupport.purchaseState = FlashSupport.purchaseState + "1";

			} else {
				FlashSupport.purchaseState = FlashSupport.purchaseState + "0";
			}

			FlashSupport.vipPackageState = inv.a("attentive_vip_package").b();
			FlashSupport.flashyUnlockState = inv.a("attentive_flashy_unlock").b();
			FlashSupport.bannerUnlockState = inv.a("attentive_banner_unlock").b();
			FlashSupport.lockscreenUnlockState = inv.a("attentive_lockscreen_unlock").b();
			Log.w("com.jalnera.beta", "Purchases=" + FlashSupport.purchaseState);

			FlashSupport.billingHelper.b();
		}
	}
}
