/*
 * Click handler that calls the activity's resumeNotifications and then resetNotificationTimeout,
 * in that order.
 */
package com.jalnera;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final LockscreenActivity activity;

    ResetClickListener(LockscreenActivity a) {
        activity = a;

    }
    @Override
    public void onClick(View v) {
            activity.resumeNotifications();
            activity.resetNotificationTimeout();
    }
}
