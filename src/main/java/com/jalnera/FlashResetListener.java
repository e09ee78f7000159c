/*
 * On a horizontal dismiss, hides the shortcuts. If the flashlight is on, it also releases the
 * camera, clears flashOn and restores the flash icon.
 */
package com.jalnera;

import android.widget.LinearLayout;

class FlashResetListener implements HorizontalDismissCallback {

	final LockscreenActivityNew activity;

	FlashResetListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	@Override
	public void onDismiss(LinearLayout v, final int[] reverseSortedPositions, final boolean dismissRight) {

		activity.hideShortcuts();

		// Errors in the release or the icon reset are swallowed; hideShortcuts has already run by
		// then.
		try {	
		if (activity.flashOn == 1) {
			activity.releaseCamera();
			activity.flashOn = 0;
			activity.flashLightIcon.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.ic_lockscreen_unlocker_child_item_flash));
		}
		} catch (Exception e) {
			
		}
	}

}
