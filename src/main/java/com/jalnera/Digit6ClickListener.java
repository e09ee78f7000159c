/*
 * Forwards a tap on its view to the activity's pin entry as the digit string "6".
 */
package com.jalnera;

import android.view.View;

class Digit6ClickListener implements View.OnClickListener {

	final LockscreenActivityNew activity;

	Digit6ClickListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {

		activity.onPinDigit("6");

	}

}
