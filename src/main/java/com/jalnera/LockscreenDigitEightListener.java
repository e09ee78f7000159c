/*
 * Forwards a tap on its key to the activity by passing the PIN digit "8" as a one-character
 * string.
 */
package com.jalnera;

import android.view.View;

class LockscreenDigitEightListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenDigitEightListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.addPinDigit("8");
    }
}
