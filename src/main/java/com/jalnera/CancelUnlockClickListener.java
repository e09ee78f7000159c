/*
 * Cancel handler for the flashy theme's unlock content on LockscreenActivity. It makes the
 * notifications layout visible, hides the unlock content and the wear cancel button, and replays
 * zoom animations on the clock views.
 */
package com.jalnera;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Collapses the unlock content back to the notifications view, but only when unlockContentShown is 1.
 */
class CancelUnlockClickListener implements View.OnClickListener {

    final LockscreenActivity activity;

    CancelUnlockClickListener(LockscreenActivity a) {
        activity = a;

    }
    @Override
    public void onClick(View v) {
            // Only the first click after unlockContentShown becomes 1 animates. The flag is cleared here,
            // so later clicks just reset the timeout.
            if (activity.unlockContentShown == 1) {
                activity.unlockContentShown = 0;
                activity.flashyNotificationsLayout.setVisibility(View.VISIBLE);
                // Clearing the animation first stops any animation still running on the unlock
                // content before it is hidden.
                activity.unlockFlashyContent.clearAnimation();
                activity.cancelUnlockWearLayout.setVisibility(View.GONE);
                activity.unlockFlashyContent.setVisibility(View.GONE);
                // Both animations are loaded fresh on each tap: one for the secondary time text
                // and one for the clock content.
                final Animation zoomAnimation = AnimationUtils.loadAnimation(activity.getBaseContext(),
                        R.anim.shortcutshowiconanimation);
                final Animation zoomAnimation2 = AnimationUtils.loadAnimation(activity.getBaseContext(),
                        R.anim.wearzoomanimation);
                activity.secondaryTimeText.startAnimation(zoomAnimation);
                activity.clockFlashyContent.startAnimation(zoomAnimation2);
            }
            // Runs on every click, whether or not the layout changed.
            activity.resetNotificationTimeout();
    }
}
