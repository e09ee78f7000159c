/*
 * Animation row of the banner settings. With access granted it opens the fragment's animation
 * dialog; otherwise it opens the vending setup screen in a new task.
 */
package com.jalnera;

import android.view.View;

class BannerAnimationClickListener implements View.OnClickListener {
	final BannerSettingsFragment settings;
	
	BannerAnimationClickListener(BannerSettingsFragment settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		// Without access the click opens SetupVendingDialog instead of the animation dialog.
		if (settings.accessGranted) settings.showAnimationDialog();
		else AttentiveUtils.startActivityByClass(SetupVendingDialog.class, settings.context);
	}
}
