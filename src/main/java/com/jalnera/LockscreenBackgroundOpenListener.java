/*
 * Click handler that calls showPopupMenu on its SetupLockscreenBackgroundActivity each time the
 * view is tapped.
 */
package com.jalnera;

import android.view.View;

class LockscreenBackgroundOpenListener implements View.OnClickListener {

    final SetupLockscreenBackgroundActivity activity;

    LockscreenBackgroundOpenListener(final SetupLockscreenBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.showPopupMenu();
    }

}
