/*
 * Forwards a tap on its key to the activity by passing the PIN digit "0" as a one-character
 * string.
 */
package com.jalnera;

import android.view.View;

class LockscreenDigitZeroListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenDigitZeroListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.addPinDigit("0");
    }
}
