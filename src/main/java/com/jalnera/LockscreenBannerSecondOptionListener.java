/*
 * Click handler for the second option row. It selects panel 1 with mode 0, then opens the panel in
 * mode 2 if selectedPanel is still -1.
 */
package com.jalnera;

import android.view.View;

class LockscreenBannerSecondOptionListener implements View.OnClickListener {

    final SetupLockscreenBannerActivity activity;

    LockscreenBannerSecondOptionListener(final SetupLockscreenBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.selectPanel(1, 0);

        if (activity.selectedPanel == -1) {
            activity.panelMode = 2;
            activity.showPanel();
        }
    }
}
