/*
 * Click handler that passes every click straight to the activity's applySleepmode.
 */
package com.jalnera;

import android.view.View;

class SleepmodeApplyClickListener implements View.OnClickListener {

	final SetupNotificationsSleepmodeActivity activity;

	SleepmodeApplyClickListener(SetupNotificationsSleepmodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.applySleepmode();
	}
}
