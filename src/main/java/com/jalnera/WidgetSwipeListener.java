/*
 * Dismiss callback for the widget area. It logs each swipe's direction at warning level and loads
 * a widget chosen by that direction, ignoring the layout and positions.
 */
package com.jalnera;

import android.util.Log;
import android.widget.LinearLayout;

class WidgetSwipeListener implements HorizontalDismissCallback {

	final LockscreenActivityNew activity;

	WidgetSwipeListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	@Override
	public void onDismiss(LinearLayout v, final int[] reverseSortedPositions, final boolean dismissRight) {
		Log.w("com.jalnera.beta", "dismissright: " + dismissRight);
		// The swipe direction picks the widget: right loads loadWidget(0, 0), left loadWidget(0,
		// 1).
		if (dismissRight)
			activity.loadWidget(0, 0);
		else
			activity.loadWidget(0, 1);

	}

}
