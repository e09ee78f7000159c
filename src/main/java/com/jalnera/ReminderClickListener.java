/*
 * Opens SetupFlashyFragment's reminder dialog when hasAccess is true and otherwise starts
 * SetupVendingDialog, matching the flash and display timeout items.
 */
package com.jalnera;

import android.view.View;

class ReminderClickListener implements android.view.View.OnClickListener {

    final SetupFlashyFragment fragment;

    ReminderClickListener(SetupFlashyFragment setupflashyfragment) {

        fragment = setupflashyfragment;
    }

    public void onClick(View view) {

        if (fragment.hasAccess) {
            fragment.showReminderDialog();
        } else {
            AttentiveUtils.startActivityByClass(SetupVendingDialog.class, fragment.context);
        }
    }
}
