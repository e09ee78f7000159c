/*
 * Click handler that passes every click straight to the activity's resetSleepmode.
 */
package com.jalnera;

import android.view.View;

class SleepmodeResetClickListener implements View.OnClickListener {

	final SetupNotificationsSleepmodeActivity activity;

	SleepmodeResetClickListener(SetupNotificationsSleepmodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.resetSleepmode();
	}
}
