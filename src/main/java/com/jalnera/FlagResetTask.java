package com.jalnera;

class FlagResetTask implements java.lang.Runnable {

    final LockscreenActivityNew activity;

    FlagResetTask(LockscreenActivityNew a) {
        activity = a;

    }
    @Override
    public void run() {
        // Clears the tap count, so the next tap starts counting from zero.
        activity.tapCount = 0;
    }

}
