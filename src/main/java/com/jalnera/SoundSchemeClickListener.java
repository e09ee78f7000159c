/*
 * Opens the lockscreen fragment's sound scheme dialog when hideIcons is true and otherwise starts
 * SetupVendingDialog, the same gate the charging and vibrations items use.
 */
package com.jalnera;

import android.view.View;

class SoundSchemeClickListener implements android.view.View.OnClickListener {

    final LockscreenSettingsFragment fragment;

    SoundSchemeClickListener(LockscreenSettingsFragment lockscreensettingsfragment) {

        fragment = lockscreensettingsfragment;
    }

    public void onClick(View view) {

        if (fragment.hideIcons) {
            fragment.showSoundSchemeDialog();
        } else {
            AttentiveUtils.startActivityByClass(SetupVendingDialog.class, fragment.context);
        }
    }
}
