/*
 * A long-press handler that clears the PIN display through the activity. It returns true to
 * consume the press, so no click follows.
 */
package com.jalnera;

import android.view.View;

class LockscreenLongClickListener implements View.OnLongClickListener {

    final LockscreenActivity activity;

    LockscreenLongClickListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View v) {
        activity.clearPinDisplay();
        return true;
    }
}
