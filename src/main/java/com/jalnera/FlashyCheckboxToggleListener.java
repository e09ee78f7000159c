/*
 * Flips bgModeCheckbox on each click. When access is set, it saves the new state as
 * "attentive_ppbg_mode", 1 for checked and 0 for unchecked.
 */
package com.jalnera;

import android.view.View;

class FlashyCheckboxToggleListener implements View.OnClickListener {
    final SetupLockscreenFlashyActivity activity;

    FlashyCheckboxToggleListener(SetupLockscreenFlashyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The current state is read before it is flipped, so the saved value always matches the
        // new state.
        if (activity.bgModeCheckbox.isChecked() == false) {
            activity.bgModeCheckbox.setChecked(true);

            if (activity.access) {
                AttentiveUtils.putIntPref("attentive_ppbg_mode", 1, activity.getBaseContext());
            }
        } else {
            activity.bgModeCheckbox.setChecked(false);

            if (activity.access) {
                AttentiveUtils.putIntPref("attentive_ppbg_mode", 0, activity.getBaseContext());
            }
        }
    }
}
