/*
 * Dialog button handler whose onClick does nothing; it keeps a reference to the owning settings
 * fragment but never reads it.
 */
package com.jalnera;

import android.content.DialogInterface;

class ChargingOptionsCloseListener implements DialogInterface.OnClickListener {
	final LockscreenSettingsFragment owner;

	ChargingOptionsCloseListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
