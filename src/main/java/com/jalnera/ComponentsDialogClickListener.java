/*
 * Click handler for the components item that opens GeneralSetupFragment's components dialog, with
 * no access check.
 */
package com.jalnera;

import android.view.View;

class ComponentsDialogClickListener implements android.view.View.OnClickListener {

    final GeneralSetupFragment fragment;

    ComponentsDialogClickListener(GeneralSetupFragment generalsetupfragment) {

        fragment = generalsetupfragment;
    }

    public void onClick(View view) {

        fragment.showComponentsDialog();
    }
}
