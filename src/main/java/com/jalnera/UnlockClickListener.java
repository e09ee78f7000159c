package com.jalnera;

import android.view.View;

class UnlockClickListener implements View.OnClickListener {

	final LockscreenActivityNew activity;

	UnlockClickListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	/**
	 * Each click removes the last entered PIN digit.
	 */
	@Override
	public void onClick(View v) {
		activity.deleteLastPinDigit();
	}

}
