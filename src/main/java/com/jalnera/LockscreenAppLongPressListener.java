/*
 * Handles a long press on the lockscreen entry bound to one index. It unlocks and fires the stored
 * pending intent if there is one, or else launches the app named by the tag at that index, then
 * resets the lockscreen state.
 */
package com.jalnera;

import android.app.PendingIntent;
import android.content.Intent;
import android.provider.CallLog;
import android.view.View;

class LockscreenAppLongPressListener implements View.OnLongClickListener {

    final LockscreenActivity activity;
    private final PendingIntent intent;
    private final int index;

    LockscreenAppLongPressListener(LockscreenActivity activity, PendingIntent pendingIntent, int i) {
        this.activity = activity;
        this.intent = pendingIntent;
        this.index = i;
    }

    public boolean onLongClick(View v) {
        activity.userLeaveFlag = 1;
        if (this.intent != null) {
            // Any exception from launching the pending intent is swallowed, and the state reset
            // after it is skipped too.
            try {
                activity.unlockAndLaunch(null, this.intent);
                activity.resetLockscreenState();
            } catch (Exception e) {
            }
        } else {
            Intent i;
            if (LockscreenActivity.packageOf(activity.notificationTags.get(this.index)).equals("com.android.phone")) {
                i = new Intent("android.intent.action.VIEW", CallLog.Calls.CONTENT_URI);
            } else {
                i = activity.getPackageManager().getLaunchIntentForPackage(LockscreenActivity.packageOf(activity.notificationTags.get(this.index)));
            }
            if (i != null) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            activity.unlockAndLaunch(i, null);
            activity.resetLockscreenState();
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
