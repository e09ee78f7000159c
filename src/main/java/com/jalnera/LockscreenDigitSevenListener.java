/*
 * Forwards a tap on its key to the activity by passing the PIN digit "7" as a one-character
 * string.
 */
package com.jalnera;

import android.view.View;

class LockscreenDigitSevenListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenDigitSevenListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.addPinDigit("7");
    }
}
