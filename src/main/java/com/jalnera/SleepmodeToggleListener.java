/*
 * Toggles sleep mode. It flips the checkbox, enables the mute checkbox only while sleep mode is
 * on, saves 1 or 0, and then broadcasts "serviceCloser" with close set to "true".
 */
package com.jalnera;

import android.content.Intent;
import android.view.View;

class SleepmodeToggleListener implements View.OnClickListener {

	final SetupNotificationsSleepmodeActivity activity;

	SleepmodeToggleListener(SetupNotificationsSleepmodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.sleepCheckBox.isChecked() == false) {
			activity.sleepCheckBox.setChecked(true);
			activity.muteCheckBox.setEnabled(true);
			AttentiveUtils.putIntPref("attentive_sleepmode_active", 1, activity.getBaseContext());
		} else {
			activity.sleepCheckBox.setChecked(false);
			activity.muteCheckBox.setEnabled(false);
			AttentiveUtils.putIntPref("attentive_sleepmode_active", 0, activity.getBaseContext());
		}
		// Sent in both branches, after the preference is written.
		final Intent updateSens = new Intent("serviceCloser");
		updateSens.putExtra("close", "true");
		activity.getBaseContext().sendBroadcast(updateSens);
	}
}
