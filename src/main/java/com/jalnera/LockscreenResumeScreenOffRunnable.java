/*
 * Deferred screen-off step for the lockscreen activity: each run locks the device screen through
 * AttentiveUtils with the activity's base context.
 */
package com.jalnera;

class LockscreenResumeScreenOffRunnable implements Runnable {

    final LockscreenActivity activity;

    LockscreenResumeScreenOffRunnable(LockscreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs later to lock the screen through the shared utility.
     */
    public void run() {
        AttentiveUtils.lockScreen(activity.getBaseContext());
    }
}
