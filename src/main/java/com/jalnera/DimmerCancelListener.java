/*
 * Dialog button handler that holds the fragment but does nothing on click, so dimmerChoice is
 * never saved through it.
 */
package com.jalnera;

import android.content.DialogInterface;

class DimmerCancelListener implements DialogInterface.OnClickListener {
	final SetupFlashyFragment fragment;
	
	DimmerCancelListener(SetupFlashyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
