package com.jalnera;

import android.widget.LinearLayout;

public interface VerticalDismissCallback {
	/**
	 * Called when the user has swiped the layout away.
	 *
	 * @param listView               The originating layout.
	 * @param reverseSortedPositions An array of positions to dismiss, sorted in descending order for convenience.
	 * @param dismissed              Whether the swipe also went far enough sideways.
	 */
	void onDismiss(LinearLayout listView, int[] reverseSortedPositions, boolean dismissed);
}
