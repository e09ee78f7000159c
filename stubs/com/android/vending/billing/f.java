/*
 * Stand-in for the in-app billing helper (Google Play billing is not rebuilt here). It answers
 * unpaid: setup succeeds, the inventory holds no purchase, and a purchase never goes through.
 * Only a test's own call to purchaseForTest marks a product as bought (the inventory then owns it
 * and its purchase flow succeeds).
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class f {
    static final Set<String> owned = new HashSet<String>();

    public f(Context context, String base64PublicKey) {
    }

    /** For tests only: the inventory reports this product as bought from now on. */
    public static void purchaseForTest(String sku) {
        owned.add(sku);
    }

    /** For tests only: forgets every purchase set by purchaseForTest. */
    public static void clearPurchasesForTest() {
        owned.clear();
    }

    /** Dispose. */
    public void a() {
    }

    /** Ends an asynchronous operation; nothing runs asynchronously here. */
    public void b() {
    }

    /** Starts the setup and reports it to the listener. */
    public void a(l listener) {
        listener.a(new n(0, "ready"));
    }

    /**
     * Starts a purchase flow: there is no store, so it fails at once, unless a test's own call to
     * purchaseForTest has bought this product.
     */
    public void a(Activity activity, String sku, int requestCode, k listener) {
        if (owned.contains(sku)) {
            listener.a(new n(0, "bought " + sku), new p());
        } else {
            listener.a(new n(3, "no store to buy " + sku + " from"), null);
        }
    }

    /** Queries the inventory: only the products set by purchaseForTest are owned. */
    public void a(boolean querySkuDetails, List<String> skus, m listener) {
        listener.a(new n(0, "inventory read"), new o(new HashSet<String>(owned)));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
