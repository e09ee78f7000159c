/*
 * When a hide animation ends, clears the animations on the PIN pad and its code display. It then
 * sets both, together with the pad background, to gone so they take no space in the layout.
 */
package com.jalnera;

import android.view.View;
import android.view.animation.Animation;

class LockscreenHideAnimationListener implements Animation.AnimationListener {

    final LockscreenActivity activity;

    LockscreenHideAnimationListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        activity.pinPad.clearAnimation();
        activity.pinPad.setVisibility(View.GONE);
        activity.pinPadBg.setVisibility(View.GONE);
        activity.pinPadCode.clearAnimation();
        activity.pinPadCode.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
