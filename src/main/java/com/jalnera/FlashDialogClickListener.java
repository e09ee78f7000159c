/*
 * Opens SetupFlashyFragment's flash dialog when hasAccess is true and otherwise starts
 * SetupVendingDialog, the same gate the reminder and display timeout items use.
 */
package com.jalnera;

import android.view.View;

class FlashDialogClickListener implements android.view.View.OnClickListener {

    final SetupFlashyFragment fragment;

    FlashDialogClickListener(SetupFlashyFragment setupflashyfragment) {

        fragment = setupflashyfragment;
    }

    public void onClick(View view) {

        if (fragment.hasAccess) {
            fragment.showFlashDialog();
        } else {
            AttentiveUtils.startActivityByClass(SetupVendingDialog.class, fragment.context);
        }
    }
}
