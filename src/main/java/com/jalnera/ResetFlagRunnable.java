package com.jalnera;

class ResetFlagRunnable implements Runnable {
    final LockscreenAlternativeActivity activity;

    ResetFlagRunnable(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clears the tap counter, so the next tap starts a new count.
        this.activity.tapCount = 0;
    }
}
