/*
 * Switches the activity to page 0 on click; the page index is fixed in the code.
 */
package com.jalnera;

import android.view.View;

class FlashyPage0ClickListener implements View.OnClickListener {
    final SetupLockscreenFlashyActivity activity;

    FlashyPage0ClickListener(SetupLockscreenFlashyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectPage(0);
    }
}
