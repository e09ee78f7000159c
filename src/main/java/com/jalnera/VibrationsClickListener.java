/*
 * Opens the lockscreen fragment's vibrations dialog when hideIcons is true and otherwise starts
 * SetupVendingDialog, like the charging, quick settings and sound scheme items.
 */
package com.jalnera;

import android.view.View;

class VibrationsClickListener implements android.view.View.OnClickListener {

    final LockscreenSettingsFragment fragment;

    VibrationsClickListener(LockscreenSettingsFragment lockscreensettingsfragment) {

        fragment = lockscreensettingsfragment;
    }

    public void onClick(View view) {

        if (fragment.hideIcons) {
            fragment.showVibrationsDialog();
        } else {
            AttentiveUtils.startActivityByClass(SetupVendingDialog.class, fragment.context);
        }
    }
}
