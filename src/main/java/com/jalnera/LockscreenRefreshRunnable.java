package com.jalnera;

class LockscreenRefreshRunnable implements Runnable {

    final LockscreenActivity activity;

    LockscreenRefreshRunnable(LockscreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs later to lock the screen through the shared utility.
     */
    public void run() {
        AttentiveUtils.lockScreen(activity.getBaseContext());
    }
}
