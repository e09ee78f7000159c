/*
 * Save-button handler for the behavior dialog. It does nothing, because each choice is already
 * saved when it is toggled.
 */
package com.jalnera;

import android.content.DialogInterface;

class BehaviorSaveListener implements android.content.DialogInterface.OnClickListener {

    final GeneralSetupFragment fragment;

    BehaviorSaveListener(GeneralSetupFragment generalsetupfragment) {

        fragment = generalsetupfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i) {

    }
}
