/*
 * Applies a theme broadcast to the lockscreen setup activity. The themeId extra, 0 when absent, is
 * stored on the activity and saved as a preference before applyTheme runs.
 */
package com.jalnera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ThemeChangeReceiver extends BroadcastReceiver {

    final SetupLockscreenLockscreenActivity activity;

    ThemeChangeReceiver(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        int themeId = intent.getIntExtra("themeId",0);

        activity.themeId = themeId;
        AttentiveUtils.putIntPref("attentive_lockscreen_theme", themeId, activity.getBaseContext());

        activity.applyTheme();
        // Redrawing the current page makes it pick up the new theme.
        activity.showPage(activity.currentPage);
    }
}
