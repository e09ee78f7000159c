/*
 * Click listener bound to a SetupNotificationsSleepmodeActivity; each tap only delegates to
 * showEndPicker, leaving the picker handling to the activity.
 */
package com.jalnera;

import android.view.View;

/**
 * Opens the picker for the sleep end time.
 */
class EndTimeClickListener implements View.OnClickListener {

	final SetupNotificationsSleepmodeActivity activity;

	EndTimeClickListener(SetupNotificationsSleepmodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showEndPicker();
	}
}
