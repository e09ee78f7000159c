/*
 * Dialog button handler that holds a BannerSettingsFragment but does no work on click, so
 * "attentive_banner_mode" stays unchanged.
 */
package com.jalnera;

import android.content.DialogInterface;

class BannerModeCancelListener implements DialogInterface.OnClickListener {
	final BannerSettingsFragment settings;
	
	BannerModeCancelListener(BannerSettingsFragment settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
