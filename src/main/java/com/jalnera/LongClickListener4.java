/*
 * Long-press handler that calls setShortcutTarget(4) and returns false, so the long click is not
 * marked as consumed.
 */
package com.jalnera;

import android.view.View;

class LongClickListener4 implements View.OnLongClickListener {

    final LockscreenActivityNew activity;

    LongClickListener4(LockscreenActivityNew a) {
        activity = a;

    }
    @Override
    public boolean onLongClick(View v) {
        activity.setShortcutTarget(4);
        return false;
    }
}
