/*
 * Forwards a tap on its key to the activity by passing the PIN digit "9" as a one-character
 * string.
 */
package com.jalnera;

import android.view.View;

class LockscreenDigitNineListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenDigitNineListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.addPinDigit("9");
    }
}
