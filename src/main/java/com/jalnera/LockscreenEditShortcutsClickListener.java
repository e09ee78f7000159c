/*
 * Click listener that shares LockscreenActivity's shortcutEditMode field with the activity; the
 * shortcuts are hidden before the flag is cleared, so during hideShortcuts the field still reads
 * 1.
 */
package com.jalnera;

import android.view.View;

class LockscreenEditShortcutsClickListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenEditShortcutsClickListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Acts only in shortcut edit mode, then leaves it by resetting the flag to 0.
     */
    public void onClick(View v) {
        if (activity.shortcutEditMode == 1) {
            activity.hideShortcuts();
            activity.shortcutEditMode = 0;
        }
    }
}
