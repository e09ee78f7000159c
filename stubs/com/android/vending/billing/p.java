/*
 * Stand-in for the billing helper's purchase record (see f).
 */
package com.android.vending.billing;

public class p {
}
