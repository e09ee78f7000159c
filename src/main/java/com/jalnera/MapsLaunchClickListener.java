/*
 * On tap, sets skipLockFlag to 1 and passes the launch intent of the com.google.android.apps.maps
 * package, with new-task and clear-top flags, to the unlock path.
 */
package com.jalnera;

import android.content.Intent;
import android.view.View;

class MapsLaunchClickListener implements View.OnClickListener {

	final LockscreenActivityNew activity;

	MapsLaunchClickListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.skipLockFlag = 1;
		Intent intent = activity.getPackageManager()
				.getLaunchIntentForPackage("com.google.android.apps.maps");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.handleUnlock(intent, null);
	}

}
