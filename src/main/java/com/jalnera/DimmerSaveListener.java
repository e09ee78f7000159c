/*
 * Stores fragment.dimmerChoice as the int preference "attentive_notification_backlight" with the
 * fragment's context. Unlike the banner save listeners, it sends no broadcast.
 */
package com.jalnera;

import android.content.DialogInterface;

class DimmerSaveListener implements DialogInterface.OnClickListener {
	final SetupFlashyFragment fragment;
	
	DimmerSaveListener(SetupFlashyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AttentiveUtils.putIntPref("attentive_notification_backlight", fragment.dimmerChoice, fragment.context);
	}
}
