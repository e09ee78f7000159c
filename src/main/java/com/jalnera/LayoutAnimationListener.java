package com.jalnera;

import android.widget.LinearLayout;

class LayoutAnimationListener implements HorizontalDismissCallback {
    final LockscreenAlternativeActivity activity;

    LayoutAnimationListener(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(LinearLayout view, int[] reverseSortedPositions, boolean swiped) {
        this.activity.swipeLayout.setVisibility(8);
        this.activity.closeLockscreen();
    }
}
