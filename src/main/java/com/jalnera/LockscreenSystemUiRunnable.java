/*
 * Runnable that has the lockscreen activity reapply its system UI visibility each time a handler
 * or view runs it.
 */
package com.jalnera;

class LockscreenSystemUiRunnable implements Runnable {

    final LockscreenActivity activity;

    LockscreenSystemUiRunnable(LockscreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Posted runnable that reapplies the activity's system UI visibility flags.
     */
    public void run() {
        activity.applySystemUiVisibility();
    }
}
