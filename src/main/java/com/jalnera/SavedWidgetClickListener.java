/*
 * Click handler that stores the tapped slot in selectedIndex, resets the active saved widget
 * preference to 0 and opens the picker. WidgetPickerItemClickListener later uses selectedIndex to
 * find the id it replaces.
 */
package com.jalnera;

import android.view.View;

class SavedWidgetClickListener implements View.OnClickListener {
    final SetupLockscreenWidgetActivity activity;
    private final int widgetIndex;

    SavedWidgetClickListener(SetupLockscreenWidgetActivity activity, int i) {
        this.activity = activity;
        this.widgetIndex = i;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectedIndex = this.widgetIndex;
        AttentiveUtils.putIntPref("attentive_active_savedwidget", 0, this.activity.getBaseContext());
        AttentiveUtils.broadcastSaveInt("attentive_active_savedwidget", 0, this.activity.getBaseContext());
        this.activity.openWidgetPicker();
    }
}
