package com.jalnera;

class LockscreenStartupRefreshRunnable implements Runnable {

    final LockscreenActivity activity;

    LockscreenStartupRefreshRunnable(LockscreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Locks the screen when this posted runnable runs.
     */
    public void run() {
        AttentiveUtils.lockScreen(activity.getBaseContext());
    }
}
