/*
 * Selects panel 0 in the activity on click; the panel index is fixed in the code.
 */
package com.jalnera;

import android.view.View;

class FlashyPanel0ClickListener implements View.OnClickListener {
    final SetupLockscreenFlashyActivity activity;

    FlashyPanel0ClickListener(SetupLockscreenFlashyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectPanel(0);
    }
}
