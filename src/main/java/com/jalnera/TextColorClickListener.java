/*
 * Click handler whose colour picker argument depends on the activity's spinnerMode. The mode is
 * read on each click, so switching the spinner changes what the same button opens without needing
 * a new listener.
 */
package com.jalnera;

import android.view.View;

/**
 * Listener to make user interface interactive
 */
class TextColorClickListener implements View.OnClickListener {

    final SetupLockscreenLockscreenActivity activity;

    TextColorClickListener(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // spinnerMode 0 opens the colour picker with 1 and mode 1 with 4. Any other spinnerMode is
        // ignored.
        if (activity.spinnerMode == 0) {
            activity.showColorPicker(1);
        } else if (activity.spinnerMode == 1) {
            activity.showColorPicker(4);
        }
    }

}
