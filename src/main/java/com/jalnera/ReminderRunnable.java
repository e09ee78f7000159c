/*
 * Checks whether to wake the screen for a reminder. It wakes the screen only when the proximity
 * sensor reports nothing near and lockActive is 0. When something is near, it calls
 * scheduleReminder instead.
 */
package com.jalnera;

import android.util.Log;

class ReminderRunnable implements Runnable {
    final LockscreenAlternativeActivity activity;

    ReminderRunnable(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.proximityNear == 0 && this.activity.lockActive == 0) {
            Log.w("com.jalnera.lockscreen", "ReminderstartStart2: " + this.activity.reminderTimeout);
            this.activity.wakeScreen();
            this.activity.setBrightness();
            this.activity.resetTimeout();
        } else if (this.activity.proximityNear == 1) {
            this.activity.scheduleReminder();
        }
    }
}
