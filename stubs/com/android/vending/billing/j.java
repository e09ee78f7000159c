/*
 * Stand-in for the billing helper's listener type without callbacks (see f).
 */
package com.android.vending.billing;

public interface j {
}
