/*
 * A background thread whose only work is posting a UiRefreshRunnable to the UI thread, along with
 * the handler for the delayed second stage.
 */
package com.jalnera;

import android.os.Handler;

class HandlerPostThread extends Thread {

	final LockscreenActivityNew activity;

	private final Handler handler;

	HandlerPostThread(LockscreenActivityNew act, Handler ha) {
		this.activity = act;
		handler = ha;

	}

	@Override
	public void run() {

		activity.runOnUiThread(new UiRefreshRunnable(this, handler));

	}

}
