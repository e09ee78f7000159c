/*
 * Stores the quick settings menu toggle as attentive_quicksettings_menu through the lockscreen
 * fragment's boolToInt, so the stored value depends on that conversion. Only index 0 is handled;
 * other indices change nothing.
 */
package com.jalnera;

import android.content.DialogInterface;

class QuickSettingsChoiceListener implements android.content.DialogInterface.OnMultiChoiceClickListener {

    final LockscreenSettingsFragment fragment;

    QuickSettingsChoiceListener(LockscreenSettingsFragment lockscreensettingsfragment) {

        fragment = lockscreensettingsfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i, boolean flag) {

        switch (i) {
            case 0:
                AttentiveUtils.putIntPref("attentive_quicksettings_menu", fragment.boolToInt(flag), fragment.context);
                break;

            default:
                break;
        }


    }
}
