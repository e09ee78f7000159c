/*
 * Click listener for its activity that opens the font list panel on every click.
 */
package com.jalnera;

import android.view.View;

class ShowFontListClickListener implements View.OnClickListener {

    final SetupLockscreenLockscreenActivity activity;

    ShowFontListClickListener(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Opens detail panel 0, the font list.
        activity.showDetailPanel(0);
    }

}
