package com.jalnera;

import android.content.DialogInterface;

/**
 * Does nothing. The dialog closes itself on a button tap, so any pending choice is dropped.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	final BannerSettingsFragment fragment;
	CancelClickListener(BannerSettingsFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
