/*
 * One-shot countdown that sets the lockscreen setup activity's clickState to 1 when it finishes,
 * and ticks do nothing. Since 1 is not 0, the show-unlocker listener still ignores taps.
 */
package com.jalnera;

import android.os.CountDownTimer;

class ResetStateTimer extends CountDownTimer {

    final SetupLockscreenLockscreenActivity activity;

    ResetStateTimer(SetupLockscreenLockscreenActivity activity, long millisInFuture,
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
        //not used
    }

}
