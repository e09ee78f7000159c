/*
 * On click, reads settings.animationIndex and both broadcasts it and stores it as the int
 * preference "attentive_banner_animation" through the fragment's context. The stored value is
 * whatever index was last chosen.
 */
package com.jalnera;

import android.content.DialogInterface;

class BannerAnimationSaveListener implements DialogInterface.OnClickListener {
	final BannerSettingsFragment settings;
	
	BannerAnimationSaveListener(BannerSettingsFragment settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AttentiveUtils.broadcastSaveInt("attentive_banner_animation", settings.animationIndex, settings.context);
		AttentiveUtils.putIntPref("attentive_banner_animation", settings.animationIndex, settings.context);	
	}
}
