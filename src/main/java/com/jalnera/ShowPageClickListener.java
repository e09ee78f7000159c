/*
 * Shows page 0 of the lockscreen setup activity on click, through the activity's showPage method.
 */
package com.jalnera;

import android.view.View;

class ShowPageClickListener implements View.OnClickListener {

    final SetupLockscreenLockscreenActivity activity;

    ShowPageClickListener(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showPage(0);
    }

}
