/*
 * Forwards a tap on its key to the activity by passing the PIN digit "2" as a one-character
 * string.
 */
package com.jalnera;

import android.view.View;

class LockscreenDigitTwoListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenDigitTwoListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.addPinDigit("2");
    }
}
