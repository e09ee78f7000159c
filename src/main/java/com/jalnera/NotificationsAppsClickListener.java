/*
 * On click, refreshes the fragment's icons and then starts SetupNotificationsAppsActivity with the
 * fragment's context field.
 */
package com.jalnera;

import android.view.View;

class NotificationsAppsClickListener implements View.OnClickListener {
    final HelpCenterFragment activity;

    NotificationsAppsClickListener(HelpCenterFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshIcons();

        AttentiveUtils.startActivityByClass(SetupNotificationsAppsActivity.class, activity.context);
    }
}
