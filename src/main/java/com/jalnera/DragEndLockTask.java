/*
 * Runnable holding an UnlockerDragListener; it reaches the screen lock through that listener's
 * activity field, so that field must be set when the task runs.
 */
package com.jalnera;

class DragEndLockTask implements java.lang.Runnable {

    final UnlockerDragListener dragListener;

    DragEndLockTask(UnlockerDragListener dragListener) {
        this.dragListener = dragListener;

    }
    @Override
    public void run() {
        // Posted after a drag ends; locks the screen once the delay has passed.
        AttentiveUtils.lockScreen(dragListener.activity.getBaseContext());

    }
}
