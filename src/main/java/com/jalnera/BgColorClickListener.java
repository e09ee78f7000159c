/*
 * Background-colour control of the lockscreen setup screen. It forwards taps to showColorPicker,
 * choosing the argument from the screen's spinnerMode, which is read at tap time.
 */
package com.jalnera;

import android.view.View;

/**
 * Listener to make user interface interactive
 */
class BgColorClickListener implements View.OnClickListener {
    final SetupLockscreenLockscreenActivity activity;

    BgColorClickListener(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // spinnerMode 0 opens the colour picker with 0 and mode 1 with 3. Any other mode does
        // nothing.
        if (activity.spinnerMode == 0) {
            activity.showColorPicker(0);
        } else if (activity.spinnerMode == 1) {
            activity.showColorPicker(3);
        }
    }

}
