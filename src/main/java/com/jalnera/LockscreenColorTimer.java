/*
 * A countdown timer that does nothing on each tick. When time runs out, it restores the dimmed PIN
 * code background and digit colors and sets pinErrorLocked back to 0.
 */
package com.jalnera;

import android.graphics.Color;
import android.os.CountDownTimer;

class LockscreenColorTimer extends CountDownTimer {

    final LockscreenActivity activity;

    LockscreenColorTimer(LockscreenActivity activity, long l, long l2) {
        super(l, l2);
        this.activity = activity;
    }

    public void onTick(long l) {
    }

    public void onFinish() {
        // Colors are ARGB hex strings, so 55 and 44 are partial alpha over black and white.
        activity.pinPadCode.setBackgroundColor(Color.parseColor("#55000000"));
        activity.pinDigit4Text.setTextColor(Color.parseColor("#44ffffff"));
        activity.pinDigit1Text.setTextColor(Color.parseColor("#44ffffff"));
        activity.pinDigit2Text.setTextColor(Color.parseColor("#44ffffff"));
        activity.pinDigit3Text.setTextColor(Color.parseColor("#44ffffff"));
        activity.pinErrorLocked = 0;
    }
}
