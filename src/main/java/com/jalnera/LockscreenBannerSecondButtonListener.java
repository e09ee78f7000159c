/*
 * Click handler that calls showColorPicker(1) on its SetupLockscreenBannerActivity, the
 * counterpart of the first button's showColorPicker(0).
 */
package com.jalnera;

import android.view.View;

class LockscreenBannerSecondButtonListener implements View.OnClickListener {

    final SetupLockscreenBannerActivity activity;

    LockscreenBannerSecondButtonListener(final SetupLockscreenBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.showColorPicker(1);
    }

}
