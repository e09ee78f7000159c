/*
 * Resets the activity's click counter to zero and logs the new value under a warning tag.
 */
package com.jalnera;

import android.util.Log;

class LockscreenClickerResetRunnable implements Runnable {

    final LockscreenActivity activity;

    LockscreenClickerResetRunnable(LockscreenActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.clickCount = 0;
        Log.w("com.jalnera.beta", "Clicker=" + activity.clickCount);
    }
}
