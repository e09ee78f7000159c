/*
 * Click listener for the third InfoCenter row: it starts the watchdog when needed, then refreshes
 * the icons and broadcasts navigationdrawerItem.
 */
package com.jalnera;

import android.content.Intent;
import android.view.View;

/**
 * InfoCenter row 3 (InfoCenterToggle step 3, the lockscreen service): starts the watchdog service
 * if it is not running.
 */
class NotificationBlock3ClickListener implements View.OnClickListener {

    final HelpCenterFragment host;

    NotificationBlock3ClickListener(HelpCenterFragment host) {
        this.host = host;
    }

    public void onClick(View v) {
        // Called before refreshIcons, so the icons are redrawn after the start request.
        AttentiveUtils.ensureWatchdogRunning(host.context);
        host.refreshIcons();

        Intent i = new Intent("navigationdrawerItem");
        i.putExtra("refreshCounter", 1);
        host.context.sendBroadcast(i);
    }
}
