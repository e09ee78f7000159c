package com.jalnera;

class DelayedContextTask implements java.lang.Runnable {

    final UnlockerDragListener dragListener;

    DelayedContextTask(UnlockerDragListener a) {
        dragListener = a;

    }
    @Override
    public void run() {
        // Posted after a drag ends; locks the screen once the delay has passed.
        AttentiveUtils.lockScreen(dragListener.activity.getBaseContext());

    }
}
