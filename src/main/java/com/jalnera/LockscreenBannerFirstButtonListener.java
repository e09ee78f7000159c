/*
 * Click handler that calls showColorPicker(0) on its SetupLockscreenBannerActivity; the second
 * button's listener passes 1 instead.
 */
package com.jalnera;

import android.view.View;

class LockscreenBannerFirstButtonListener implements View.OnClickListener {

    final SetupLockscreenBannerActivity activity;

    LockscreenBannerFirstButtonListener(final SetupLockscreenBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.showColorPicker(0);
    }
}
