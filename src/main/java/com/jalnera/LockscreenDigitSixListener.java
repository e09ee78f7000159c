/*
 * Forwards a tap on its key to the activity by passing the PIN digit "6" as a one-character
 * string.
 */
package com.jalnera;

import android.view.View;

class LockscreenDigitSixListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenDigitSixListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.addPinDigit("6");
    }
}
