/*
 * Click handler that keeps only the setup activity and ignores the clicked view; the picker itself
 * lives in the activity.
 */
package com.jalnera;

import android.view.View;

/**
 * Opens the picker for the sleep start time.
 */
class StartTimeClickListener implements View.OnClickListener {

	final SetupNotificationsSleepmodeActivity activity;

	StartTimeClickListener(SetupNotificationsSleepmodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showStartPicker();
	}
}
