package com.jalnera;

import android.os.CountDownTimer;
import android.view.View;

/**
 * On finish, this hides the header, resets panelState to 0 and re-enables centerButton, ignoring any
 * error from that call.
 */
class FlashyHideTimer extends CountDownTimer {
    final SetupLockscreenFlashyActivity activity;

    FlashyHideTimer(SetupLockscreenFlashyActivity activity, long millis, long countInterval) {
        super(millis, countInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.headerView.clearAnimation();
        activity.headerView.setVisibility(View.GONE);
        activity.panelState = 0;

        try {
            activity.centerButton.setEnabled(true);
        } catch (Exception e) {

        }
    }
}
