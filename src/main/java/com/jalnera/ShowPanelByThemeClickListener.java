/*
 * Click listener that opens the activity's panel matching spinnerMode. The mode is read at click
 * time, so a later change to it is seen.
 */
package com.jalnera;

import android.view.View;

/**
 * Listener to make user interface interactive
 */
class ShowPanelByThemeClickListener implements View.OnClickListener {

    final SetupLockscreenLockscreenActivity activity;

    ShowPanelByThemeClickListener(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The panel follows spinnerMode: 0 opens panel 0 and 1 opens panel 1. Other values do
        // nothing.
        if (activity.spinnerMode == 0) {
            activity.showPanel(0);
        } else if (activity.spinnerMode == 1) {
            activity.showPanel(1);
        }
    }

}
