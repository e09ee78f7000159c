/*
 * Overwrites SetupFlashyFragment.reminderChoice with each tapped list position. The preference
 * changes only when ReminderSaveListener runs.
 */
package com.jalnera;

import android.content.DialogInterface;

class ReminderChoiceListener implements DialogInterface.OnClickListener {
	final SetupFlashyFragment fragment;
	
	ReminderChoiceListener(SetupFlashyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.reminderChoice = which;
	}
}
