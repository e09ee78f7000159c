/*
 * Long-press handler that calls setShortcutTarget(5) and returns false, so the long click is not
 * marked as consumed.
 */
package com.jalnera;

import android.view.View;

class LongClickListener5 implements View.OnLongClickListener {

    final LockscreenActivityNew activity;

    LongClickListener5(LockscreenActivityNew a) {
        activity = a;

    }
    @Override
    public boolean onLongClick(View v) {
        activity.setShortcutTarget(5);
        return false;
    }
}
