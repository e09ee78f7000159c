/*
 * Click handler that removes one saved lockscreen widget, chosen by its position in
 * savedWidgetIds. For any index other than 0, it frees the host id, clears all three slot
 * preferences, rewrites the remaining ids into slots 1 to 3 in list order, and enables the add
 * button again. For index 0, it acts only when slot 1 holds an id other than -1337. Each
 * preference write is paired with broadcastSaveInt carrying the same key and value.
 */
package com.jalnera;

import android.view.View;

class RemoveWidgetClickListener implements View.OnClickListener {
    final SetupLockscreenWidgetActivity activity;
    private final int widgetIndex;

    RemoveWidgetClickListener(SetupLockscreenWidgetActivity activity, int i) {
        this.activity = activity;
        this.widgetIndex = i;
    }

    @Override
    public void onClick(View view) {
        // Index 0 takes a separate path that checks slot 1 first.
        if (this.widgetIndex != 0) {
            // Any exception, for example an index past the list end, is swallowed, and the steps
            // after it are skipped.
            try {
                // The host id is read from the list, so it is freed before the entry is removed.
                this.activity.widgetHost.deleteAppWidgetId(this.activity.savedWidgetIds.get(this.widgetIndex).intValue());
                this.activity.savedWidgetIds.remove(this.widgetIndex);
                // All three slots are set to -1337 first, so slots beyond the remaining count keep
                // that value. Example: removing index 1 of [a,b,c] leaves a in slot 1, c in slot 2
                // and -1337 in slot 3.
                AttentiveUtils.putIntPref("attentive_widget_1_id", -1337, this.activity.getBaseContext());
                AttentiveUtils.putIntPref("attentive_widget_2_id", -1337, this.activity.getBaseContext());
                AttentiveUtils.putIntPref("attentive_widget_3_id", -1337, this.activity.getBaseContext());
                AttentiveUtils.broadcastSaveInt("attentive_widget_1_id", -1337, this.activity.getBaseContext());
                AttentiveUtils.broadcastSaveInt("attentive_widget_2_id", -1337, this.activity.getBaseContext());
                AttentiveUtils.broadcastSaveInt("attentive_widget_3_id", -1337, this.activity.getBaseContext());
                // Rewrite the remaining widget ids into slots 1..3
                for (int i = 0; i < this.activity.savedWidgetIds.size(); i++) {
                    // Only the first three list entries get a slot.
                    if (i == 0) {
                        AttentiveUtils.putIntPref("attentive_widget_1_id", this.activity.savedWidgetIds.get(i).intValue(), this.activity.getBaseContext());
                        AttentiveUtils.broadcastSaveInt("attentive_widget_1_id", this.activity.savedWidgetIds.get(i).intValue(), this.activity.getBaseContext());
                    }
                    if (i == 1) {
                        AttentiveUtils.putIntPref("attentive_widget_2_id", this.activity.savedWidgetIds.get(i).intValue(), this.activity.getBaseContext());
                        AttentiveUtils.broadcastSaveInt("attentive_widget_2_id", this.activity.savedWidgetIds.get(i).intValue(), this.activity.getBaseContext());
                    }
                    if (i == 2) {
                        AttentiveUtils.putIntPref("attentive_widget_3_id", this.activity.savedWidgetIds.get(i).intValue(), this.activity.getBaseContext());
                        AttentiveUtils.broadcastSaveInt("attentive_widget_3_id", this.activity.savedWidgetIds.get(i).intValue(), this.activity.getBaseContext());
                    }
                }
                // After a removal, adding is allowed again, so the add button is restored.
                this.activity.maxReached = 0;
                this.activity.addButton.setAlpha(1.0f);
                this.activity.addButton.setClickable(true);
                this.activity.reloadSavedWidgets();
                // The active saved widget is reset to 0 after the reload.
                AttentiveUtils.putIntPref("attentive_active_savedwidget", 0, this.activity.getBaseContext());
                AttentiveUtils.broadcastSaveInt("attentive_active_savedwidget", 0, this.activity.getBaseContext());
            } catch (Exception e) {
            }
        } else {
            // Slot 1 is re-read from prefs; nothing happens if it holds -1337.
            this.activity.firstWidgetId = this.activity.prefs.getInt("attentive_widget_1_id", -1337);
            if (this.activity.firstWidgetId != -1337) {
                AttentiveUtils.putIntPref("attentive_widget_1_id", -1337, this.activity.getBaseContext());
                AttentiveUtils.broadcastSaveInt("attentive_widget_1_id", -1337, this.activity.getBaseContext());
                this.activity.widgetHost.deleteAppWidgetId(this.activity.savedWidgetIds.get(this.widgetIndex).intValue());
                this.activity.savedWidgetIds.remove(this.widgetIndex);
                // On this path, updateWidgetPrefs and refreshWidgetViews rewrite the slots and
                // views instead of the loop above.
                this.activity.updateWidgetPrefs();
                this.activity.refreshWidgetViews();
            }
        }
    }
}
