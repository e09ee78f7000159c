/*
 * Handles a tap on a lockscreen notification row. It unlocks and fires the row's pending intent
 * when there is one; otherwise it launches the row's source app, or the call log for the phone
 * package.
 */
package com.jalnera;

import android.app.PendingIntent;
import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.widget.AdapterView;

class LockscreenAppItemClickListener implements AdapterView.OnItemClickListener {

    final LockscreenActivity activity;

    LockscreenAppItemClickListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.userLeaveFlag = 1;
        if (activity.notificationIntentList.get(position) != null) {
            activity.unlockAndLaunch(null, (PendingIntent) activity.notificationIntentList.get(position));
            return;
        }
        Intent intent;
        if (activity.notificationSources.get(position).equals("com.android.phone")) {
            intent = new Intent("android.intent.action.VIEW", CallLog.Calls.CONTENT_URI);
        } else {
            intent = activity.getPackageManager().getLaunchIntentForPackage(activity.notificationSources.get(position));
        }
        // getLaunchIntentForPackage gives null for a package with no launcher entry. That null is
        // still passed on to unlockAndLaunch; only adding the flags is skipped.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.unlockAndLaunch(intent, null);
    }
}
