/*
 * Ends a batch of vertical swipe dismissals. VerticalSwipeTouchListener.animateCollapse queues a
 * PendingVerticalDismiss and starts a zero-duration height animation, and that animation's end
 * lands here. Each end decrements the owner's pendingAnimations. Only the end that reaches zero
 * reports every queued position to the callback, then resets alpha, vertical translation and
 * height and clears the queue.
 */
package com.jalnera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

	class VerticalDismissEndListener extends AnimatorListenerAdapter {
		final VerticalSwipeTouchListener owner;
		private final boolean dismissed;
		private final int height;

		VerticalDismissEndListener(VerticalSwipeTouchListener owner, boolean dismissed, int height){
			this.owner = owner;
			this.dismissed = dismissed;
			this.height = height;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			--owner.pendingAnimations;
			if (owner.pendingAnimations == 0) {
				// No active animations, process all pending dismisses.
				// Sort by descending position
				Collections.sort(owner.pendingDismisses);

				int[] dismissPositions = new int[owner.pendingDismisses.size()];
				for (int i = owner.pendingDismisses.size() - 1; i >= 0; i--) {
					dismissPositions[i] = ((PendingVerticalDismiss)owner.pendingDismisses.get(i)).position;
				}
				// The flag passed on belongs to this listener: it records whether the swipe whose
				// collapse ended last also moved far enough sideways.
				owner.callback.onDismiss(owner.listView, dismissPositions, dismissed);

				for (PendingVerticalDismiss pendingDismiss : (List<PendingVerticalDismiss>)owner.pendingDismisses) {
					// Reset view presentation
					pendingDismiss.view.setAlpha(1f);
					pendingDismiss.view.setTranslationY(0);
					ViewGroup.LayoutParams lp = pendingDismiss.view.getLayoutParams();
					lp.height = height;
					pendingDismiss.view.setLayoutParams(lp);
				}

				owner.pendingDismisses.clear();
			}
		}
	}
