package com.jalnera;

import android.view.View;

class LockLongClickListener implements View.OnLongClickListener {

	final LockscreenActivityNew activity;

	LockLongClickListener(LockscreenActivityNew act) {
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
