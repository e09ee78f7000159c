/*
 * Selects slot 0 with mode 0. If the activity's selectedSlot is -1 afterwards, it sets panelState
 * to 2 and activates the panel.
 */
package com.jalnera;

import android.view.View;

class FlashySlot0ClickListener implements View.OnClickListener {
    final SetupLockscreenFlashyActivity activity;

    FlashySlot0ClickListener(SetupLockscreenFlashyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectSlot(0, 0);

        if (activity.selectedSlot == -1) {
            activity.panelState = 2;

            activity.activatePanel();
        }
    }
}
