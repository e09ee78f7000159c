/*
 * Wakes the screen, reapplies the brightness and restarts the timeout, in that order.
 */
package com.jalnera;

class RefreshRunnable implements Runnable {
    final LockscreenAlternativeActivity activity;

    RefreshRunnable(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.wakeScreen();
        this.activity.setBrightness();
        this.activity.resetTimeout();
    }
}
