/*
 * Forwards a tap on its view to the activity's resumeNotifications method; it holds no state
 * beyond the activity reference.
 */
package com.jalnera;

import android.view.View;

class LockscreenResumeNotificationsClickListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenResumeNotificationsClickListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.resumeNotifications();
    }
}
