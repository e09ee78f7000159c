package com.jalnera;

import android.view.View;

/**
 * Despite its name, this opens the background options dialog. It does not save.
 */
class LockscreenBackgroundSaveListener implements View.OnClickListener {

    final SetupLockscreenBackgroundActivity activity;

    LockscreenBackgroundSaveListener(final SetupLockscreenBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.showWpTypeDialog();
    }

}
