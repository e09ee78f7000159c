/*
 * Click handler that clears the shortcut widget. It sets the preference and its broadcast to
 * -1337, frees the host id and empties the container. Any exception is swallowed, so steps after a
 * failing one are skipped.
 */
package com.jalnera;

import android.view.View;

class ResetWidgetClickListener implements View.OnClickListener {
    final SetupLockscreenWidgetActivity activity;

    ResetWidgetClickListener(SetupLockscreenWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            AttentiveUtils.putIntPref("attentive_widget_shortcut", -1337, this.activity.getBaseContext());
            AttentiveUtils.broadcastSaveInt("attentive_widget_shortcut", -1337, this.activity.getBaseContext());
            this.activity.widgetHost.deleteAppWidgetId(this.activity.shortcutWidgetId);
            this.activity.shortcutContainer.removeAllViews();
        } catch (Exception e) {
        }
    }
}
