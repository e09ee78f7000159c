package com.jalnera;

import android.view.View;

/**
 * The button of the access warning: opens the notification-access prompt.
 */
class OpenAccessClickListener implements View.OnClickListener {

	final SetupNotificationsAppsActivity activity;

	OpenAccessClickListener(SetupNotificationsAppsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AccessHelper.promptSetup(activity);
	}
}
