/*
 * Stand-in for the billing helper's result: a response code (0 is success, -1005 the user's
 * cancel) and a message (see f).
 */
package com.android.vending.billing;

public class n {
    final int response;
    final String message;

    public n(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int a() {
        return response;
    }

    public String b() {
        return message;
    }

    public boolean c() {
        return response == 0;
    }

    public boolean d() {
        return !c();
    }

    @Override
    public String toString() {
        return message + " (" + response + ")";
    }
}
