/*
 * Switches the activity to page 2 on click; the page index is fixed in the code.
 */
package com.jalnera;

import android.view.View;

class FlashyPage2ClickListener implements View.OnClickListener {
    final SetupLockscreenFlashyActivity activity;

    FlashyPage2ClickListener(SetupLockscreenFlashyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectPage(2);
    }
}
