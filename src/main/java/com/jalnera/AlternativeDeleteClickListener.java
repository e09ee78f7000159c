/*
 * Wear-theme delete button. All the work, including which notification counts as selected, is done
 * by removeSelectedNotification on the activity.
 */
package com.jalnera;

import android.view.View;

/**
 * Dismisses the selected notification.
 */
class AlternativeDeleteClickListener implements View.OnClickListener {
    final LockscreenAlternativeActivity activity;

    AlternativeDeleteClickListener(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.removeSelectedNotification();
    }
}
