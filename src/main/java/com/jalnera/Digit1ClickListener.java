/*
 * Forwards a tap on its view to the activity's pin entry as the digit string "1".
 */
package com.jalnera;

import android.view.View;

class Digit1ClickListener implements View.OnClickListener {

	final LockscreenActivityNew activity;

	Digit1ClickListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {

		activity.onPinDigit("1");

	}

}
