package com.jalnera;

import android.util.Log;

/**
 * Runnable carrying one sensor reading. It logs the reading and may wake the screen.
 */
class SensorReadTask implements java.lang.Runnable {

    final LockscreenActivity activity;
    private final float sensorValue;

    SensorReadTask(LockscreenActivity a, float b) {
        activity = a;
        sensorValue = b;

    }
    @Override
    public void run() {
        Log.w("com.jalnera.beta", "New SensorEvent, count: "+ activity.sensorCount + " --- NearObject: " + activity.proximityState + " -- Sensor: " + sensorValue);
        // Wakes only while notifications are pending and flashyShown is 1. Any other value
        // leaves the screen untouched.
        if (activity.notificationCount != 0 && activity.flashyShown == 1) {
            activity.wakeAndUnlock();
            activity.applyScreenBrightnessLevel();
            activity.resetNotificationTimeout();
        }
    }
}
