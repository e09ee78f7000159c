/*
 * On tap, shows the unlock content once. While unlockContentShown is 0, it sets the flag, swaps
 * the notification layout for the unlock and cancel views and starts their animations. Every tap,
 * first or not, restarts the notification timeout.
 */
package com.jalnera;

import android.view.View;
import android.view.animation.AnimationUtils;

class LockscreenRevealClickListener implements View.OnClickListener {

    final LockscreenActivity activity;

    LockscreenRevealClickListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.unlockContentShown == 0) {
            activity.unlockContentShown = 1;
            // Clearing any running animation first lets the fade-in start from its beginning.
            activity.unlockFlashyContent.clearAnimation();
            activity.flashyNotificationsLayout.setVisibility(View.GONE);
            activity.cancelUnlockWearLayout.setVisibility(View.VISIBLE);
            activity.unlockFlashyContent.setVisibility(View.VISIBLE);
            activity.unlockFlashyContent.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.fadeinanimationwo));
            activity.unlockdeviceWearLayout.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.shortcutshowiconanimation));
        }
        activity.resetNotificationTimeout();
    }
}
