/*
 * Long-press handler that calls setShortcutTarget(3) and returns false, so the long click is not
 * marked as consumed.
 */
package com.jalnera;

import android.view.View;

class LongClickListener3 implements View.OnLongClickListener {

    final LockscreenActivityNew activity;

    LongClickListener3(LockscreenActivityNew a) {
        activity = a;

    }
    @Override
    public boolean onLongClick(View v) {
        activity.setShortcutTarget(3);
        return false;
    }
}
