/*
 * Toggles the sleep-mode sound-mute checkbox and its saved preference only while sleep mode is
 * active. Every click then broadcasts "serviceCloser" with close set to "true".
 */
package com.jalnera;

import android.content.Intent;
import android.view.View;

class SleepmodeMuteToggleListener implements View.OnClickListener {

	final SetupNotificationsSleepmodeActivity activity;

	SleepmodeMuteToggleListener(SetupNotificationsSleepmodeActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {

		// Re-read on each click with a default of 0, so with no saved value the mute box stays as
		// it is.
		activity.sleepActive =  activity.prefs.getInt("attentive_sleepmode_active", 0);

		if (activity.sleepActive == 1) {
			if (activity.muteCheckBox.isChecked() == false) {
				activity.muteCheckBox.setChecked(true);
				AttentiveUtils.putIntPref("attentive_sleepmode_soundschememute", 1, activity.getBaseContext());
			} else {
				activity.muteCheckBox.setChecked(false);
				AttentiveUtils.putIntPref("attentive_sleepmode_soundschememute", 0, activity.getBaseContext());
			}
		}
		final Intent updateSens = new Intent("serviceCloser");
		updateSens.putExtra("close", "true");
		activity.getBaseContext().sendBroadcast(updateSens);
	}

}
