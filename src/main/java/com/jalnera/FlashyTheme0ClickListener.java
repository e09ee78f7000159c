/*
 * Selects theme 0 in the activity on click; the theme index is fixed in the code.
 */
package com.jalnera;

import android.view.View;

class FlashyTheme0ClickListener implements View.OnClickListener {
    final SetupLockscreenFlashyActivity activity;

    FlashyTheme0ClickListener(SetupLockscreenFlashyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTheme(0);
    }
}
