/*
 * TimerTask that hands each run to the UI thread as a DotsIconUpdateTask, since view animations
 * cannot start from the timer thread.
 */
package com.jalnera;

import java.util.TimerTask;

class RepeatingUiTask extends TimerTask {

    final LockscreenActivityNew activity;

    RepeatingUiTask(LockscreenActivityNew a) {
        activity = a;

    }

    @Override
    public void run() {
        activity.runOnUiThread(new DotsIconUpdateTask(this));
    }
}
