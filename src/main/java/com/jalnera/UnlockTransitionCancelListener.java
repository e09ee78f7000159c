/*
 * Cancel-button handler for the unlock transition dialog. It is empty, so transitionIndex keeps
 * the last chosen value even though nothing is saved.
 */
package com.jalnera;

import android.content.DialogInterface;

class UnlockTransitionCancelListener implements android.content.DialogInterface.OnClickListener {

    final LockscreenSettingsFragment fragment;

    UnlockTransitionCancelListener(LockscreenSettingsFragment lockscreensettingsfragment) {

        fragment = lockscreensettingsfragment;

    }

    public void onClick(DialogInterface dialoginterface, int i) {

    }
}
