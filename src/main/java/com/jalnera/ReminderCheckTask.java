/*
 * Runnable that checks the activity's proximity, flashyShown and sleep state. In the wake case it
 * logs reminderDelayMs, wakes and unlocks, applies the brightness level and resets the
 * notification timeout.
 */
package com.jalnera;

import android.util.Log;

class ReminderCheckTask implements java.lang.Runnable {

    final LockscreenActivity activity;

    ReminderCheckTask(LockscreenActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        // Wakes only with proximityState 0, flashyShown 1 and sleepState 0 all at once.
        if (activity.proximityState == 0 && activity.flashyShown == 1 && activity.sleepState == 0) {
            Log.w("com.jalnera.lockscreen", "ReminderstartStart2: " + activity.reminderDelayMs);
            activity.wakeAndUnlock();
            activity.applyScreenBrightnessLevel();
            activity.resetNotificationTimeout();
        } else if (activity.proximityState == 1 && activity.flashyShown == 1) {
            // With an object near (proximityState 1) and flashyShown 1, it calls postReminder
            // instead of waking; any other mix of values does nothing.
            activity.postReminder();
        }

    }
}
