/*
 * Click handler that opens SetupLockscreenBackgroundActivity from the lockscreen settings whatever
 * the value of hideIcons.
 */
package com.jalnera;

import android.view.View;

class LockscreenBackgroundClickListener implements android.view.View.OnClickListener {

    final LockscreenSettingsFragment fragment;

    LockscreenBackgroundClickListener(LockscreenSettingsFragment lockscreensettingsfragment) {

        fragment = lockscreensettingsfragment;
    }

    public void onClick(View view) {

        AttentiveUtils.startActivityByClass(SetupLockscreenBackgroundActivity.class, fragment.context);
    }
}
