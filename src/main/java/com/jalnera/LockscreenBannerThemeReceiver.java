/*
 * Receives a theme change broadcast and applies it to the banner setup screen. The themeId extra,
 * which is 0 when absent, becomes the activity's theme and is saved when saveChanges is set. The
 * preview is then rebuilt: the theme is applied, the preview and colors are refreshed, and
 * fontSetting is applied again.
 */
package com.jalnera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LockscreenBannerThemeReceiver extends BroadcastReceiver {

    final SetupLockscreenBannerActivity activity;

    LockscreenBannerThemeReceiver(final SetupLockscreenBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int themeId = intent.getIntExtra("themeId", 0);
        activity.theme = themeId;

        if (activity.saveChanges) {
            AttentiveUtils.putIntPref("attentive_banner_theme", themeId, activity.getBaseContext());
            AttentiveUtils.broadcastSaveInt("attentive_banner_theme", themeId, activity.getBaseContext());
        }
        activity.applyTheme();
        activity.updatePreview();
        activity.updateColors();

        activity.applyFont(activity.fontSetting);
    }

}
