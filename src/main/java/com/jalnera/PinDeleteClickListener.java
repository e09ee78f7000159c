/*
 * Click listener for the PIN pad's delete key; it forwards each click to
 * LockscreenActivityNew.deleteLastPinDigit.
 */
package com.jalnera;

import android.view.View;

class PinDeleteClickListener implements View.OnClickListener {

	final LockscreenActivityNew activity;

	PinDeleteClickListener(LockscreenActivityNew act) {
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
