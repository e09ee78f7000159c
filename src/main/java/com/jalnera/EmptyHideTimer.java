/*
 * When the countdown finishes, this hides the panel and resets pinpadState to 0 so the pinpad
 * click works again. It then re-enables pinpadButton, ignoring any error from that call.
 */
package com.jalnera;

import android.os.CountDownTimer;
import android.view.View;

class EmptyHideTimer extends CountDownTimer {
    final SetupLockscreenEmptyActivity activity;

    EmptyHideTimer(SetupLockscreenEmptyActivity activity, long millis, long countInterval) {
        super(millis, countInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.panelView.clearAnimation();
        activity.panelView.setVisibility(View.GONE);
        activity.pinpadState = 0;

        try {
            activity.pinpadButton.setEnabled(true);
        } catch (Exception e) {

        }
    }
}
