package com.jalnera;

import android.view.View;

/**
 * Listener to make user interface interactive
 */
class ShowPageTwoClickListener implements View.OnClickListener {
    final SetupLockscreenLockscreenActivity activity;

    ShowPageTwoClickListener(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Opens the colour picker with 2 in both spinner modes, unlike the theme-mode listeners.
        activity.showColorPicker(2);
    }

}
