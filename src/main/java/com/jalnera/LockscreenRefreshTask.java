/*
 * Runnable whose only action is to call applySystemUiFlags on the given LockscreenActivityNew.
 */
package com.jalnera;

class LockscreenRefreshTask implements java.lang.Runnable {

    final LockscreenActivityNew activity;

    LockscreenRefreshTask(LockscreenActivityNew a) {
        activity = a;

    }
    @Override
    public void run() {
        activity.applySystemUiFlags();
    }
}
