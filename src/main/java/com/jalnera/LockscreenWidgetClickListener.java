/*
 * Click handler that starts SetupLockscreenWidgetActivity using the lockscreen fragment's context,
 * with no hideIcons check.
 */
package com.jalnera;

import android.view.View;

class LockscreenWidgetClickListener implements android.view.View.OnClickListener {

    final LockscreenSettingsFragment fragment;

    LockscreenWidgetClickListener(LockscreenSettingsFragment lockscreensettingsfragment) {

        fragment = lockscreensettingsfragment;
    }

    public void onClick(View view) {

        AttentiveUtils.startActivityByClass(SetupLockscreenWidgetActivity.class, fragment.context);
    }
}
