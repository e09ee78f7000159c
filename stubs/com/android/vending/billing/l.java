/*
 * Stand-in for the billing helper's setup-finished listener (see f).
 */
package com.android.vending.billing;

public interface l {
    void a(n result);
}
