/*
 * Click handler that opens the target of the selected notification. It sets userLeaveFlag and
 * notificationOpened to 1. A stored entry in notificationIntents goes to unlockAndLaunch as the
 * second argument. Otherwise an intent is built from the package in notificationTags, with the
 * call log used for com.android.phone. Both paths then call resetLockscreenState and
 * resumeNotifications.
 */
package com.jalnera;

import android.content.Intent;
import android.provider.CallLog;
import android.view.View;

class UnlockerClickListener implements View.OnClickListener {

    final LockscreenActivity activity;

    UnlockerClickListener(LockscreenActivity a) {
        activity = a;

    }
    @Override
    public void onClick(View v) {
        activity.userLeaveFlag = 1;
        activity.notificationOpened = 1;
        if (activity.notificationIntents.get(activity.selectedNotification) != null) {
            // One try wraps all three calls, so a failure in unlockAndLaunch also skips
            // resetLockscreenState and resumeNotifications.
            try {
                activity.unlockAndLaunch(null, activity.notificationIntents.get(activity.selectedNotification));
                activity.resetLockscreenState();
                activity.resumeNotifications();
            } catch (Exception e) {
            }
        } else {
            Intent launchIntent;
            String packageName = LockscreenActivity.packageOf(activity.notificationTags.get(activity.selectedNotification));
            // Phone notifications open the call log rather than the app's launch intent.
            if (packageName.equals("com.android.phone")) {
                launchIntent = new Intent (Intent.ACTION_VIEW, CallLog.Calls.CONTENT_URI);
            } else {
                launchIntent = activity.getPackageManager().getLaunchIntentForPackage(LockscreenActivity.packageOf(activity.notificationTags.get(activity.selectedNotification)));
            }
            // Both flags are added whichever intent was chosen. A package without a launch
            // intent gives none, and the unlock opens nothing.
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            activity.unlockAndLaunch(launchIntent,null);
            activity.resetLockscreenState();
            activity.resumeNotifications();
        }
    }
}
