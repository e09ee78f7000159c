/*
 * Click handler that opens the widget picker, then sets the active saved widget preference to 0,
 * both locally and by broadcast. Unlike SavedWidgetClickListener, it leaves selectedIndex
 * unchanged.
 */
package com.jalnera;

import android.view.View;

class WidgetApplyClickListener implements View.OnClickListener {
    final SetupLockscreenWidgetActivity activity;

    WidgetApplyClickListener(SetupLockscreenWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openWidgetPicker();
        AttentiveUtils.putIntPref("attentive_active_savedwidget", 0, this.activity.getBaseContext());
        AttentiveUtils.broadcastSaveInt("attentive_active_savedwidget", 0, this.activity.getBaseContext());
    }
}
