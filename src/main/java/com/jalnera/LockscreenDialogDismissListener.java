package com.jalnera;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the activity's dialog, not the dialog passed in.
 */
class LockscreenDialogDismissListener implements DialogInterface.OnClickListener {

    final SetupLockscreenBackgroundActivity activity;

    LockscreenDialogDismissListener(final SetupLockscreenBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialog.dismiss();
    }
}
