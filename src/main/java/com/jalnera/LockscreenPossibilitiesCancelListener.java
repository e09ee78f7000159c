/*
 * Dialog button handler whose onClick does nothing; it keeps a reference to the owning settings
 * fragment and never reads it.
 */
package com.jalnera;

import android.content.DialogInterface;

class LockscreenPossibilitiesCancelListener implements DialogInterface.OnClickListener {
	final LockscreenSettingsFragment owner;

	LockscreenPossibilitiesCancelListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
