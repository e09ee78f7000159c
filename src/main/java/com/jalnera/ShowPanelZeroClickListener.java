/*
 * Click listener for its activity that opens panel 0 on every click, ignoring spinnerMode.
 */
package com.jalnera;

import android.view.View;

class ShowPanelZeroClickListener implements View.OnClickListener {

    final SetupLockscreenLockscreenActivity activity;

    ShowPanelZeroClickListener(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Always opens panel 0, whatever the spinnerMode.
        activity.showPanel(0);
    }

}
