/*
 * In pinpadState 0, a click sets the state to 2, slides the pinpad down, fades the panel in and
 * asks the activity to show the pinpad. Other states ignore the click.
 */
package com.jalnera;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class EmptyPinpadClickListener implements View.OnClickListener {
    final SetupLockscreenEmptyActivity activity;

    EmptyPinpadClickListener(SetupLockscreenEmptyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pinpadState == 0) {
            // Set before the animations start, so further clicks are ignored at once.
            activity.pinpadState = 2;

            activity.pinpadView.clearAnimation();
            activity.pinpadView.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.pinpadslidedownanimation));

            activity.panelView.clearAnimation();
            activity.panelView.setVisibility(View.VISIBLE);
            final Animation fadeInAnimation = AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.fadeinanimationwo);
            activity.panelView.startAnimation(fadeInAnimation);

            activity.showPinpad();
        }
    }
}
