/*
 * Runnable that locks the screen through AttentiveUtils with the lockscreen activity's base
 * context, and then has that activity post its reminder.
 */
package com.jalnera;

class NotificationTimeoutTask implements java.lang.Runnable {

    final LockscreenActivity activity;

    NotificationTimeoutTask(LockscreenActivity a) {
        activity = a;

    }
    @Override
    public void run() {
        // Locks the screen first, and only then calls postReminder.
        AttentiveUtils.lockScreen(activity.getBaseContext());
        activity.postReminder();

    }
}
