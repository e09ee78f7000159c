/*
 * Runnable that locks the device screen through AttentiveUtils, using the lockscreen activity's
 * base context, whenever a handler or view runs it.
 */
package com.jalnera;

class LockscreenResetScreenOffRunnable implements Runnable {

    final LockscreenActivity activity;

    LockscreenResetScreenOffRunnable(LockscreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Locks the screen when this posted runnable runs.
     */
    public void run() {
        AttentiveUtils.lockScreen(activity.getBaseContext());
    }
}
