/*
 * Runnable bound to one lockscreen activity. Nothing in it checks any state, so every run locks
 * the device again.
 */
package com.jalnera;

class TimeoutLockRunnable implements Runnable {
    final LockscreenAlternativeActivity activity;

    TimeoutLockRunnable(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Locks unconditionally, unlike ScreenOffRunnable, then calls scheduleReminder.
        AttentiveUtils.lockScreen(this.activity.getBaseContext());
        this.activity.scheduleReminder();
    }
}
