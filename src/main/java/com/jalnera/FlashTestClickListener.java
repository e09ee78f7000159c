/*
 * Test-button handler that runs a flash with the fragment's current flashChoice. Choice 0 is
 * skipped, so the camera is not opened for it.
 */
package com.jalnera;

import android.view.View;

class FlashTestClickListener implements View.OnClickListener {
	final SetupFlashyFragment fragment;
	
	FlashTestClickListener(SetupFlashyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.flashChoice != 0)
			fragment.runFlash(fragment.flashChoice);
	}

}
