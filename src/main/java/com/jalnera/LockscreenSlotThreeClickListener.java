package com.jalnera;

import android.view.View;

class LockscreenSlotThreeClickListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenSlotThreeClickListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the picker for shortcut slot 3, but only in shortcut edit mode.
     */
    public void onClick(View v) {
        if (activity.shortcutEditMode == 1) {
            activity.showShortcutPicker(3);
        }
    }
}
