/*
 * Forwards a tap on its key to the activity by passing the PIN digit "4" as a one-character
 * string.
 */
package com.jalnera;

import android.view.View;

class LockscreenDigitFourListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenDigitFourListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.addPinDigit("4");
    }
}
