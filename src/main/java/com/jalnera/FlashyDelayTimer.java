/*
 * One-shot countdown for the flashy setup activity: when the delay runs out it sets the activity's
 * clickState to 1, and ticks do nothing.
 */
package com.jalnera;

import android.os.CountDownTimer;

class FlashyDelayTimer extends CountDownTimer {

    final SetupLockscreenFlashyActivity activity;

    FlashyDelayTimer(SetupLockscreenFlashyActivity activity, long millisInFuture,
                            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.clickState = 1;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // not used
    }

}
