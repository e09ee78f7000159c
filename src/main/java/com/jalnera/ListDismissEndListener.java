/*
 * Ends a batch of list dismissals for SwipeDismissTouchListener. Each animation end decrements the
 * owner's dismissCount, and only the end that brings it to zero acts. That end sorts
 * pendingDismissals, passes their positions to the callback in one array, restores each view's
 * alpha, translation and height, and then clears the list.
 */
package com.jalnera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

	class ListDismissEndListener extends AnimatorListenerAdapter {

		final SwipeDismissTouchListener owner;
		private final int originalHeight;

		ListDismissEndListener(SwipeDismissTouchListener owner, int originalHeight) {
			this.owner = owner;
			this.originalHeight = originalHeight;
		}


		@Override
		public void onAnimationEnd(Animator animation) {
			--owner.dismissCount;
			if (owner.dismissCount == 0) {
				// No active animations, process all pending dismisses.
				// Sort by descending position
				Collections.sort(owner.pendingDismissals);

				int[] dismissPositions = new int[owner.pendingDismissals.size()];
				for (int i = owner.pendingDismissals.size() - 1; i >= 0; i--) {
					dismissPositions[i] = ((PendingListDismiss) owner.pendingDismissals.get(i)).position;
				}
				owner.callback.onDismiss(owner.listView, dismissPositions);

				for (PendingListDismiss pendingDismiss : (List<PendingListDismiss>) owner.pendingDismissals) {
					// Reset view presentation
					pendingDismiss.view.setAlpha(1f);
					pendingDismiss.view.setTranslationX(0);
					ViewGroup.LayoutParams lp = pendingDismiss.view.getLayoutParams();
					// Every view gets back the originalHeight given to this listener, so a view
					// whose height was animated down is shown at full size again.
					lp.height = originalHeight;
					pendingDismiss.view.setLayoutParams(lp);
				}

				owner.pendingDismissals.clear();
			}
		}
	}
