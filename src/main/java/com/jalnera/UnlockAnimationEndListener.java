package com.jalnera;

import android.view.animation.Animation;

class UnlockAnimationEndListener implements android.view.animation.Animation.AnimationListener {

    final UnlockAnimationClickListener clickListener;

    UnlockAnimationEndListener(UnlockAnimationClickListener clickListener) {

        this.clickListener = clickListener;

    }

    /**
     * Reads previewView when the animation ends, so a later click that replaced it gets the newer
     * view cleared.
     */
    public void onAnimationEnd(Animation animation) {

        clickListener.fragment.previewView.clearAnimation();
    }

    public void onAnimationRepeat(Animation animation) {

    }

    public void onAnimationStart(Animation animation) {

    }
}
