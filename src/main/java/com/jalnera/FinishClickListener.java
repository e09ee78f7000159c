/*
 * Dialog button handler that calls finish() on the ActivityHelper it was built with, whichever
 * button index it receives.
 */
package com.jalnera;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

	final ActivityHelper helper;
	
	FinishClickListener(ActivityHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		helper.finish();		
	}

}
