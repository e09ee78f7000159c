/*
 * When clicked, saves the owner's possibilitiesIndex, which LockscreenPossibilitiesSelectListener
 * updates on each item tap, as the attentive_lockscreen_possibilities preference.
 */
package com.jalnera;

import android.content.DialogInterface;

class LockscreenPossibilitiesListener implements DialogInterface.OnClickListener {
	final LockscreenSettingsFragment owner;

	LockscreenPossibilitiesListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    AttentiveUtils.putIntPref("attentive_lockscreen_possibilities", this.owner.possibilitiesIndex, this.owner.context);
	}
}
