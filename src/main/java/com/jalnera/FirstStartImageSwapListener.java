/*
 * Each time an animation ends, swaps the drawables of the two image views and restarts the stored
 * animation on currentImg. When attached to that same animation, it keeps cycling between the two
 * images.
 */
package com.jalnera;

import android.view.animation.Animation;

class FirstStartImageSwapListener implements Animation.AnimationListener {

	final FirstStartActivity activity;

	private final Animation animation;

	FirstStartImageSwapListener(FirstStartActivity act, Animation ani) {
		this.activity = act;
		this.animation = ani;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.currentImg.setImageDrawable(null);
		activity.nextImg.setImageDrawable(null);
		activity.currentImg.setImageDrawable(activity.nextDrawable);
		activity.nextImg.setImageDrawable(activity.currentDrawable);
		activity.currentImg.startAnimation(this.animation);
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
