package com.jalnera;

import android.content.DialogInterface;

/**
 * Save button for the timeout dialog: stores the fragment's timeoutIndex under
 * attentive_banner_length, the key showTimeoutDialog reads, whatever button index arrives.
 */
class TimeoutSaveListener implements DialogInterface.OnClickListener {
	final BannerSettingsFragment fragment;
	TimeoutSaveListener(BannerSettingsFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AttentiveUtils.putIntPref("attentive_banner_length", fragment.timeoutIndex, fragment.context);
	}
}
