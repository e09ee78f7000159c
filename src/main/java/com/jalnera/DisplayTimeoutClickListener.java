/*
 * Opens SetupFlashyFragment's display timeout dialog when hasAccess is true; without access it
 * starts SetupVendingDialog instead.
 */
package com.jalnera;

import android.view.View;

class DisplayTimeoutClickListener implements android.view.View.OnClickListener {

    final SetupFlashyFragment fragment;

    DisplayTimeoutClickListener(SetupFlashyFragment setupflashyfragment) {

        fragment = setupflashyfragment;

    }

    public void onClick(View view) {

        if (fragment.hasAccess) {
            fragment.showDisplayTimeoutDialog();
        } else {
            AttentiveUtils.startActivityByClass(SetupVendingDialog.class, fragment.context);
        }
    }
}
