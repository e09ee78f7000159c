/*
 * Starts SetupLockscreenLockscreenActivity and passes the fragment's hideIcons flag as the boolean
 * "access" extra. The opened screen gets the same gate that the charging, quick settings, sound
 * scheme and vibrations items check.
 */
package com.jalnera;

import android.content.Intent;
import android.view.View;

class LockscreenActivityClickListener implements android.view.View.OnClickListener {

    final LockscreenSettingsFragment fragment;

    LockscreenActivityClickListener(LockscreenSettingsFragment lockscreensettingsfragment) {

        fragment = lockscreensettingsfragment;
    }

    public void onClick(View view) {

        Intent lockscreenIntent = new Intent(fragment.context, SetupLockscreenLockscreenActivity.class);
        lockscreenIntent.putExtra("access", fragment.hideIcons);
        fragment.startActivity(lockscreenIntent);
    }
}
