/*
 * A countdown whose only effect is to set the activity's state to 1 when it finishes; ticks do
 * nothing.
 */
package com.jalnera;

import android.os.CountDownTimer;

class BannerCooldownTimer extends CountDownTimer {
    final SetupLockscreenBannerActivity activity;

    BannerCooldownTimer(SetupLockscreenBannerActivity activity, long millis, long countInterval) {
        super(millis, countInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // State 1 still blocks the reveal click, which acts only on state 0.
        activity.state = 1;
    }
}
