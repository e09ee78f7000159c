/*
 * Countdown timer that passes activity.countdownSteps to updateTimeoutText on each tick. When it
 * ends, flashyTheme 0 empties both timeout texts and flashyTheme 1 shrinks both views to zero
 * width instead.
 */
package com.jalnera;

import android.os.CountDownTimer;

class TextClearTimer extends CountDownTimer {

    final LockscreenActivity activity;

    TextClearTimer(LockscreenActivity a, long b, long c) {
        super(b, c);
        activity = a;

    }
    @Override
    public void onTick(long millisUntilFinished) {
        activity.updateTimeoutText(activity.countdownSteps);
    }

    @Override
    public void onFinish() {

        if (activity.flashyTheme == 0) {
            activity.progressTimeoutText.setText("");
            activity.progressTimeoutOpenedText.setText("");
        }  else if (activity.flashyTheme == 1) {
            // Errors while shrinking are ignored, and any other flashyTheme value leaves both
            // views untouched.
            try {
                activity.progressTimeoutText.setWidth(0);
                activity.progressTimeoutOpenedText.setWidth(0);
            } catch (Exception e) {
            }
        }
    }
}
