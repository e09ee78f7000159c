package com.jalnera;

import android.content.DialogInterface;

/**
 * Single-choice listener for the display mode dialog: stores the tapped row index in the
 * fragment's displayMode, replacing any earlier pick.
 */
class DisplayModeClickListener implements DialogInterface.OnClickListener {
	final BannerSettingsFragment fragment;
	DisplayModeClickListener(BannerSettingsFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.displayMode = which;
	}
}
