/*
 * Applies seek bar moves as opacity for the part named by settingsTarget: 0 for the unlocker, 1
 * for the notification. Each change updates the label and background and is saved at once, whether
 * or not the user moved the bar.
 */
package com.jalnera;

import android.view.View;
import android.widget.SeekBar;

class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final SetupLockscreenLockscreenActivity activity;

    OpacitySeekBarListener(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        // not used
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // not used
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.settingsTarget == 0) {
            activity.unlockerOpacity = progress;
            activity.opacityLabel.setText(activity.unlockerOpacity + "");

            AttentiveUtils.putIntPref("attentive_lockscreen_unlocker_opacity", activity.unlockerOpacity, activity.getBaseContext());

            // The cast makes the division float: progress 10 gives alpha 10 / 10 * 0.3 = 0.3, and
            // progress 5 gives 0.15.
            activity.unlockerBackground.setAlpha((float)activity.unlockerOpacity / 10 * 0.3F);

            activity.updateUnlockerBackground();
        } else if (activity.settingsTarget == 1) {
            activity.notificationOpacity = progress;
            activity.updateNotificationBackground();

            // With theme 0, values of 5 or less show the low-opacity hint and higher values hide
            // it; other themes leave the hint as it is.
            if (activity.themeId == 0) {
                if (activity.notificationOpacity <= 5) {
                    activity.lowOpacityHint.setVisibility(View.VISIBLE);
                } else {
                    activity.lowOpacityHint.setVisibility(View.INVISIBLE);
                }
            }

            AttentiveUtils.putIntPref("attentive_lockscreen_notification_opacity", activity.notificationOpacity, activity.getBaseContext());
            activity.opacityLabel.setText(activity.notificationOpacity + "");
        }
    }

}
