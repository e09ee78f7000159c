/*
 * A countdown whose only effect is to set the activity's pinpadState to 1 when it finishes; ticks
 * do nothing.
 */
package com.jalnera;

import android.os.CountDownTimer;

class EmptyCooldownTimer extends CountDownTimer {
    final SetupLockscreenEmptyActivity activity;

    EmptyCooldownTimer(SetupLockscreenEmptyActivity activity, long millis, long countInterval) {
        super(millis, countInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // pinpadState 1 still blocks the pinpad click, which acts only on 0.
        activity.pinpadState = 1;
    }
}
