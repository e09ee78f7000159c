/*
 * Runnable that writes straight into the activity's tapCount field and keeps no count of its own.
 */
package com.jalnera;

class TapCountResetTask implements java.lang.Runnable {

    final LockscreenActivityNew activity;

    TapCountResetTask(LockscreenActivityNew a) {
        activity = a;

    }
    @Override
    public void run() {
        // Clears the tap count, so the next tap starts counting from zero.
        activity.tapCount = 0;
    }

}
