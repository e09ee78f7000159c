/*
 * Base touch listener that feeds every touch event to one GestureDetector, so subclasses override
 * only the hooks they need.
 */
package com.jalnera;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler base of the widget areas' swipe handlers: SwipeGestureListener turns the flings and long presses
 * it sees into the calls below, which do nothing unless a subclass overrides them.
 */
abstract class SwipeActionHandler implements View.OnTouchListener {

    /**
     * Built once and kept, because a GestureDetector tracks each gesture across successive events.
     */
    final GestureDetector gestureDetector;

    SwipeActionHandler(Context context) {
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    public void onLongPress() {
    }

    public void onGestureStart() {
    }

    public void onGestureEnd() {
    }

    /**
     * Returns the detector's answer, so the view counts the event as consumed only when the
     * detector does.
     */
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
