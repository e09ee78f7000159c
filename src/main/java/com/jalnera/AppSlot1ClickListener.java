/*
 * Click handler for the first app shortcut on LockscreenActivityNew. It builds a launch intent for
 * shortcutApp1, or a call-log view for the phone package, and passes it to handleUnlock.
 */
package com.jalnera;

import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.widget.Toast;

class AppSlot1ClickListener implements View.OnClickListener {

	final LockscreenActivityNew activity;

	AppSlot1ClickListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {

		// For "-1337" no launch happens: a loading notice shows and setShortcutTarget(1) runs
		// instead.
		if (activity.shortcutApp1.equals("-1337")) {
			Toast.makeText(
					activity.getApplicationContext(),
					activity.getResources().getString(R.string.lockscreen_loading_apps_desc),
					Toast.LENGTH_LONG).show();
			activity.setShortcutTarget(1);
		} else {
			try {
				// In secure mode the shortcuts hide before the app launches.
				if (activity.secureMode == 1)
					activity.hideShortcuts();
				Intent intent;
				// The phone package opens the call log instead of a launch intent; any failure is
				// ignored.
				if (activity.shortcutApp1.equals("com.android.phone")) {
					intent = new Intent(Intent.ACTION_VIEW, CallLog.Calls.CONTENT_URI);
				} else {
					// getLaunchIntentForPackage returns null for a package with no launcher
					// activity or one that is not installed. That null still reaches handleUnlock.
					intent = activity.getPackageManager().getLaunchIntentForPackage(
							activity.shortcutApp1);
				}
				if (intent != null) {
					// NEW_TASK and CLEAR_TOP start the app in its own task and drop any activities
					// above an existing instance of it.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				activity.handleUnlock(intent, null);
			} catch (Exception e) {
			
			}
		}
	}

}
