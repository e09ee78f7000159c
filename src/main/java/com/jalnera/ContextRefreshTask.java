package com.jalnera;

class ContextRefreshTask implements java.lang.Runnable {

    final LockscreenActivity activity;

    ContextRefreshTask(LockscreenActivity a) {
        activity = a;

    }
    @Override
    public void run() {
        // Locks the screen first, and only then calls postReminder.
        AttentiveUtils.lockScreen(activity.getBaseContext());
        activity.postReminder();

    }
}
