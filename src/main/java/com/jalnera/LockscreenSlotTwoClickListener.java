package com.jalnera;

import android.view.View;

class LockscreenSlotTwoClickListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenSlotTwoClickListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the picker for shortcut slot 2, but only in shortcut edit mode.
     */
    public void onClick(View v) {
        if (activity.shortcutEditMode == 1) {
            activity.showShortcutPicker(2);
        }
    }
}
