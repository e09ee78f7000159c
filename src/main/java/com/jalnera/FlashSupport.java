/*
 * Holds the app's billing state in static fields shared by the billing listeners. setup builds the
 * helper and calls init, which registers a BillingSetupListener; that listener requests inventory,
 * and BillingInventoryListener then writes purchaseState, whose digits the has… checks read. buy
 * stores the item and activity, then starts a purchase whose outcome goes to
 * PurchaseFinishedListener. After release the helper is null, so init and buy need setup to run
 * again first.
 */
package com.jalnera;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class FlashSupport {
	static com.android.vending.billing.f billingHelper;
	static Context context;
	/**
	 * Digit i is '1' when the i-th SKU (vip, flashy, banner, lockscreen) is owned; the has… checks
	 * read indices 0 to 3.
	 */
	static String purchaseState = "0000000";
	static String vipPackageState = "null";
	static String flashyUnlockState = "null";
	static String bannerUnlockState = "null";
	static String lockscreenUnlockState = "null";
	static String pendingItem = "";
	static Activity activity = null;

	static com.android.vending.billing.m inventoryListener = new BillingInventoryListener();
	private static com.android.vending.billing.k purchaseListener = new PurchaseFinishedListener();
	static com.android.vending.billing.j emptyListener = new BillingNoOpListener();

	public static void release() {
		if (billingHelper != null) billingHelper.a();
		billingHelper = null;
	}

	public static void init(Context contextt) {
		purchaseState = "0000000";
		context = contextt;
		try {
			billingHelper.b();
		} catch (Exception error) {
		}
		billingHelper.a(new BillingSetupListener());

	}

	public static void buy(String item, Activity activity) {
		Log.w("com.jalnera.beta", "BuySet");
		pendingItem = item;
		FlashSupport.activity = activity;
		try {
			billingHelper.b();
		} catch (Exception error) {
		}
		if (billingHelper == null) {
			Log.w("com.jalnera.beta", "error");
		}
		billingHelper.a(activity, item, 0, purchaseListener);
	}


	public static void setup(Context context) {
		billingHelper = new com.android.vending.billing.f(context, "BASE64_PUBLIC_KEY_PLACEHOLDER");
		init(context);
	}

	public static boolean hasVipOrLockscreen() {
		// Digit 0 is vip and digit 3 is lockscreen, so "1000" and "0001" both give true.
		return (Character.toString(purchaseState.charAt(0)).equals("1") || Character.toString(purchaseState.charAt(3)).equals("1"));

	}

	public static boolean hasVipOrBanner() {
		return (Character.toString(purchaseState.charAt(0)).equals("1") || Character.toString(purchaseState.charAt(2)).equals("1"));

	}

	public static boolean hasVipOrFlashy() {
		return (Character.toString(purchaseState.charAt(0)).equals("1") || Character.toString(purchaseState.charAt(1)).equals("1"));

	}
}
