package com.jalnera;

import android.content.Intent;
import android.view.View;

class ThemeClickListener implements View.OnClickListener {
    final SetupLockscreenThemes themes;
    private final int themeIndex;

    ThemeClickListener(SetupLockscreenThemes themes, int i) {
        this.themes = themes;
        this.themeIndex = i;
    }

    @Override
    public void onClick(View view) {
        // The theme id (themeIndices, the value of attentive_lockscreen_theme) is saved through
        // AttentiveUtils.broadcastSaveInt, then sent as the int extra "themeId" on a
        // "themeChangeLockscreen" broadcast.
        AttentiveUtils.broadcastSaveInt("attentive_lockscreen_theme", ((Integer) this.themes.themeIndices.get(this.themeIndex)).intValue(), themes.getBaseContext());
        Intent intent = new Intent("themeChangeLockscreen");
        intent.putExtra("themeId", ((Integer) this.themes.themeIndices.get(this.themeIndex)).intValue());
        themes.sendBroadcast(intent);
        themes.finish();
    }
}
