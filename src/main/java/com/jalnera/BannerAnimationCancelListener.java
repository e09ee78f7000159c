/*
 * Dialog button handler that keeps a BannerSettingsFragment reference but does nothing on click,
 * so no banner setting is written.
 */
package com.jalnera;

import android.content.DialogInterface;

class BannerAnimationCancelListener implements DialogInterface.OnClickListener {
	final BannerSettingsFragment settings;
	
	BannerAnimationCancelListener(BannerSettingsFragment settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
