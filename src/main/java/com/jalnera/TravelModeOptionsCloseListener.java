/*
 * Dialog button listener for the travel options dialog; onClick ignores both the dialog and which
 * button was pressed.
 */
package com.jalnera;

import android.content.DialogInterface;

/**
 * Empty handler. Each travel toggle is already saved when it is tapped, so closing saves nothing.
 */
class TravelModeOptionsCloseListener implements DialogInterface.OnClickListener {
	final LockscreenSettingsFragment owner;

	TravelModeOptionsCloseListener(LockscreenSettingsFragment lockscreenSettingsFragment) {
		this.owner = lockscreenSettingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
