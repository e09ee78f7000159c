/*
 * Dialog-button handler for the lockscreen settings with an empty onClick, so pressing that button
 * only lets the dialog close.
 */
package com.jalnera;

import android.content.DialogInterface;

class LockscreenSaveListener implements android.content.DialogInterface.OnClickListener {

    final LockscreenSettingsFragment fragment;

    LockscreenSaveListener(LockscreenSettingsFragment lockscreensettingsfragment) {

        fragment = lockscreensettingsfragment;

    }

    public void onClick(DialogInterface dialoginterface, int i) {


    }
}
