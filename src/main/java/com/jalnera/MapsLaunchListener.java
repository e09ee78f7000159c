/*
 * Click handler that sets userLeaveFlag to 1, gets the launch intent for the package named here,
 * adds new-task and clear-top flags and passes it to unlockAndLaunch.
 */
package com.jalnera;

import android.content.Intent;
import android.view.View;

class MapsLaunchListener implements View.OnClickListener {

    final LockscreenActivity activity;

    MapsLaunchListener(LockscreenActivity a) {
        activity = a;
    }
    @Override
    public void onClick(View v) {
        activity.userLeaveFlag = 1;
        Intent mapsIntent = activity.getPackageManager().getLaunchIntentForPackage("com.google.android.apps.maps");
        mapsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mapsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.unlockAndLaunch(mapsIntent, null);
    }
}
