package com.jalnera;

import android.content.DialogInterface;

/**
 * Empty handler. Each wakeup toggle is already saved when it is tapped, so closing saves nothing.
 */
class WakeupOptionsCloseListener implements DialogInterface.OnClickListener {
	final LockscreenSettingsFragment owner;

	WakeupOptionsCloseListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
