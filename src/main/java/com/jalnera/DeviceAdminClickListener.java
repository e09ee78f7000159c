/*
 * Toggles device-admin access from the help center. When admin is off it opens the system screen
 * that asks the user to grant it; when on it removes the admin and greys out the matching info
 * row. In both cases the icons are refreshed first, and afterwards a broadcast asks the navigation
 * drawer to refresh its counters.
 */
package com.jalnera;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

/**
 * Listener to make user interface interactive.
 */
class DeviceAdminClickListener implements View.OnClickListener {

    final HelpCenterFragment host;

    DeviceAdminClickListener(HelpCenterFragment host) {
        this.host = host;
    }

    public void onClick(View v) {

        // refresh the icons every time a button is clicked
        host.refreshIcons();

        // The admin component is LockscreenService; the same name is used both to request and to
        // remove access.
        ComponentName devAdminReceiver = new ComponentName(host.context, LockscreenService.class);

        // Check to see if Device Admin functionality is enabled
        if(!AttentiveUtils.isAdminActive(host.rootView.getContext())) {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, devAdminReceiver);
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "This access is necessary to turn off the display");
            // The user's answer comes back to the fragment's activity-result callback under
            // request code 1.
            host.startActivityForResult(intent, 1);
        } else {
            DevicePolicyManager mDPM = (DevicePolicyManager) host.context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            mDPM.removeActiveAdmin(devAdminReceiver);
            host.infoIcon5.setImageDrawable(host.getResources().getDrawable(R.drawable.ic_infocenter_unchecked));
            int desiredColor = Color.parseColor("#a0a0a0");
            host.infoTitle5.setTextColor(desiredColor);
        }

        // Update all the counters
        Intent i = new Intent("navigationdrawerItem");
        i.putExtra("refreshCounter", 1);
        host.context.sendBroadcast(i);
    }

}
