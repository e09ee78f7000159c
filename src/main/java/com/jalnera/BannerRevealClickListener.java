/*
 * In state 0, a click hides the hint, label and content views, fades the banner preview in, sets
 * state to 2 and asks the activity to update. In any other state the click does nothing.
 */
package com.jalnera;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class BannerRevealClickListener implements View.OnClickListener {
    final SetupLockscreenBannerActivity activity;

    BannerRevealClickListener(SetupLockscreenBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.state == 0) {

            activity.tapHint.setVisibility(View.GONE);

            // Set early so that repeat clicks are ignored while the preview is shown.
            activity.state = 2;

            activity.bannerHint.setVisibility(View.GONE);
            activity.bannerLabel.setVisibility(View.GONE);
            activity.bannerContent.clearAnimation();
            activity.bannerContent.setVisibility(View.GONE);
            activity.bannerPreview.clearAnimation();
            activity.bannerPreview.setVisibility(View.VISIBLE);
            final Animation fadeInAnimation = AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.fadeinanimationwo);
            activity.bannerPreview.startAnimation(fadeInAnimation);

            activity.updateBannerState();

        }
    }
}
