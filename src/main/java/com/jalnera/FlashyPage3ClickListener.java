/*
 * Switches the activity to page 3 on click; the page index is fixed in the code.
 */
package com.jalnera;

import android.view.View;

class FlashyPage3ClickListener implements View.OnClickListener {
    final SetupLockscreenFlashyActivity activity;

    FlashyPage3ClickListener(SetupLockscreenFlashyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectPage(3);
    }
}
