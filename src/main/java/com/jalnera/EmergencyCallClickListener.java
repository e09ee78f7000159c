/*
 * Click handler that opens the lockscreen fragment's emergency call dialog with no hideIcons
 * check, unlike the charging or vibration items.
 */
package com.jalnera;

import android.view.View;

class EmergencyCallClickListener implements android.view.View.OnClickListener {

    final LockscreenSettingsFragment fragment;

    EmergencyCallClickListener(LockscreenSettingsFragment lockscreensettingsfragment) {

        fragment = lockscreensettingsfragment;
    }

    public void onClick(View view) {

        fragment.showEmergencyCallDialog();
    }
}
