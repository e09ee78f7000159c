/*
 * Stores fragment.flashChoice as the int preference "attentive_notification_leflash".
 * showFlashDialog first loads it from prefs with a default of 0.
 */
package com.jalnera;

import android.content.DialogInterface;

class FlashSaveListener implements DialogInterface.OnClickListener {
	final SetupFlashyFragment fragment;
	
	FlashSaveListener(SetupFlashyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AttentiveUtils.putIntPref("attentive_notification_leflash", fragment.flashChoice, fragment.context);
	}

}
