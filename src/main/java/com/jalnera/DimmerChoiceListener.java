/*
 * Overwrites SetupFlashyFragment.dimmerChoice with each tapped list position. The preference
 * changes only when DimmerSaveListener runs.
 */
package com.jalnera;

import android.content.DialogInterface;

class DimmerChoiceListener implements DialogInterface.OnClickListener {
	final SetupFlashyFragment fragment;
	
	DimmerChoiceListener(SetupFlashyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.dimmerChoice = which;
	}
}
