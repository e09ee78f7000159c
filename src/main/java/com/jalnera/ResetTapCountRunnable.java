/*
 * Runnable that ends a tap series on the alternative lockscreen by zeroing its shared tapCount
 * when a handler runs it.
 */
package com.jalnera;

class ResetTapCountRunnable implements Runnable {
    final LockscreenAlternativeActivity activity;

    ResetTapCountRunnable(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clears the tap counter, so the next tap starts a new count.
        this.activity.tapCount = 0;
    }
}
