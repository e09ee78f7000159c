/*
 * When clicked, saves the owner's timeoutIndex, which LockscreenTimeoutSelectListener sets on each
 * item tap, as the attentive_lockscreen_timeout preference.
 */
package com.jalnera;

import android.content.DialogInterface;

class LockscreenTimeoutListener implements DialogInterface.OnClickListener {
	final LockscreenSettingsFragment owner;

	LockscreenTimeoutListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    AttentiveUtils.putIntPref("attentive_lockscreen_timeout", this.owner.timeoutIndex, this.owner.context);
	}
}
