/*
 * On tap, shows a long toast: lockscreen_emergency_info2 when emergencyNumber is empty, otherwise
 * lockscreen_emergency_info. Unlike the long-press listener, nothing is dialed here.
 */
package com.jalnera;

import android.view.View;
import android.widget.Toast;

class EmergencyInfoClickListener implements View.OnClickListener {

	final LockscreenActivityNew activity;

	EmergencyInfoClickListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		if (activity.emergencyNumber.equals(""))
			Toast.makeText(
					activity.getApplicationContext(),
					activity.getResources().getString(R.string.lockscreen_emergency_info2),
					Toast.LENGTH_LONG).show();
		else
			Toast.makeText(activity.getApplicationContext(),
					activity.getResources().getString(R.string.lockscreen_emergency_info),
					Toast.LENGTH_LONG).show();
	}

}
