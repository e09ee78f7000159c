/*
 * Dismiss callback that closes the alternative lockscreen on any swipe, whatever its direction or
 * positions.
 */
package com.jalnera;

import android.view.View;
import android.widget.LinearLayout;

class SwipeCloseCallback implements HorizontalDismissCallback {
    final LockscreenAlternativeActivity activity;

    SwipeCloseCallback(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(LinearLayout view, int[] reverseSortedPositions, boolean swiped) {
        // The swipe layout is hidden before closeLockscreen runs.
        this.activity.swipeLayout.setVisibility(View.GONE);
        this.activity.closeLockscreen();
    }
}
