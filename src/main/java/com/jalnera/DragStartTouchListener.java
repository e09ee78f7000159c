/*
 * Starts the unlock drag when touched and cancels the unlock animation on release. With
 * lockscreenTheme 0 it also stops the charging animation and hides the locker icon.
 */
package com.jalnera;

import android.content.ClipData;
import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

class DragStartTouchListener implements View.OnTouchListener {

	final LockscreenActivityNew activity;

	DragStartTouchListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (activity.lockscreenTheme == 0)
				activity.stopChargingAnimation();
			// The drag carries empty clip data and a shadow builder with no view, and it starts on
			// unlockerIconLayout rather than the touched view.
			ClipData data = ClipData.newPlainText("", "");
			View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(null);
			activity.unlockerIconLayout.startDrag(data, shadowBuilder, null, 0);
			if (activity.lockscreenTheme == 0)
				activity.hideLockerIcon();
			try {
				// Removing hideRunnable stops a pending hide from firing during the drag.
				activity.hideHandler.removeCallbacks(activity.hideRunnable);
			} catch (Exception e) {

			}
			if (activity.hoverVibration == 1) {
				try {
					((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE))
							.vibrate(100);
				} catch (Exception e) {

				}
			}

			break;
		case MotionEvent.ACTION_UP:
			activity.cancelUnlockAnimation(1);
			break;

		default:
			break;
		}

		// Returning true for every event keeps this listener receiving the rest of the gesture,
		// including ACTION_UP.
		return true;
	}

}
