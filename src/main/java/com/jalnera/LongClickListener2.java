/*
 * Long-press handler that calls setShortcutTarget(2) and returns false, so the long click is not
 * marked as consumed.
 */
package com.jalnera;

import android.view.View;

class LongClickListener2 implements View.OnLongClickListener {

    final LockscreenActivityNew activity;

    LongClickListener2(LockscreenActivityNew a) {
        activity = a;

    }
    @Override
    public boolean onLongClick(View v) {
        activity.setShortcutTarget(2);
        return false;
    }
}
