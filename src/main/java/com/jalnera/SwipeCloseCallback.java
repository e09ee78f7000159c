package com.jalnera;

import android.widget.LinearLayout;

class SwipeCloseCallback implements HorizontalDismissCallback {
    final LockscreenAlternativeActivity activity;

    SwipeCloseCallback(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(LinearLayout view, int[] reverseSortedPositions, boolean swiped) {
        this.activity.swipeLayout.setVisibility(8);
        this.activity.closeLockscreen();
    }
}
