package com.jalnera;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Opens Android's notification access screen from the access dialog.
 */
class AccessSettingsClickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    AccessSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InfoCenterToggle.enable(activity);
    }
}
