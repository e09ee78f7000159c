/*
 * Click listener that reveals the unlock content in place of the notification list on the first
 * tap, with fade and icon animations, and restarts the activity's timeout on every tap. It reads
 * and writes the activity's unlockShown flag directly.
 */
package com.jalnera;

import android.view.View;
import android.view.animation.AnimationUtils;

class ShowUnlockClickListener implements View.OnClickListener {
    final LockscreenAlternativeActivity activity;

    ShowUnlockClickListener(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // unlockShown stays 1 until AlternativeCancelUnlockClickListener hides the unlock content.
        // A tap while it is 0 reveals unlockContent and hides the list; any tap restarts the timeout.
        if (this.activity.unlockShown == 0) {
            this.activity.unlockShown = 1;
            // Any animation still running is stopped, so the fade-in starts from the beginning.
            this.activity.unlockContent.clearAnimation();
            this.activity.notificationsList.setVisibility(View.GONE);
            this.activity.cancelUnlockButton.setVisibility(View.VISIBLE);
            this.activity.unlockContent.setVisibility(View.VISIBLE);
            this.activity.unlockContent.startAnimation(AnimationUtils.loadAnimation(this.activity.getBaseContext(), R.anim.fadeinanimationwo));
            this.activity.unlockDeviceButton.startAnimation(AnimationUtils.loadAnimation(this.activity.getBaseContext(), R.anim.shortcutshowiconanimation));
        }
        this.activity.resetTimeout();
    }
}
