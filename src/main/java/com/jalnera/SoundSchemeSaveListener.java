/*
 * When clicked, saves the owner's soundSchemeIndex, which SoundSchemeSelectListener sets on each
 * item tap, as the attentive_soundscheme preference.
 */
package com.jalnera;

import android.content.DialogInterface;

class SoundSchemeSaveListener implements DialogInterface.OnClickListener {
	final LockscreenSettingsFragment owner;

	SoundSchemeSaveListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    AttentiveUtils.putIntPref("attentive_soundscheme", this.owner.soundSchemeIndex, this.owner.context);
	}
}
