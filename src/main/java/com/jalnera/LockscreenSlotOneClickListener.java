package com.jalnera;

import android.view.View;

class LockscreenSlotOneClickListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenSlotOneClickListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the picker for shortcut slot 1, but only in shortcut edit mode.
     */
    public void onClick(View v) {
        if (activity.shortcutEditMode == 1) {
            activity.showShortcutPicker(1);
        }
    }
}
