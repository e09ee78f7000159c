/*
 * Forwards a tap on its view to the activity, which deletes a PIN digit.
 */
package com.jalnera;

import android.view.View;

class LockscreenDeletePinDigitClickListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenDeletePinDigitClickListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.deletePinDigit();
    }
}
