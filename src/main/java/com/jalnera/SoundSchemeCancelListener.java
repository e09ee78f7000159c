/*
 * Dialog button handler whose onClick does nothing; it keeps a reference to the owning settings
 * fragment and never reads it.
 */
package com.jalnera;

import android.content.DialogInterface;

class SoundSchemeCancelListener implements DialogInterface.OnClickListener {
	final LockscreenSettingsFragment owner;

	SoundSchemeCancelListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
