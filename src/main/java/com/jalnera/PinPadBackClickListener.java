/*
 * Click listener that routes the PIN pad's back button to LockscreenActivityNew's handleBack.
 */
package com.jalnera;

import android.view.View;

class PinPadBackClickListener implements View.OnClickListener {

	final LockscreenActivityNew activity;

	PinPadBackClickListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	/**
	 * Each click is handled as a back press by the activity.
	 */
	@Override
	public void onClick(View v) {

		activity.handleBack();

	}

}
