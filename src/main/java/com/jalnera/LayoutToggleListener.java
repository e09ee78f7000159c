/*
 * Click handler that switches which of two layouts is visible, using activity.mapsPluginFlag as
 * the state. A flag of 1 shows the second layout and stores 0, and a flag of 0 shows the first and
 * stores 1. The layout that appears slides up with lockerslideupanimation.
 */
package com.jalnera;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

class LayoutToggleListener implements View.OnClickListener {

    final LockscreenActivity activity;
    private final LinearLayout firstLayout;
    private final LinearLayout secondLayout;

    LayoutToggleListener(LockscreenActivity a, LinearLayout b, LinearLayout c) {
        activity = a;
        firstLayout = b;
        secondLayout = c;

    }
    @Override
    public void onClick(View v) {
        // A flag other than 0 or 1 matches neither branch, so the click does nothing.
        if (activity.mapsPluginFlag == 1) {
            activity.mapsPluginFlag = 0;
            // Clearing any running animation first lets the GONE visibility take effect at once,
            // without a slide still drawing the view.
            firstLayout.clearAnimation();
            firstLayout.setVisibility(View.GONE);
            secondLayout.clearAnimation();
            secondLayout.setVisibility(View.VISIBLE);
            Animation slideUpAnimation2 = AnimationUtils.loadAnimation(activity.getBaseContext(),
                    R.anim.lockerslideupanimation);
            secondLayout.startAnimation(slideUpAnimation2);
        } else if (activity.mapsPluginFlag == 0) {
            activity.mapsPluginFlag = 1;
            secondLayout.clearAnimation();
            secondLayout.setVisibility(View.GONE);
            firstLayout.clearAnimation();
            firstLayout.setVisibility(View.VISIBLE);
            Animation slideUpAnimation2 = AnimationUtils.loadAnimation(activity.getBaseContext(),
                    R.anim.lockerslideupanimation);
            firstLayout.startAnimation(slideUpAnimation2);
        }
    }
}
