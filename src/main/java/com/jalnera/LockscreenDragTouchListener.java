package com.jalnera;

import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View;

class LockscreenDragTouchListener implements View.OnTouchListener {

    final LockscreenActivity activity;

    LockscreenDragTouchListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Returning true keeps the rest of the gesture coming here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch down starts dragging the unlocker
                if (activity.shortcutEditMode == 0 && activity.pinPadShown == 0) {
                    activity.unlockerCenter.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(null), null, 0);
                    activity.showLockerDown();
                    activity.showUnlockerChild();
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release, the shortcuts are hidden only when edit mode is off.
                if (activity.shortcutEditMode == 0) {
                    activity.hideShortcuts();
                }
                break;
        }
        return true;
    }
}
