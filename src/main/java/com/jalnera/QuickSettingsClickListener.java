/*
 * Opens the quick settings dialog when the lockscreen fragment's hideIcons is true and otherwise
 * starts SetupVendingDialog, so without access the dialog and its preference cannot be reached.
 */
package com.jalnera;

import android.view.View;

class QuickSettingsClickListener implements android.view.View.OnClickListener {

    final LockscreenSettingsFragment fragment;

    QuickSettingsClickListener(LockscreenSettingsFragment lockscreensettingsfragment) {

        fragment = lockscreensettingsfragment;
    }

    public void onClick(View view) {

        if (fragment.hideIcons) {
            fragment.showQuicksettingsDialog();
        } else {
            AttentiveUtils.startActivityByClass(SetupVendingDialog.class, fragment.context);

        }
    }
}
