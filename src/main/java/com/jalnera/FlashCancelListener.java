/*
 * Dialog button handler that holds the fragment but does nothing on click, so flashChoice is not
 * saved.
 */
package com.jalnera;

import android.content.DialogInterface;

class FlashCancelListener implements DialogInterface.OnClickListener {
	final SetupFlashyFragment fragment;
	
	FlashCancelListener(SetupFlashyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
