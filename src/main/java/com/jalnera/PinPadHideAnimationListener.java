/*
 * Animation listener that takes the PIN pad, its background and its code row off the screen once
 * the hide animation ends. Animation start and repeat need no action.
 */
package com.jalnera;

import android.view.View;
import android.view.animation.Animation;

class PinPadHideAnimationListener implements Animation.AnimationListener {

	final LockscreenActivityNew activity;

	PinPadHideAnimationListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Hides the pin pad, its background and code row; each animation is cleared first so it no
	 * longer draws the view.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.pinPadLayout.clearAnimation();
		// GONE, unlike INVISIBLE, also frees the layout space the pad held.
		activity.pinPadLayout.setVisibility(View.GONE);
		activity.pinPadBackground.setVisibility(View.GONE);
		activity.pinPadCodeLayout.clearAnimation();
		activity.pinPadCodeLayout.setVisibility(View.GONE);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
