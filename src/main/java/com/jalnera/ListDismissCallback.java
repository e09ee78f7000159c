package com.jalnera;

import android.widget.ListView;

public interface ListDismissCallback {
	/**
	 * Called when the user has indicated they she would like to dismiss one or
	 * more list item positions.
	 */
	void onDismiss(ListView listView, int[] reverseSortedPositions);
}
