/*
 * Opens the fragment's charging dialog when hideIcons is true and otherwise starts
 * SetupVendingDialog, so hideIcons is the access gate for this item.
 */
package com.jalnera;

import android.view.View;

class ChargingClickListener implements android.view.View.OnClickListener {

    final LockscreenSettingsFragment fragment;

    ChargingClickListener(LockscreenSettingsFragment lockscreensettingsfragment) {

        fragment = lockscreensettingsfragment;
    }

    public void onClick(View view) {

        if (fragment.hideIcons) {
            fragment.showChargingDialog();
        } else {
            AttentiveUtils.startActivityByClass(SetupVendingDialog.class, fragment.context);

        }
    }
}
