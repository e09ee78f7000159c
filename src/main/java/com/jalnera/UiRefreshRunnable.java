/*
 * First startup stage on the UI thread: registers receivers, loads apps, and builds the
 * notification list and adapter. It then schedules DelayedSurfaceRunnable 100 ms later on the
 * passed handler.
 */
package com.jalnera;

import android.os.Handler;

class UiRefreshRunnable implements Runnable {

	final HandlerPostThread owner;
	private final Handler handler;

	UiRefreshRunnable(HandlerPostThread owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void run() {

		owner.activity.registerFlashyReceiver();
		owner.activity.loadActiveApps();
		owner.activity.createTimeTickReceiver();
		owner.activity.registerScreenReceiver();
		owner.activity.registerNotificationReceiver();
		owner.activity.setupEmergencyCall();
		owner.activity.setupNotificationList();
		owner.activity.createNotificationAdapter();

		handler.postDelayed(new DelayedSurfaceRunnable(this), 100);
	}

}
