/*
 * Click listener holding a SetupLockscreenBannerActivity; it keeps no state of its own and leaves
 * all dialog work to showOptions.
 */
package com.jalnera;

import android.view.View;

/**
 * Click handler that opens the activity's options with argument 0.
 */
class LockscreenBannerTapListener implements View.OnClickListener {

    final SetupLockscreenBannerActivity activity;

    LockscreenBannerTapListener(final SetupLockscreenBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.showOptions(0);
    }
}
