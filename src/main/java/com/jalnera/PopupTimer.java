/*
 * Countdown for one shown banner. Ticks do nothing; when it ends, the banner is dismissed and
 * removePopup is given the package's position in shownPackages.
 */
package com.jalnera;

import android.os.CountDownTimer;
import android.widget.LinearLayout;

/**
 * Hides a banner when its display time (attentive_banner_length) is over; a new text for the same
 * app restarts it.
 */
class PopupTimer extends CountDownTimer {
    final PopupActivity activity;
    private final LinearLayout banner;
    private final String packageName;

    PopupTimer(PopupActivity activity, long millisInFuture, long countDownInterval, LinearLayout banner, String packageName) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.banner = banner;
        this.packageName = packageName;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Looked up when the timer ends, so the position reflects the list at that moment; indexOf
        // gives -1 if the package is absent.
        int index = activity.shownPackages.indexOf(packageName);
        activity.dismissPopup(banner);
        activity.removePopup(index);
    }
}
