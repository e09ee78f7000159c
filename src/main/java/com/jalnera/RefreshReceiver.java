/*
 * On any broadcast it receives, redraws the activity's clock, calendar and alert texts through
 * updateClock; the intent's action and extras are not read.
 */
package com.jalnera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {

	final LockscreenActivityNew activity;

	RefreshReceiver(LockscreenActivityNew act) {
		this.activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		activity.updateClock(activity.clockText, activity.calendarText, activity.alertText);

	}

}
