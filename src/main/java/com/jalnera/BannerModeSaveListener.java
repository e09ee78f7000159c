/*
 * Broadcasts settings.displayMode and then stores it under "attentive_banner_mode", using the
 * fragment's context. The value is whatever the fragment holds when the button is pressed.
 */
package com.jalnera;

import android.content.DialogInterface;

class BannerModeSaveListener implements DialogInterface.OnClickListener {
	final BannerSettingsFragment settings;
	
	BannerModeSaveListener(BannerSettingsFragment settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AttentiveUtils.broadcastSaveInt("attentive_banner_mode", settings.displayMode, settings.context);
		AttentiveUtils.putIntPref("attentive_banner_mode", settings.displayMode, settings.context);
	}
}
