/*
 * Long-press handler that calls setShortcutTarget(1) and returns false, so the long click is not
 * marked as consumed.
 */
package com.jalnera;

import android.view.View;

class LongClickListener1 implements View.OnLongClickListener {

    final LockscreenActivityNew activity;

    LongClickListener1(LockscreenActivityNew a) {
        activity = a;

    }
    @Override
    public boolean onLongClick(View v) {
        activity.setShortcutTarget(1);
        return false;
    }
}
