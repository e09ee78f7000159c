package com.jalnera;

import android.view.View;

class ShowPageOneClickListener implements View.OnClickListener {

    final SetupLockscreenLockscreenActivity activity;

    ShowPageOneClickListener(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Opens detail panel 0, not a page or panel by index.
        activity.showDetailPanel(0);
    }

}
