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
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Returning true keeps the rest of the gesture
        // coming here.
        switch (event.getAction()) {
            case 0:
                // Touch down starts dragging the unlocker
                if (activity.shortcutEditMode == 0 && activity.pinPadShown == 0) {
                    activity.unlockerCenter.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(null), null, 0);
                    activity.showLockerDown();
                    activity.showUnlockerChild();
                }
                break;
            case 1:
                // On release, the shortcuts are hidden only when edit mode is off.
                if (activity.shortcutEditMode == 0) {
                    activity.hideShortcuts();
                }
                break;
        }
        return true;
    }
}
