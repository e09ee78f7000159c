/*
 * Save-button handler that stores the fragment's current transitionIndex as
 * attentive_unlock_transition, so the saved value is whatever the last choice click set.
 */
package com.jalnera;

import android.content.DialogInterface;

class UnlockTransitionSaveListener implements android.content.DialogInterface.OnClickListener {

    final LockscreenSettingsFragment fragment;

    UnlockTransitionSaveListener(LockscreenSettingsFragment lockscreensettingsfragment) {

        fragment = lockscreensettingsfragment;

    }

    public void onClick(DialogInterface dialoginterface, int i) {

        AttentiveUtils.putIntPref("attentive_unlock_transition", fragment.transitionIndex, fragment.context);
    }
}
