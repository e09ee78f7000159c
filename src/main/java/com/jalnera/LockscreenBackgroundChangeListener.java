/*
 * Click listener holding a SetupLockscreenBackgroundActivity; each tap only delegates to
 * showWpTypeDialog, so all dialog state lives in the activity.
 */
package com.jalnera;

import android.view.View;

/**
 * Opens the background options dialog.
 */
class LockscreenBackgroundChangeListener implements View.OnClickListener {

    final SetupLockscreenBackgroundActivity activity;

    LockscreenBackgroundChangeListener(final SetupLockscreenBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.showWpTypeDialog();
    }

}
