/*
 * When the countdown finishes, this hides the banner preview and resets state to 0 so the reveal
 * click works again. It then re-enables centerButton, ignoring any error from that call.
 */
package com.jalnera;

import android.os.CountDownTimer;
import android.view.View;

class BannerHideTimer extends CountDownTimer {
    final SetupLockscreenBannerActivity activity;

    BannerHideTimer(SetupLockscreenBannerActivity activity, long millis, long countInterval) {
        super(millis, countInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.bannerPreview.clearAnimation();
        activity.bannerPreview.setVisibility(View.GONE);
        // 0 is the only state in which BannerRevealClickListener responds.
        activity.state = 0;

        try {
            activity.centerButton.setEnabled(true);
        } catch (Exception e) {

        }
    }
}
