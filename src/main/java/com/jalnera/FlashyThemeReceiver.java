/*
 * Reads the "themeId" extra from a broadcast, using 0 when it is missing, and saves it when access
 * is set. It then reapplies the theme colors and refreshes the notification, clock, wear, preview
 * and views.
 */
package com.jalnera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FlashyThemeReceiver extends BroadcastReceiver {
    final SetupLockscreenFlashyActivity activity;

    FlashyThemeReceiver(SetupLockscreenFlashyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.themeId = intent.getIntExtra("themeId", 0);

        if (activity.access) {
            AttentiveUtils.putIntPref("attentive_flashy_theme", activity.themeId, activity.getBaseContext());
        }

        // Colors are applied first and the refreshes follow. refreshPreview receives the
        // activity's current previewEnabled flag.
        activity.applyThemeColors();
        activity.refreshNotificationPreview();
        activity.refreshClock();
        activity.refreshWear();
        activity.refreshPreview(activity.previewEnabled);
        activity.refreshViews();
    }
}
