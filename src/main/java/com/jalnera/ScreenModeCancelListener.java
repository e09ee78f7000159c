/*
 * Dialog button handler whose onClick does nothing; it keeps a reference to the owning settings
 * fragment and never reads it.
 */
package com.jalnera;

import android.content.DialogInterface;

class ScreenModeCancelListener implements DialogInterface.OnClickListener {
	final LockscreenSettingsFragment owner;

	ScreenModeCancelListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
