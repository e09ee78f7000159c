package com.jalnera;

import android.content.DialogInterface;

class FlashChoiceListener implements DialogInterface.OnClickListener {
	final BannerSettingsFragment settings;
	
	FlashChoiceListener(BannerSettingsFragment settings) {
		  this.settings = settings;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only records the picked row index; nothing is stored or broadcast here.
		settings.timeoutIndex = which;
	}

}
