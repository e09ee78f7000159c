/*
 * Turns the screen off through AttentiveUtils.lockScreen if it is still on, then cancels the
 * pending timeout callback and the timeout timer.
 */
package com.jalnera;

import android.os.PowerManager;

class ScreenOffRunnable implements Runnable {
    final LockscreenAlternativeActivity activity;
    private final PowerManager powerManager;

    ScreenOffRunnable(LockscreenAlternativeActivity activity, PowerManager powerManager) {
        this.activity = activity;
        this.powerManager = powerManager;
    }

    @Override
    public void run() {
        // The lock call is skipped when the screen is already off, but the cancellations below
        // still run.
        if (this.powerManager.isScreenOn()) {
            AttentiveUtils.lockScreen(this.activity.getBaseContext());
        }
        // Each cancellation has its own try block, so a failure in the first, such as a null
        // handler, does not skip cancelling the timer.
        try {
            this.activity.timeoutHandler.removeCallbacks(this.activity.timeoutRunnable);
        } catch (Exception e) {
        }
        try {
            this.activity.timeoutTimer.cancel();
        } catch (Exception e) {
        }
    }
}
