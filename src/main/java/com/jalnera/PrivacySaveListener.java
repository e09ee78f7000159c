/*
 * Save-button handler for the privacy dialog. It is empty because PrivacyChoiceListener writes the
 * preference on each toggle.
 */
package com.jalnera;

import android.content.DialogInterface;

class PrivacySaveListener implements android.content.DialogInterface.OnClickListener {

    final GeneralSetupFragment fragment;

    PrivacySaveListener(GeneralSetupFragment generalsetupfragment) {

        fragment = generalsetupfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i) {

    }
}
