/*
 * Forwards a tap on its key to the activity by passing the PIN digit "1" as a one-character
 * string.
 */
package com.jalnera;

import android.view.View;

class LockscreenDigitOneListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenDigitOneListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.addPinDigit("1");
    }
}
