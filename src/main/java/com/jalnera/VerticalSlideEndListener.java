package com.jalnera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

	/**
	 * Runs when the slide-off ends. It passes the sideways-distance flag to the collapse step as
	 * dismissed.
	 */
	class VerticalSlideEndListener extends AnimatorListenerAdapter {

		final VerticalSwipeTouchListener owner;
		private final int position;
		private final boolean dismissed;
		private final View view;

		VerticalSlideEndListener(VerticalSwipeTouchListener owner, View view, int position, boolean dismissed) {
			this.owner = owner;
			this.view = view;
			this.position = position;
			this.dismissed = dismissed;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// Collapse the dismissed view and fire the dismiss callback
			// once all pending animations have completed.
			owner.animateCollapse(view, position, dismissed);
		}
	}
