/*
 * Forwards a tap on its key to the activity by passing the PIN digit "5" as a one-character
 * string.
 */
package com.jalnera;

import android.view.View;

class LockscreenDigitFiveListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenDigitFiveListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.addPinDigit("5");
    }
}
