/*
 * Click listener that keeps the SetupLockscreenLockscreenActivity it belongs to and, on each tap,
 * asks that activity to show its colour picker.
 */
package com.jalnera;

import android.view.View;

/**
 * Listener to make user interface interactive
 */
class IconColorClickListener implements View.OnClickListener {
    final SetupLockscreenLockscreenActivity activity;

    IconColorClickListener(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Opens the colour picker with 2 in both spinner modes, unlike the other colour listeners.
        activity.showColorPicker(2);
    }

}
