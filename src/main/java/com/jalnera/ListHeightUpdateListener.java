/*
 * Applies each frame of an integer height animation to one view for SwipeDismissTouchListener by
 * writing the animated value into the held layout params and setting them again, which lays the
 * view out at that height.
 */
package com.jalnera;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

	class ListHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
		final SwipeDismissTouchListener owner;
		private final ViewGroup.LayoutParams layoutParams;
		private final View view;

		ListHeightUpdateListener(SwipeDismissTouchListener owner, ViewGroup.LayoutParams layoutParams, View view) {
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
