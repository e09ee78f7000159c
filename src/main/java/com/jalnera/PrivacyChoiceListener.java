/*
 * Saves the private mode toggle at once as attentive_private_mode, 1 when checked and 0 when not.
 * Only index 0 is handled, and any other index is ignored.
 */
package com.jalnera;

import android.content.DialogInterface;

class PrivacyChoiceListener implements android.content.DialogInterface.OnMultiChoiceClickListener {

    final GeneralSetupFragment fragment;

    PrivacyChoiceListener(GeneralSetupFragment generalsetupfragment) {

        fragment = generalsetupfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i, boolean flag) {

        switch (i) {
            case 0:
                AttentiveUtils.putIntPref("attentive_private_mode", fragment.toFlagInt(flag), fragment.context);
                break;

            default:
                break;
        }

    }
}
