/*
 * Forwards a tap on its view to the activity's hidePinPad method, and holds no other state.
 */
package com.jalnera;

import android.view.View;

class LockscreenHidePinPadClickListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenHidePinPadClickListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.hidePinPad();
    }
}
