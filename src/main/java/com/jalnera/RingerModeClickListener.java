/*
 * Click handler that steps the ringer mode in the order normal, vibrate, silent, normal, and then
 * calls refreshStatusIcons.
 */
package com.jalnera;

import android.media.AudioManager;
import android.view.View;

class RingerModeClickListener implements View.OnClickListener {

    final LockscreenActivityNew activity;

    RingerModeClickListener(LockscreenActivityNew a) {
        activity = a;

    }
    @Override
    public void onClick(View v) {
        // The step uses the value cached in activity.ringerMode, not a fresh read; an unknown
        // value changes nothing, but the icons are still refreshed.
        switch (activity.ringerMode) {
            case AudioManager.RINGER_MODE_SILENT:
                activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                break;
        }
        activity.refreshStatusIcons();
    }
}
