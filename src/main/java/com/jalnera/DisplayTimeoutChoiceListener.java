/*
 * Overwrites SetupFlashyFragment.displayTimeoutChoice with each tapped list position. Nothing is
 * persisted until DisplayTimeoutSaveListener writes that field.
 */
package com.jalnera;

import android.content.DialogInterface;

class DisplayTimeoutChoiceListener implements DialogInterface.OnClickListener {
	final SetupFlashyFragment fragment;
	
	DisplayTimeoutChoiceListener(SetupFlashyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.displayTimeoutChoice = which;
	}
}
