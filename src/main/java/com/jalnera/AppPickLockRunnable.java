/*
 * Task run for LockscreenAppPickDialogListener; it reaches a context through the parent's activity
 * field.
 */
package com.jalnera;

class AppPickLockRunnable implements Runnable {

    final LockscreenAppPickDialogListener parent;

    AppPickLockRunnable(LockscreenAppPickDialogListener parent) {
        this.parent = parent;
    }

    /**
     * Locks the screen once the delay after a shortcut pick elapses.
     */
    public void run() {
        // Without active device-admin rights, lockScreen does nothing.
        AttentiveUtils.lockScreen(this.parent.activity.getBaseContext());
    }
}
