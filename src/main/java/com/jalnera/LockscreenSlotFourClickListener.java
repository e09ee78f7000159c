package com.jalnera;

import android.view.View;

class LockscreenSlotFourClickListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenSlotFourClickListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the picker for shortcut slot 4, but only in shortcut edit mode.
     */
    public void onClick(View v) {
        if (activity.shortcutEditMode == 1) {
            activity.showShortcutPicker(4);
        }
    }
}
