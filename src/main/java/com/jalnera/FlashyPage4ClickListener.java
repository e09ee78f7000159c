/*
 * Switches the activity to page 4 on click; the page index is fixed in the code.
 */
package com.jalnera;

import android.view.View;

class FlashyPage4ClickListener implements View.OnClickListener {
    final SetupLockscreenFlashyActivity activity;

    FlashyPage4ClickListener(SetupLockscreenFlashyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectPage(4);
    }
}
