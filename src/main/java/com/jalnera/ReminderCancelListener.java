/*
 * Dialog button handler that keeps the fragment but does nothing on click, so reminderChoice is
 * not saved.
 */
package com.jalnera;

import android.content.DialogInterface;

class ReminderCancelListener implements DialogInterface.OnClickListener {
	final SetupFlashyFragment fragment;
	
	ReminderCancelListener(SetupFlashyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	

}
