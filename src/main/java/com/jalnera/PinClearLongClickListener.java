/*
 * Long-press listener for the PIN pad's clear key; it wipes every entered digit at once through
 * LockscreenActivityNew.clearPin.
 */
package com.jalnera;

import android.view.View;

class PinClearLongClickListener implements View.OnLongClickListener {

	final LockscreenActivityNew activity;

	PinClearLongClickListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	/**
	 * Long press clears the whole PIN; true consumes the press.
	 */
	@Override
	public boolean onLongClick(View v) {

		activity.clearPin();

		return true;
	}

}
