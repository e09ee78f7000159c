/*
 * Collapses the status bar panel by reflection on android.app.StatusBarManager. It then reposts
 * itself every 100 ms on the activity's collapseHandler while isHintHidden and isPaused are both
 * false.
 */
package com.jalnera;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class CollapsePanelsRunnable implements Runnable {

	final LockscreenActivityNew activity;

	CollapsePanelsRunnable(LockscreenActivityNew act) {
		this.activity = act;
	}

	@Override
	public void run() {
		Object statusBarService = activity.getSystemService("statusbar");
		Class<?> statusbarManager = null;
		Method method = null;
		try {
			statusbarManager = Class.forName("android.app.StatusBarManager");
		} catch (ClassNotFoundException cE) {
			cE.printStackTrace();
			return;
		}
		try {

			// The check is strictly greater than JELLY_BEAN, so on API 16 itself "collapse" is
			// looked up, and from API 17 "collapsePanels".
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
				method = statusbarManager.getMethod("collapsePanels");
			} else {
				method = statusbarManager.getMethod("collapse");
			}
		} catch (NoSuchMethodException nE) {
			nE.printStackTrace();
			return;
		}
		method.setAccessible(false);
		try {
			// Invoke errors are only printed, so the repost below still happens after a failed
			// call.
			method.invoke(statusBarService);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		// The loop ends once the hint is hidden or the activity pauses, or at a failed lookup above.
		if (activity.isHintHidden == false && activity.isPaused == false)
			activity.collapseHandler.postDelayed(this, 100);
	}

}
