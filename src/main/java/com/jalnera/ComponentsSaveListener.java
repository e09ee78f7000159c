/*
 * Positive-button handler for the components dialog. It does nothing, since ServicesChoiceListener
 * saves each toggle as it happens.
 */
package com.jalnera;

import android.content.DialogInterface;

class ComponentsSaveListener implements android.content.DialogInterface.OnClickListener {

    final GeneralSetupFragment fragment;

    ComponentsSaveListener(GeneralSetupFragment generalsetupfragment) {

        fragment = generalsetupfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i) {

    }
}
