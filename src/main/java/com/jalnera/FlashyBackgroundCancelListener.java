/*
 * Dialog click handler for SetupFlashyBackgroundActivity whose onClick does nothing with the
 * dialog or the activity.
 */
package com.jalnera;

import android.content.DialogInterface;

class FlashyBackgroundCancelListener implements DialogInterface.OnClickListener {

    final SetupFlashyBackgroundActivity activity;

    FlashyBackgroundCancelListener(final SetupFlashyBackgroundActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
