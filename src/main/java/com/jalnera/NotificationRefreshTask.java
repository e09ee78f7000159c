/*
 * Runnable with no state beyond its watchdog; each run calls the watchdog's updateNotification.
 */
package com.jalnera;

/**
 * Brings the watchdog's status notification up to date; updateNotification posts it again a
 * minute later.
 */
class NotificationRefreshTask implements Runnable {
    final LockscreenServiceWatchdog watchdog;

    NotificationRefreshTask(LockscreenServiceWatchdog watchdog) {
        this.watchdog = watchdog;
    }

    @Override
    public void run() {
        watchdog.updateNotification();
    }
}
