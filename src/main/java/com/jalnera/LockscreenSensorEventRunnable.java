/*
 * Handles one sensor reading captured in the constructor. It rereads the display state preference,
 * logs the counters and locks the screen when both flags are 1. It then cancels the pending
 * notification callback and the countdown timer.
 */
package com.jalnera;

import android.util.Log;

class LockscreenSensorEventRunnable implements Runnable {

    final LockscreenActivity activity;
    private final float value;

    LockscreenSensorEventRunnable(LockscreenActivity activity, float value) {
        this.activity = activity;
        this.value = value;
    }

    public void run() {
        // Reread on each event, so a changed preference takes effect without a restart; a missing
        // key defaults to 1.
        activity.displayState = activity.prefs.getInt("attentive_display_state", 1);
        Log.w("com.jalnera.beta", "New SensorEvent, count: " + activity.sensorCount + " --- NearObject: " + activity.proximityState + " -- Sensor: " + this.value);
        Log.w("com.jalnera.beta", "notifflashyvis: " + activity.flashyShown + " -- displaystate: " + activity.displayState);
        // Locks only when flashyShown and displayState are both 1.
        if (activity.flashyShown == 1 && activity.displayState == 1) {
            AttentiveUtils.lockScreen(activity.getBaseContext());
        }
        // Each cancel is wrapped on its own, so a failure in one still lets the other run.
        try {
            activity.notificationHandler.removeCallbacks(activity.notificationRunnable);
        } catch (Exception e) {
        }
        try {
            activity.countdownTimer.cancel();
        } catch (Exception e2) {
        }
    }
}
