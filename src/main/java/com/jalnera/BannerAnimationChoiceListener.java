/*
 * Records the tapped list position in BannerSettingsFragment.animationIndex. Nothing is persisted
 * until BannerAnimationSaveListener reads that field.
 */
package com.jalnera;

import android.content.DialogInterface;

class BannerAnimationChoiceListener implements DialogInterface.OnClickListener {
	final BannerSettingsFragment settings;
	
	BannerAnimationChoiceListener(BannerSettingsFragment settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		settings.animationIndex = which;	
	}
}
