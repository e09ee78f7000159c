/*
 * Selects group 0 in the activity on click; the group index is fixed in the code.
 */
package com.jalnera;

import android.view.View;

class FlashyGroup0ClickListener implements View.OnClickListener {
    final SetupLockscreenFlashyActivity activity;

    FlashyGroup0ClickListener(SetupLockscreenFlashyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectGroup(0);
    }
}
