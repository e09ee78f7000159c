/*
 * A tap clears the current notification selection first and then restarts the screen timeout.
 */
package com.jalnera;

import android.view.View;

class AlternativeRefreshClickListener implements View.OnClickListener {
    final LockscreenAlternativeActivity activity;

    AlternativeRefreshClickListener(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.resetSelection();
        this.activity.resetTimeout();
    }
}
