/*
 * Click listener for the second InfoCenter row: it refreshes the icons, opens the system
 * accessibility settings and broadcasts navigationdrawerItem.
 */
package com.jalnera;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * InfoCenter row 2 (InfoCenterToggle step 2, the accessibility service): opens Android's
 * accessibility settings, where only the user can turn it on.
 */
class NotificationBlock2ClickListener implements View.OnClickListener {

    final HelpCenterFragment host;

    NotificationBlock2ClickListener(HelpCenterFragment host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.refreshIcons();
        host.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));

        // Sent at once, before the user has changed anything in the settings screen.
        Intent i = new Intent("navigationdrawerItem");
        i.putExtra("refreshCounter", 1);
        host.context.sendBroadcast(i);
    }
}
