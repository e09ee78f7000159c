/*
 * Stand-in for the billing helper's purchase-finished listener (see f).
 */
package com.android.vending.billing;

public interface k {
    void a(n result, p purchase);
}
