/*
 * Records one queued horizontal dismissal: a position, the swiped view and a direction flag. It
 * orders records by descending position, so Collections.sort in HorizontalDismissEndListener puts
 * positions 2 and 5 in the order 5, 2.
 */
package com.jalnera;

import android.view.View;

	class PendingHorizontalDismiss implements Comparable {
		final HorizontalSwipeTouchListener owner;
		public int position;
		public View view;
		public boolean dismissed;

		public PendingHorizontalDismiss(HorizontalSwipeTouchListener owner, int position, View view, boolean dismissed) {
			this.owner = owner;
			this.position = position;
			this.view = view;
			this.dismissed = dismissed;
		}

		public int comparePosition(PendingHorizontalDismiss other) {
			// Sort by descending position
			return other.position - position;
		}

		@Override
		public int compareTo(Object o) {
			return comparePosition((PendingHorizontalDismiss)o);
		}
	}
