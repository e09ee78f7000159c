/*
 * Stand-in for the billing helper's inventory-finished listener (see f).
 */
package com.android.vending.billing;

public interface m {
    void a(n result, o inventory);
}
