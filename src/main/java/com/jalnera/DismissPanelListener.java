/*
 * Treats any vertical dismiss as an unlock request. It hides contentToSwipe and calls handleUnlock
 * with no intent, ignoring the positions and the direction.
 */
package com.jalnera;

import android.view.View;
import android.widget.LinearLayout;

class DismissPanelListener implements VerticalDismissCallback {

	final LockscreenActivityNew activity;

	DismissPanelListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	@Override
	public void onDismiss(LinearLayout v, final int[] reverseSortedPositions,
			final boolean dismissRight) {
		activity.contentToSwipe.setVisibility(View.GONE);
		activity.handleUnlock(null, null);

	}

}
