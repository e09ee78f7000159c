/*
 * Mirrors the pocket-mode switch into the int preference "attentive_pocketmode_status": 1 when
 * checked and 0 when not. The value is written on every toggle, with no save button.
 * showPocketModeDialog reads it back with a default of 1.
 */
package com.jalnera;

import android.widget.CompoundButton;

class PocketModeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SetupFlashyFragment fragment;

	PocketModeCheckListener(SetupFlashyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton switchbutton, boolean isChecked) {
		if (isChecked) {
			AttentiveUtils.putIntPref("attentive_pocketmode_status", 1, fragment.context);
		} else {
			AttentiveUtils.putIntPref("attentive_pocketmode_status", 0, fragment.context);
		}
	}
}
