/*
 * Runnable for LockscreenActivityNew that locks the device screen through AttentiveUtils each time
 * it runs.
 */
package com.jalnera;

class ScreenLockRunnable implements Runnable {

	final LockscreenActivityNew activity;

	ScreenLockRunnable(LockscreenActivityNew act) {
		this.activity = act;
	}

	/**
	 * Locks the screen through AttentiveUtils with the activity's base context.
	 */
	@Override
	public void run() {

		AttentiveUtils.lockScreen(activity.getBaseContext());

	}

}
