/*
 * Stores fragment.reminderChoice as the int preference "attentive_notification_reminder". That
 * field holds the loaded value or the last tapped position.
 */
package com.jalnera;

import android.content.DialogInterface;

class ReminderSaveListener implements DialogInterface.OnClickListener {
	final SetupFlashyFragment fragment;
	
	ReminderSaveListener(SetupFlashyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AttentiveUtils.putIntPref("attentive_notification_reminder", fragment.reminderChoice, fragment.context);
	}
}
