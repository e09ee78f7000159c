/*
 * Negative button of the banner timeout dialog.
 */
package com.jalnera;

import android.content.DialogInterface;

/**
 * Does nothing. The dialog closes itself on a button tap, so any pending choice is dropped.
 */
class BannerTimeoutCancelListener implements DialogInterface.OnClickListener {
	final BannerSettingsFragment fragment;
	BannerTimeoutCancelListener(BannerSettingsFragment fragment){
		this.fragment=fragment;
	}
	/**
	 * Nothing resets timeoutIndex here, so it keeps the last row that BannerTimeoutChoiceListener
	 * stored.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
