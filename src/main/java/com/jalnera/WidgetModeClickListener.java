/*
 * Click handler that enters shortcut mode (shortcutMode 1, shortcutStep 0) before opening the
 * picker, so the next pick frees shortcutWidgetId rather than a saved slot's id.
 */
package com.jalnera;

import android.view.View;

class WidgetModeClickListener implements View.OnClickListener {
    final SetupLockscreenWidgetActivity activity;

    WidgetModeClickListener(SetupLockscreenWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.shortcutMode = 1;
        this.activity.shortcutStep = 0;
        this.activity.openWidgetPicker();
    }
}
