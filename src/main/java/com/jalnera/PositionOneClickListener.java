/*
 * Selects position 1 on the lockscreen setup activity. If selectedPosition is still -1 afterwards,
 * it sets clickState to 2 and starts the overlay.
 */
package com.jalnera;

import android.view.View;

class PositionOneClickListener implements View.OnClickListener {

    final SetupLockscreenLockscreenActivity activity;

    PositionOneClickListener(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.setPosition(1, 0);
        if (activity.selectedPosition == -1) {
            activity.clickState = 2;
            activity.startOverlay();
        }
    }

}
