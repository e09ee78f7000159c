/*
 * Drives drag-to-unlock on the main lockscreen when lockscreenTheme is 0. In any other theme,
 * every event is accepted but ignored. The start of a drag records Y. Each move records X and Y
 * and, when quickSettingsMenu is 1, picks a side by comparing X with a third of screenWidth. It
 * swaps the chooser icon on a side change and passes the upward distance to updateUnlockAnimation.
 * The drop acts on the side from the last move. dragSide, touchStartY, touchDownX/Y and unlockFlag
 * live on the activity and carry state between events of one drag.
 */
package com.jalnera;

import android.annotation.SuppressLint;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

class LockscreenDragListener implements View.OnDragListener {
    final LockscreenActivityNew activity;

    LockscreenDragListener(LockscreenActivityNew lan) {
        this.activity = lan;
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onDrag(View v, DragEvent event) {
        View localState = (View) event.getLocalState();
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Here dragSide 2 means no side chosen yet, 1 means the unlock icon, and
                // 0 means the quick-settings icon. touchStartY keeps the start Y.
                this.activity.dragSide = 2;
                this.activity.touchStartY = (int) event.getY();
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                // Copied to float, so the distance below is computed in float.
                float startY = this.activity.touchStartY;
                this.activity.touchDownY = (int) event.getY();
                this.activity.touchDownX = (int) event.getX();
                if (this.activity.lockscreenTheme == 0) {
                    if (this.activity.quickSettingsMenu == 1) {
                        // The boundary uses integer division. For example, screenWidth 1080 gives
                        // 360: x=500 picks unlock, x=200 picks quick settings, and x=360 matches
                        // neither test and keeps the previous side. The dragSide guard restarts
                        // the animation only when the side actually changes.
                        if (this.activity.touchDownX > this.activity.screenWidth / 3 && ((this.activity.dragSide == 0 || this.activity.dragSide == 2) && this.activity.unlockFlag == 1)) {
                            this.activity.dragSide = 1;
                            this.activity.unlockerIconUnlock.startAnimation(AnimationUtils.loadAnimation(this.activity.getBaseContext(), R.anim.lockscreenbackgroundanimation));
                            this.activity.unlockerIconChoose.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_lockscreen_unlocker));
                        }
                        if (this.activity.touchDownX < this.activity.screenWidth / 3 && ((this.activity.dragSide == 1 || this.activity.dragSide == 2) && this.activity.unlockFlag == 1)) {
                            this.activity.dragSide = 0;
                            this.activity.unlockerIconUnlock.startAnimation(AnimationUtils.loadAnimation(this.activity.getBaseContext(), R.anim.lockscreenbackgroundanimation));
                            this.activity.unlockerIconChoose.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_lockscreen_quicksettings));
                        }
                    } else if (this.activity.unlockFlag == 1 && (this.activity.dragSide == 0 || this.activity.dragSide == 2)) {
                        this.activity.dragSide = 1;
                        this.activity.unlockerIconUnlock.startAnimation(AnimationUtils.loadAnimation(this.activity.getBaseContext(), R.anim.lockscreenbackgroundanimation));
                        this.activity.unlockerIconChoose.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_lockscreen_unlocker));
                    }
                    // Negating touchDownY − startY makes upward movement positive. For example,
                    // start 800 and current 600 pass 200.
                    this.activity.updateUnlockAnimation(-(((float) this.activity.touchDownY) - startY));
                    break;
                }
                break;
            case DragEvent.ACTION_DROP:
                if (this.activity.lockscreenTheme == 0) {
                    if (this.activity.quickSettingsMenu == 1) {
                        // The side comes from the last location event, not the drop point. The
                        // right part unlocks, the left third shows the shortcuts and clears unlockFlag, and
                        // anything else cancels and restarts the hide timer.
                        if (this.activity.unlockFlag == 1 && this.activity.touchDownX > this.activity.screenWidth / 3) {
                            this.activity.unlockFlag = 1;
                            this.activity.unlockerIconUnlock.clearAnimation();
                            // Null arguments mean a plain unlock with no app to launch.
                            this.activity.handleUnlock(null, null);
                            break;
                        } else if (this.activity.unlockFlag == 1 && this.activity.touchDownX < this.activity.screenWidth / 3) {
                            // Clearing unlockFlag sends later drops in this mode to the cancel
                            // branch until unlockFlag is set to 1 again.
                            this.activity.unlockFlag = 0;
                            this.activity.showShortcuts();
                            break;
                        } else {
                            this.activity.cancelUnlockAnimation(1);
                            this.activity.restartHideTimer();
                            break;
                        }
                    }
                    // Without the quick-settings menu, a drop anywhere unlocks as long as
                    // unlockFlag is 1.
                    if (this.activity.unlockFlag == 1) {
                        this.activity.unlockFlag = 1;
                        this.activity.unlockerIconUnlock.clearAnimation();
                        this.activity.handleUnlock(null, null);
                    } else {
                        this.activity.cancelUnlockAnimation(1);
                        this.activity.restartHideTimer();
                    }
                }
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                // The system also sends DRAG_ENDED after a drop, so the cancel and the hide-timer
                // restart run at the end of every drag.
                if (this.activity.lockscreenTheme == 0) {
                    this.activity.cancelUnlockAnimation(1);
                    this.activity.restartHideTimer();
                    break;
                }
                break;
        }
        // Returning true, above all for DRAG_STARTED, keeps this view receiving the location and
        // drop events of the drag.
        return true;
    }
}
