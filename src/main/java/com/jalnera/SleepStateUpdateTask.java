/*
 * Runnable that asks its activity to update the sleep state each time it runs.
 */
package com.jalnera;

class SleepStateUpdateTask implements java.lang.Runnable {

    final LockscreenActivity activity;

    SleepStateUpdateTask(LockscreenActivity a) {
        activity = a;

    }
    @Override
    public void run() {
        // Delegates entirely to the activity and keeps no state of its own.
        activity.updateSleepState();
    }
}
