/*
 * On click, starts the launch intent the package manager returns for a fixed package name. Any
 * exception from the lookup or the start is swallowed, and the click then does nothing.
 */
package com.jalnera;

import android.content.Intent;
import android.view.View;

class NotifyAppLaunchListener implements View.OnClickListener {

	final SetupNotificationsAppsActivity activity;

	NotifyAppLaunchListener(SetupNotificationsAppsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent notifylist = activity.getPackageManager().getLaunchIntentForPackage("com.notify.sc");
			activity.startActivity(notifylist);

		} catch (Exception e) {

		}
	}
}
