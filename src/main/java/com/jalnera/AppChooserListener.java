package com.jalnera;

import android.content.DialogInterface;

class AppChooserListener implements android.content.DialogInterface.OnClickListener {
    final LoadAppsTask task;

    AppChooserListener(LoadAppsTask loadAppsTask) {
        this.task = loadAppsTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes notificationKeys in picker order. The chosen package is saved under
        // shortcutPrefKey, then the shortcuts are flagged for reload.
        AttentiveUtils.putStringPref(this.task.activity.shortcutPrefKey, this.task.activity.notificationKeys.get(which), this.task.activity.getBaseContext());
        this.task.activity.shortcutsNeedLoad = 1;
        this.task.activity.refreshStatusIcons();
    }
}
