/*
 * Stores fragment.displayTimeoutChoice as the int preference "attentive_notification_timeout".
 * That field holds the loaded value or the last tapped position.
 */
package com.jalnera;

import android.content.DialogInterface;

class DisplayTimeoutSaveListener implements DialogInterface.OnClickListener {
	final SetupFlashyFragment fragment;
	
	DisplayTimeoutSaveListener(SetupFlashyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AttentiveUtils.putIntPref("attentive_notification_timeout", fragment.displayTimeoutChoice, fragment.context);
	}
}
