/*
 * Click handler that restores the notification view and hides the unlock content. It acts only
 * through fields of the LockscreenActivity it holds.
 */
package com.jalnera;

import android.view.View;

class UnlockDeviceClickListener implements View.OnClickListener {

    final LockscreenActivity activity;

    UnlockDeviceClickListener(LockscreenActivity a) {
        activity = a;

    }
    @Override
    public void onClick(View v) {
        // Same view reset as CancelUnlockClickListener, but unconditional and without the zoom
        // animations.
        activity.resumeNotifications();
        // Zeroing the flag stops CancelUnlockClickListener from repeating the collapse on its next
        // click.
        activity.unlockContentShown = 0;
        activity.flashyNotificationsLayout.setVisibility(View.VISIBLE);
        // clearAnimation comes before hiding, so no running animation stays attached to the hidden
        // content.
        activity.unlockFlashyContent.clearAnimation();
        activity.cancelUnlockWearLayout.setVisibility(View.GONE);
        activity.unlockFlashyContent.setVisibility(View.GONE);
    }
}
