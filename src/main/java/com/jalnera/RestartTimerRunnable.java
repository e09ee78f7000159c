/*
 * Wraps the activity's restartTimer in a Runnable, so the restart can be posted or delayed on a
 * Handler.
 */
package com.jalnera;

class RestartTimerRunnable implements Runnable {
    final LockscreenAlternativeActivity activity;

    RestartTimerRunnable(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.restartTimer();
    }
}
