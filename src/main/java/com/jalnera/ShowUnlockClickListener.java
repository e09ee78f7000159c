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
        // reservedValue works as a one-shot flag. Only the first tap reveals unlockContent and hides
        // the list; later taps only restart the timeout.
        if (this.activity.reservedValue == 0) {
            this.activity.reservedValue = 1;
            this.activity.unlockContent.clearAnimation();
            this.activity.notificationsList.setVisibility(8);
            this.activity.cancelUnlockButton.setVisibility(0);
            this.activity.unlockContent.setVisibility(0);
            this.activity.unlockContent.startAnimation(AnimationUtils.loadAnimation(this.activity.getBaseContext(), R.anim.fadeinanimationwo));
            this.activity.unlockDeviceButton.startAnimation(AnimationUtils.loadAnimation(this.activity.getBaseContext(), R.anim.shortcutshowiconanimation));
        }
        this.activity.resetTimeout();
    }
}
