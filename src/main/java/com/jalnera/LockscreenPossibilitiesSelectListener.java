/*
 * Records the tapped item position in the owner's possibilitiesIndex without saving it;
 * LockscreenPossibilitiesListener later stores the index that was recorded last.
 */
package com.jalnera;

import android.content.DialogInterface;

class LockscreenPossibilitiesSelectListener implements DialogInterface.OnClickListener {
	final LockscreenSettingsFragment owner;

	LockscreenPossibilitiesSelectListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    this.owner.possibilitiesIndex = which;
	}

}
