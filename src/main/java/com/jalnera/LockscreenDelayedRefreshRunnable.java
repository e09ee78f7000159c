package com.jalnera;

class LockscreenDelayedRefreshRunnable implements Runnable {

    final LockscreenAppPickDialogListener parent;

    LockscreenDelayedRefreshRunnable(LockscreenAppPickDialogListener parent) {
        this.parent = parent;
    }

    /**
     * Locks the screen once the delay after a shortcut pick elapses.
     */
    public void run() {
        AttentiveUtils.lockScreen(this.parent.activity.getBaseContext());
    }
}
