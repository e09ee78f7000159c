/*
 * A countdown that calls updateTimeout with timeoutStep on every tick and clears the two timeout
 * labels when it ends. Theme 0 empties their text, theme 1 shrinks them to zero width, and any
 * other theme leaves them unchanged.
 */
package com.jalnera;

import android.os.CountDownTimer;

class LabelClearTimer extends CountDownTimer {
    final LockscreenAlternativeActivity activity;

    LabelClearTimer(LockscreenAlternativeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if (this.activity.themeMode == 0) {
            this.activity.timeoutText.setText("");
            this.activity.timeoutOpenedText.setText("");
        } else if (this.activity.themeMode == 1) {
            try {
                // A failure while resizing either label is ignored, and the second resize is
                // skipped if the first one throws.
                this.activity.timeoutText.setWidth(0);
                this.activity.timeoutOpenedText.setWidth(0);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // timeoutStep is read fresh on each tick, so a change to it takes effect from the next
        // tick.
        this.activity.updateTimeout(this.activity.timeoutStep);
    }
}
