/*
 * Handles gestures on the lockscreen's secondary widget area. SwipeActionHandler's gesture
 * detector turns touches into swipe and long-press callbacks, which either cycle the widget or
 * leave the lockscreen for widget setup. onTouch tints the area while a finger is down and then
 * passes every event to that detector.
 */
package com.jalnera;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class LockscreenSecondaryWidgetSwipeHandler extends SwipeActionHandler {

    final LockscreenActivity activity;

    LockscreenSecondaryWidgetSwipeHandler(LockscreenActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * The two swipes differ only in the second argument passed to cycleWidget.
     */
    @Override
    public void onSwipeUp() {
        activity.cycleWidget(0, 0);
    }

    @Override
    public void onSwipeDown() {
        activity.cycleWidget(0, 1);
    }

    /**
     * A long press leaves the lockscreen for widget setup, using the NEW_TASK and CLEAR_TOP flags.
     */
    @Override
    public void onLongPress() {
        // Set to 1 before unlockAndLaunch is called, so the flag already holds when the activity
        // is left.
        activity.userLeaveFlag = 1;
        Intent intent = new Intent(activity, SetupLockscreenWidgetActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.unlockAndLaunch(intent, null);
    }

    /**
     * Gesture start and end need no action here.
     */
    @Override
    public void onGestureStart() {
    }

    @Override
    public void onGestureEnd() {
    }

    /**
     * Highlights the widget area on ACTION_DOWN and clears it on ACTION_UP. Every event then goes
     * to the gesture detector.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.widgetArea.setBackgroundColor(activity.getResources().getColor(R.color.lightwhite2));
                break;
            case MotionEvent.ACTION_UP:
                activity.widgetArea.setBackgroundColor(activity.getResources().getColor(R.color.trans));
                break;
        }
        // The detector's answer is returned as it is, so the highlight changes happen even for
        // touches the detector does not consume.
        return gestureDetector.onTouchEvent(event);
    }
}
