/*
 * Records the tapped item position in the owner's soundSchemeIndex without saving it;
 * SoundSchemeSaveListener later stores the last recorded value.
 */
package com.jalnera;

import android.content.DialogInterface;

class SoundSchemeSelectListener implements DialogInterface.OnClickListener {
	final LockscreenSettingsFragment owner;

	SoundSchemeSelectListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    this.owner.soundSchemeIndex = which;
	}
}
