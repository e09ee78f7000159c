package com.jalnera;

import android.widget.AbsListView;

/**
 * Passes every list scroll state change to the swipe listener's setEnabled; onScroll does nothing.
 */
class SwipeScrollListener implements AbsListView.OnScrollListener {

	final SwipeDismissTouchListener swipeTouchListener;

	SwipeScrollListener(SwipeDismissTouchListener swipeTouchListener) {
		this.swipeTouchListener = swipeTouchListener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		swipeTouchListener.setEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
	}
}
