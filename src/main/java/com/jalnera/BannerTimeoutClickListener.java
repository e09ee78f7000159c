/*
 * Timeout row of the banner settings. It opens the timeout dialog when accessGranted is set, and
 * otherwise opens SetupVendingDialog through startActivityByClass with the fragment's context.
 */
package com.jalnera;

import android.view.View;

class BannerTimeoutClickListener implements View.OnClickListener {
	final BannerSettingsFragment settings;
	
	BannerTimeoutClickListener(BannerSettingsFragment settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		// Without access the click opens SetupVendingDialog instead of the timeout dialog.
		if (settings.accessGranted) settings.showTimeoutDialog();
		else AttentiveUtils.startActivityByClass(SetupVendingDialog.class, settings.context);
	}
}
