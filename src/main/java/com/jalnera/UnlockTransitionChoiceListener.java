/*
 * Records the tapped position of the unlock transition list in the fragment's transitionIndex
 * without saving it. UnlockTransitionSaveListener writes it later and UnlockAnimationClickListener
 * previews it; positions 0 to 6 map to the same number.
 */
package com.jalnera;

import android.content.DialogInterface;

class UnlockTransitionChoiceListener implements android.content.DialogInterface.OnClickListener {

    final LockscreenSettingsFragment fragment;

    UnlockTransitionChoiceListener(LockscreenSettingsFragment lockscreensettingsfragment) {

        fragment = lockscreensettingsfragment;

    }

    public void onClick(DialogInterface dialoginterface, int i) {

        switch (i) {
            case 0:
                fragment.transitionIndex = 0;
                break;

            case 1:
                fragment.transitionIndex = 1;
                break;

            case 2:
                fragment.transitionIndex = 2;
                break;

            case 3:
                fragment.transitionIndex = 3;
                break;

            case 4:
                fragment.transitionIndex = 4;
                break;

            case 5:
                fragment.transitionIndex = 5;
                break;

            case 6:
                fragment.transitionIndex = 6;
                break;

            // A position above 6 leaves transitionIndex unchanged; for example, 7 keeps the
            // previous choice.
            default:
                break;


        }
    }
}
