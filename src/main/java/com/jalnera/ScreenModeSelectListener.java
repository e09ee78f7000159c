/*
 * Records the tapped item position in the owner's screenModeIndex without saving it;
 * ScreenModeListener later stores the last recorded value.
 */
package com.jalnera;

import android.content.DialogInterface;

class ScreenModeSelectListener implements DialogInterface.OnClickListener {
	final LockscreenSettingsFragment owner;

	ScreenModeSelectListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    this.owner.screenModeIndex = which;
	}
}
