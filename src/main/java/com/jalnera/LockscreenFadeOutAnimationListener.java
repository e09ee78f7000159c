/*
 * When a fade-out animation ends, hides the blurred background, the shortcut apps and their
 * backdrop. Each view's animation is cleared, then the view is made fully transparent and gone.
 */
package com.jalnera;

import android.view.View;
import android.view.animation.Animation;

class LockscreenFadeOutAnimationListener implements Animation.AnimationListener {

    final LockscreenActivity activity;

    LockscreenFadeOutAnimationListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Clearing the animation first means its final transformation no longer applies over the
        // alpha and visibility set below.
        activity.lockscreenBgBlur.clearAnimation();
        activity.lockscreenBgBlur.setAlpha(0.0f);
        activity.lockscreenBgBlur.setVisibility(View.GONE);
        activity.shortCutApps.clearAnimation();
        activity.shortCutApps.setVisibility(View.GONE);
        activity.shortCutApps.setAlpha(0.0f);
        activity.shortCutsBg.clearAnimation();
        activity.shortCutsBg.setVisibility(View.GONE);
        activity.shortCutsBg.setAlpha(0.0f);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
