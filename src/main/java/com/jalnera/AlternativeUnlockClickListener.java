/*
 * Wear-theme unlock button: it marks a sync as busy, logs security event 20 and closes the
 * lockscreen.
 */
package com.jalnera;

import android.view.View;

class AlternativeUnlockClickListener implements View.OnClickListener {
    final LockscreenAlternativeActivity activity;

    AlternativeUnlockClickListener(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // syncBusy and the recorded attempt are both set before closeLockscreen runs.
        this.activity.syncBusy = 1;
        // recordPinAttempt drops code 20 while the security log is switched off.
        AttentiveUtils.recordPinAttempt(20, this.activity.getBaseContext());
        this.activity.closeLockscreen();
    }
}
