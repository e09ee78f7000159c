/*
 * Runnable holding a LockscreenActivity; when run, it turns the screen off through AttentiveUtils
 * using that activity's base context.
 */
package com.jalnera;

class InteractionScreenOffTask implements java.lang.Runnable {

    final LockscreenActivity activity;

    InteractionScreenOffTask(LockscreenActivity a) {
        activity = a;

    }
    @Override
    public void run() {
        // Only locks the screen. Unlike NotificationTimeoutTask, it calls no postReminder afterwards.
        AttentiveUtils.lockScreen(activity.getBaseContext());
    }
}
