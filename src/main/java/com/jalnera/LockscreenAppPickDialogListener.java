/*
 * Handles a choice in the shortcut picker. It stores the chosen package under the activity's
 * current shortcut key, reloads the shortcut icons and restarts the screen-off delay when
 * flashyShown is 0.
 */
package com.jalnera;

import android.content.DialogInterface;

class LockscreenAppPickDialogListener implements DialogInterface.OnClickListener {

    final LockscreenActivity activity;

    LockscreenAppPickDialogListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        AttentiveUtils.putStringPref(activity.shortcutPrefKey, activity.appPackages.get(which), activity.getBaseContext());
        activity.loadShortcutIcons();
        // The screen-off delay is restarted only when flashyShown is 0.
        if (activity.flashyShown == 0) {
            try {
                activity.screenOffHandler.removeCallbacks(activity.screenOffRunnable);
            } catch (Exception e) {
            }
            // Removing first leaves only one pending screen-off callback; the new runnable is
            // stored so the next pick can remove it.
            activity.screenOffHandler.postDelayed(activity.screenOffRunnable = new AppPickLockRunnable(this), activity.lockscreenTimeoutMs);
        }
    }
}
