/*
 * Row-selection listener of the banner timeout dialog; it feeds the fragment's timeoutIndex.
 */
package com.jalnera;

import android.content.DialogInterface;

class BannerTimeoutChoiceListener implements DialogInterface.OnClickListener {
	final BannerSettingsFragment settings;
	
	BannerTimeoutChoiceListener(BannerSettingsFragment settings) {
		  this.settings = settings;
	}
	
	/**
	 * which is the zero-based row position, for example 2 for the third timeout.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only records the picked row index; nothing is stored or broadcast here.
		settings.timeoutIndex = which;
	}

}
