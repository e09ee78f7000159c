/*
 * Hides the blurred lockscreen background only when the animation ends, so the background stays
 * visible for the animation's whole run. Start and repeat do nothing.
 */
package com.jalnera;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

	final LockscreenActivityNew activity;

	HideAnimationListener(LockscreenActivityNew act) {
		this.activity = act;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		activity.bgLockscreenBlur.setVisibility(View.GONE);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
