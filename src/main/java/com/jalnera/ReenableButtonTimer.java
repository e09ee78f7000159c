/*
 * One-shot countdown that, when it finishes, hides the overlay and sets clickState back to 0 so
 * the show-unlocker listener accepts taps again. It then re-enables the action button, ignoring
 * any exception from that call.
 */
package com.jalnera;

import android.os.CountDownTimer;
import android.view.View;

class ReenableButtonTimer extends CountDownTimer {

    final SetupLockscreenLockscreenActivity activity;

    ReenableButtonTimer(SetupLockscreenLockscreenActivity activity, long millisInFuture,
                               long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.overlayView.clearAnimation();
        activity.overlayView.setVisibility(View.GONE);
        activity.clickState = 0;
        try {
            activity.actionButton.setEnabled(true);
        } catch (Exception e) {
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //not used
    }

}
