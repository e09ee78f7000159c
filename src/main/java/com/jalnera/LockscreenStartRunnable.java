package com.jalnera;

class LockscreenStartRunnable implements Runnable {

    final LockscreenActivity activity;

    LockscreenStartRunnable(LockscreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Posted runnable that reapplies the activity's system UI visibility flags.
     */
    public void run() {
        activity.applySystemUiVisibility();
    }
}
