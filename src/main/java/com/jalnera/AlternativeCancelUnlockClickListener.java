/*
 * Wear-theme cancel button for the unlock content: it reverses the unlockShown state on
 * LockscreenAlternativeActivity and swaps the unlock views back for the notifications list.
 */
package com.jalnera;

import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Wear theme: closes the unlock content that ShowUnlockClickListener opened and shows the list
 * again.
 */
class AlternativeCancelUnlockClickListener implements View.OnClickListener {
    final LockscreenAlternativeActivity activity;

    AlternativeCancelUnlockClickListener(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // unlockShown works as a 0/1 flag. Clearing it first makes later taps skip the view swap
        // and only reset the timeout.
        if (activity.unlockShown == 1) {
            activity.unlockShown = 0;
            // Stops any animation still running on the unlock content before it is hidden.
            activity.unlockContent.clearAnimation();
            activity.unlockContent.setVisibility(View.GONE);
            activity.cancelUnlockButton.setVisibility(View.GONE);
            activity.notificationsList.setVisibility(View.VISIBLE);
            activity.notificationsList.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.fadeinanimationwo));
        }
        activity.resetTimeout();
    }
}
