/*
 * Starts the unlocker overlay on the lockscreen setup activity when clickState is 0, hiding the
 * hint, toolbar and settings panels and fading the overlay in. clickState becomes 2 at once, so
 * repeat taps are ignored until ReenableButtonTimer sets it back to 0.
 */
package com.jalnera;

import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Listener to make user interface interactive
 */
class ShowUnlockerTwoClickListener implements View.OnClickListener {

    final SetupLockscreenLockscreenActivity activity;

    ShowUnlockerTwoClickListener(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {

        if (activity.clickState == 0) {

            activity.startHint.setVisibility(View.GONE);
            activity.clickState = 2;
            activity.toolbarPanel.clearAnimation();
            activity.toolbarPanel.setVisibility(View.GONE);
            activity.settingsPanel.clearAnimation();
            activity.settingsPanel.setVisibility(View.GONE);
            activity.overlayView.clearAnimation();
            activity.overlayView.setVisibility(View.VISIBLE);
            activity.overlayView.startAnimation(AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.fadeinanimationwo));
            activity.startOverlay();
        }

    }

}
