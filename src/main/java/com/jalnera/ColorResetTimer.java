/*
 * A one-shot countdown whose ticks do nothing. When it finishes, it restores the pin pad
 * background and the text colors of all four pin code fields, and sets pinErrorLocked back to 0.
 */
package com.jalnera;

import android.graphics.Color;
import android.os.CountDownTimer;

class ColorResetTimer extends CountDownTimer {

	final LockscreenActivityNew activity;

	ColorResetTimer(LockscreenActivityNew act, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = act;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		activity.pinPadCodeLayout
				.setBackgroundColor(Color.parseColor("#55000000"));
		activity.pinCode4.setTextColor(Color.parseColor("#44ffffff"));
		activity.pinCode1.setTextColor(Color.parseColor("#44ffffff"));
		activity.pinCode2.setTextColor(Color.parseColor("#44ffffff"));
		activity.pinCode3.setTextColor(Color.parseColor("#44ffffff"));
		activity.pinErrorLocked = 0;
	}

}
