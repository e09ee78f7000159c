package com.jalnera;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the activity's pickerDialog, not the dialog passed in.
 */
class FlashyBackgroundDismissListener implements DialogInterface.OnClickListener {

    final SetupFlashyBackgroundActivity activity;

    FlashyBackgroundDismissListener(final SetupFlashyBackgroundActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.pickerDialog.dismiss();
    }
}
