/*
 * Wraps the activity's hideSystemUi in a Runnable, so the call can be posted to a Handler or view.
 */
package com.jalnera;

class HideSystemUiRunnable implements Runnable {
    final LockscreenAlternativeActivity activity;

    HideSystemUiRunnable(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.hideSystemUi();
    }
}
