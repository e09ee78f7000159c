/*
 * Dialog button handler that keeps the fragment but does nothing on click, so the stored timeout
 * is left as it was.
 */
package com.jalnera;

import android.content.DialogInterface;

class DisplayTimeoutCancelListener implements DialogInterface.OnClickListener {
	final SetupFlashyFragment fragment;
	
	DisplayTimeoutCancelListener(SetupFlashyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
