/*
 * When clicked, saves the owner's screenModeIndex, which ScreenModeSelectListener sets on each
 * item tap, as the attentive_screenmode preference.
 */
package com.jalnera;

import android.content.DialogInterface;

class ScreenModeListener implements DialogInterface.OnClickListener {
	final LockscreenSettingsFragment owner;

	ScreenModeListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    AttentiveUtils.putIntPref("attentive_screenmode", this.owner.screenModeIndex, this.owner.context);
	}
}
