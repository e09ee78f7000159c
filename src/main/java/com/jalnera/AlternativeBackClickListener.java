/*
 * Wear-theme back button: it clears the selection on the lockscreen activity and restarts its
 * timeout, so the tap also counts as user activity.
 */
package com.jalnera;

import android.view.View;

/**
 * Wear theme: goes back from a notification's preview to the overview.
 */
class AlternativeBackClickListener implements View.OnClickListener {
    final LockscreenAlternativeActivity activity;

    AlternativeBackClickListener(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetSelection();
        activity.resetTimeout();
    }
}
