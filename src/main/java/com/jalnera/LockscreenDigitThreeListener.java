/*
 * Forwards a tap on its key to the activity by passing the PIN digit "3" as a one-character
 * string.
 */
package com.jalnera;

import android.view.View;

class LockscreenDigitThreeListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenDigitThreeListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.addPinDigit("3");
    }
}
