/*
 * Opens whatever a tapped notification row points to through the activity's unlock path. The
 * activity's lists are read at the same position: notificationIntents holds a ready intent or
 * null, and notificationKeyList holds the package key used when no intent is stored.
 */
package com.jalnera;

import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.widget.AdapterView;

class AppItemClickListener implements AdapterView.OnItemClickListener {

	final LockscreenActivityNew activity;

	AppItemClickListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

		try {
			if (activity.notificationIntents.get(position) != null) {
				activity.handleUnlock(null, activity.notificationIntents.get(position));
			} else {
				Intent intent;
				// The "com.android.phone" key opens the call log instead of a launcher entry.
				if (activity.notificationKeyList.get(position).equals("com.android.phone")) {
					intent = new Intent(Intent.ACTION_VIEW, CallLog.Calls.CONTENT_URI);
				} else {
					intent = activity.getPackageManager().getLaunchIntentForPackage(
							activity.notificationKeyList.get(position));
				}				
				// getLaunchIntentForPackage can return null; flags go only on a real intent, and
				// handleUnlock still receives the null.
				if (intent != null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				activity.handleUnlock(intent, null);
			}
		} catch (Exception e) {
			// If anything above throws, for example when notificationIntents has no entry at this
			// position, the same package-based launch is built here.
			Intent intent;
			if (activity.notificationKeyList.get(position).equals("com.android.phone")) {
				intent = new Intent(Intent.ACTION_VIEW, CallLog.Calls.CONTENT_URI);
			} else {
				intent = activity.getPackageManager().getLaunchIntentForPackage(
						activity.notificationKeyList.get(position));
			}
			if (intent != null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			activity.handleUnlock(intent, null);

		}
	}

}
