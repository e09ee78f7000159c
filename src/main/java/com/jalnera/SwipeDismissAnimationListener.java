/*
 * Runs when a row's slide-out animation ends. It hands that row and its list position to the touch
 * listener's animateRemoval, which then collapses the row's height.
 */
package com.jalnera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SwipeDismissAnimationListener extends AnimatorListenerAdapter {
	final SwipeDismissTouchListener swipeTouchListener;
	private final View view;
	private final int position;

	SwipeDismissAnimationListener(SwipeDismissTouchListener swipeTouchListener, View view, int position) {
		this.swipeTouchListener = swipeTouchListener;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		swipeTouchListener.animateRemoval(view, position);
	}
}
