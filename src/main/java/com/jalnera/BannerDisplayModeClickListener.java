/*
 * Display-mode row of the banner settings. Like the other banner rows, it is gated on
 * accessGranted and either shows the mode dialog or sends the user to SetupVendingDialog.
 */
package com.jalnera;

import android.view.View;

class BannerDisplayModeClickListener implements View.OnClickListener {
	final BannerSettingsFragment settings;
	
	BannerDisplayModeClickListener(BannerSettingsFragment settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		// Without access the click opens SetupVendingDialog instead of the display mode dialog.
		if (settings.accessGranted) settings.showDisplayModeDialog();
		else AttentiveUtils.startActivityByClass(SetupVendingDialog.class, settings.context);
	}

}
