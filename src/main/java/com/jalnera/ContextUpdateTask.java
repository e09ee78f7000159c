package com.jalnera;

class ContextUpdateTask implements java.lang.Runnable {

    final LockscreenActivity activity;

    ContextUpdateTask(LockscreenActivity a) {
        activity = a;

    }
    @Override
    public void run() {
        // Only locks the screen. Unlike NotificationTimeoutTask, it calls no postReminder afterwards.
        AttentiveUtils.lockScreen(activity.getBaseContext());
    }
}
