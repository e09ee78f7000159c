/*
 * One-shot countdown timer that, when it finishes, restores the title's white background and puts
 * back the text given at construction. Ticks do nothing, so only the total duration matters.
 */
package com.jalnera;

import android.graphics.Color;
import android.os.CountDownTimer;

class ColorResetTimer2 extends CountDownTimer {
    final SetupLockscreenSecActivity activity;
    private final String text;

    ColorResetTimer2(SetupLockscreenSecActivity activity, long millisInFuture, long countDownInterval, String text) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        this.activity.titleText.setBackgroundColor(Color.parseColor("#ffffff"));
        this.activity.titleText.setText(this.text);
    }
}
