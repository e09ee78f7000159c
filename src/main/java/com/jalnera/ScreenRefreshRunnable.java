package com.jalnera;

class ScreenRefreshRunnable implements Runnable {
    final LockscreenAlternativeActivity activity;

    ScreenRefreshRunnable(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Locks unconditionally, unlike ScreenOffRunnable, then calls scheduleReminder.
        AttentiveUtils.lockScreen(this.activity.getBaseContext());
        this.activity.scheduleReminder();
    }
}
