/*
 * Follows the opacity seek bar. Each progress change is applied to the preview, stored on the
 * activity, shown as text and, when access is set, saved as an int preference.
 */
package com.jalnera;

import android.widget.SeekBar;

class FlashyOpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SetupLockscreenFlashyActivity activity;

    FlashyOpacitySeekBarListener(SetupLockscreenFlashyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so changes made from code are also applied and saved.
        activity.applyOpacity(progress);

        activity.opacity = progress;
        activity.opacityText.setText(String.valueOf(activity.opacity));

        if (activity.access) {
            AttentiveUtils.putIntPref("attentive_flashy_wpopactiy", activity.opacity, activity.getBaseContext());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
