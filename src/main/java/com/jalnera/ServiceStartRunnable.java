package com.jalnera;

class ServiceStartRunnable implements Runnable {

	final LockscreenActivityNew activity;

	ServiceStartRunnable(LockscreenActivityNew act) {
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
