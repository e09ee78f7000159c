/*
 * Click handler that opens the system airplane-mode settings screen by handing an intent with
 * new-task and clear-top flags to the activity's handleUnlock.
 */
package com.jalnera;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class AirplaneSettingsClickListener implements View.OnClickListener {

    final LockscreenActivityNew activity;

    AirplaneSettingsClickListener(LockscreenActivityNew a) {
        activity = a;

    }
    @Override
    public void onClick(View v) {
        // Shortcuts are hidden only when secureMode is 1; any other value goes straight to the
        // unlock.
        if (activity.secureMode == 1)
            activity.hideShortcuts();
        Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.handleUnlock(intent, null);
    }
}
