/*
 * Records one queued vertical dismissal with its position, view and far-enough flag. compareTo
 * returns the other position minus this one, so sorting in VerticalDismissEndListener puts higher
 * positions first.
 */
package com.jalnera;

import android.view.View;

	class PendingVerticalDismiss implements Comparable {
		final VerticalSwipeTouchListener owner;
		public int position;
		public View view;
		public boolean dismissed;

		public PendingVerticalDismiss(VerticalSwipeTouchListener owner, int position, View view, boolean dismissed) {
			this.owner = owner;
			this.position = position;
			this.view = view;
			this.dismissed = dismissed;
		}

		public int comparePosition(PendingVerticalDismiss other) {
			// Sort by descending position
			return other.position - position;
		}

		@Override
		public int compareTo(Object o) {
			return comparePosition((PendingVerticalDismiss)o);
		}
	}
