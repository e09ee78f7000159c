/*
 * Click handler for the private mode item that opens GeneralSetupFragment's privacy dialog.
 */
package com.jalnera;

import android.view.View;

class PrivacyClickListener implements android.view.View.OnClickListener {

    final GeneralSetupFragment fragment;

    PrivacyClickListener(GeneralSetupFragment generalsetupfragment) {

        fragment = generalsetupfragment;
    }

    public void onClick(View view) {

        fragment.showPrivacyDialog();
    }
}
