/*
 * Flips the security-log checkbox and its saved status. The new value is mirrored to preferences,
 * to a broadcast and to a recordPinAttempt code, and then the activity reloads its log.
 */
package com.jalnera;

import android.view.View;

class SecLogToggleListener implements View.OnClickListener {

	final SetupNotificationsSecLogActivity activity;

	SecLogToggleListener(SetupNotificationsSecLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both pinlog keys are overwritten with "-1337" before the status flips.
		AttentiveUtils.putStringPref("attentive_pinlog_states", "-1337", activity.getBaseContext());

		AttentiveUtils.putStringPref("attentive_pinlog_times", "-1337", activity.getBaseContext());

		// logStatus is read before the flip and defaults to 1 when the key is absent; the branch
		// below goes by the checkbox, not by this value.
		activity.logStatus = activity.prefs.getInt("attentive_seclog_status", 1);


		// Unchecked becomes checked with status 1 and code 50; checked becomes unchecked with
		// status 0 and code 51.
		if (activity.checkBox.isChecked() == false) {
			activity.checkBox.setChecked(true);
			AttentiveUtils.putIntPref("attentive_seclog_status", 1, activity.getBaseContext());
			AttentiveUtils.broadcastSaveInt("attentive_seclog_status", 1, activity.getBaseContext());
			AttentiveUtils.recordPinAttempt(50, activity.getBaseContext());
		} else {
			activity.checkBox.setChecked(false);
			AttentiveUtils.putIntPref("attentive_seclog_status", 0, activity.getBaseContext());
			AttentiveUtils.broadcastSaveInt("attentive_seclog_status", 0, activity.getBaseContext());
			AttentiveUtils.recordPinAttempt(51, activity.getBaseContext());
		}

		// A failing loadLog is ignored, so the toggle still stands.
		try {
			activity.loadLog();
		} catch (Exception sg) {

		}
	}
}
