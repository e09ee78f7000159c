/*
 * Holds one queued list dismissal, a position and its view, ordered by descending position:
 * comparing position 2 with 5 gives 5 - 2 = 3, so 2 sorts after 5.
 */
package com.jalnera;

import android.view.View;

	class PendingListDismiss implements Comparable {
		final SwipeDismissTouchListener owner;
		public int position;
		public View view;

		public PendingListDismiss(SwipeDismissTouchListener owner, int position, View view) {
			this.owner = owner;
			this.position = position;
			this.view = view;
		}

		public int comparePosition(PendingListDismiss other) {
			// Sort by descending position
			return other.position - position;
		}

		@Override
		public int compareTo(Object o) {
			return comparePosition((PendingListDismiss)o);
		}
	}
