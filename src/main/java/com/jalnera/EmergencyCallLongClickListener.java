/*
 * On a long press, calls the stored emergency number through the unlock path, or shows an info
 * toast when no number is set.
 */
package com.jalnera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class EmergencyCallLongClickListener implements View.OnLongClickListener {

	final LockscreenActivityNew activity;

	EmergencyCallLongClickListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	@Override
	public boolean onLongClick(View v) {

		if (activity.emergencyNumber.equals(""))
			Toast.makeText(
					activity.getApplicationContext(),
					activity.getResources().getString(R.string.lockscreen_emergency_info2),
					Toast.LENGTH_LONG).show();
		else {
			try {
				// skipLockFlag is already 1 by the time handleUnlock handles the call intent.
				activity.skipLockFlag = 1;
				Intent intent = new Intent(
						"android.intent.action.CALL");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setData(Uri.parse("tel:" + activity.emergencyNumber));
				activity.handleUnlock(intent, null);

			} catch (Exception e) {

			}
		}

		// Returning false leaves the long press unconsumed, so a click listener on the same view
		// can still fire afterwards.
		return false;
	}

}
