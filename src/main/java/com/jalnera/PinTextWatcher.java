/*
 * Text watcher on the setup screen's PIN field. After every edit it sets entryState and the OK
 * text colour to match the entered length.
 */
package com.jalnera;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the PIN entry complete once it holds the four digits of the lockscreen PIN pad, and shows
 * the OK text active; PinEntryClickListener acts only then.
 */
class PinTextWatcher implements TextWatcher {

	final SetupLockscreenSecActivity activity;

	PinTextWatcher(SetupLockscreenSecActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Exactly four characters count. Typing the fourth digit sets entryState to 1; deleting
		// one, or typing a fifth, sets it back to 0.
		if (s.length() == 4) {
			activity.entryState = 1;
			activity.okText.setTextColor(Color.parseColor("#62b4bb"));
		} else {
			activity.entryState = 0;
			activity.okText.setTextColor(Color.parseColor("#999999"));
		}
	}
}
