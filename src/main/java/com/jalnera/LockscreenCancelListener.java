/*
 * Dialog click handler for SetupLockscreenBackgroundActivity whose onClick does nothing with the
 * dialog or the activity.
 */
package com.jalnera;

import android.content.DialogInterface;

class LockscreenCancelListener implements DialogInterface.OnClickListener {

    final SetupLockscreenBackgroundActivity activity;

    LockscreenCancelListener(final SetupLockscreenBackgroundActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
