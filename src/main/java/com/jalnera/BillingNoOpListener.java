/*
 * Implements the billing j callback type with no members of its own; FlashSupport keeps one
 * instance as emptyListener.
 */
package com.jalnera;

class BillingNoOpListener implements com.android.vending.billing.j {
}
