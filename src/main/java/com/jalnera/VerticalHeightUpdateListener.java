/*
 * Applies each animated height to the swiped view for VerticalSwipeTouchListener; because that
 * collapse has zero duration, the view jumps to 1 pixel tall until the end listener restores it.
 */
package com.jalnera;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

	class VerticalHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
		final VerticalSwipeTouchListener owner;
		private final ViewGroup.LayoutParams layoutParams;
		private final View view;

		VerticalHeightUpdateListener(VerticalSwipeTouchListener owner, ViewGroup.LayoutParams layoutParams, View view) {
			this.owner = owner;
			this.layoutParams = layoutParams;
			this.view = view;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator valueAnimator) {
			layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
			view.setLayoutParams(layoutParams);
		}
	}
