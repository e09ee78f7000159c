/*
 * Forwards a tap on its view to the activity's removeSelectedNotification method; it holds no
 * state beyond the activity reference.
 */
package com.jalnera;

import android.view.View;

class LockscreenRemoveNotificationClickListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenRemoveNotificationClickListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.removeSelectedNotification();
    }
}
