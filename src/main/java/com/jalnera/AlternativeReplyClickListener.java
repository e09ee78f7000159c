/*
 * Wear-theme reply button that reuses the long-press path instead of having logic of its own.
 */
package com.jalnera;

import android.view.View;

/**
 * Opens the selected notification, the same way as a long press on it.
 */
class AlternativeReplyClickListener implements View.OnClickListener {
    final LockscreenAlternativeActivity activity;

    AlternativeReplyClickListener(LockscreenAlternativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // selectedIndex is read at tap time, so the fresh listener always acts on the current
        // selection.
        new AlternativeItemLongClickListener(activity, activity.selectedIndex).onLongClick(v);
    }
}
