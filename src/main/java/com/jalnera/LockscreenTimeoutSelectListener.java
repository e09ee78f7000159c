/*
 * Records the tapped item position in the owner's timeoutIndex without saving it;
 * LockscreenTimeoutListener later stores the last recorded value.
 */
package com.jalnera;

import android.content.DialogInterface;

class LockscreenTimeoutSelectListener implements DialogInterface.OnClickListener {
	final LockscreenSettingsFragment owner;

	LockscreenTimeoutSelectListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    this.owner.timeoutIndex = which;
	}

}
