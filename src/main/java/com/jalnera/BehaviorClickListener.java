/*
 * Click handler that opens GeneralSetupFragment's behavior dialog, using the fragment it was built
 * with.
 */
package com.jalnera;

import android.view.View;

class BehaviorClickListener implements android.view.View.OnClickListener {

    final GeneralSetupFragment fragment;

    BehaviorClickListener(GeneralSetupFragment generalsetupfragment) {

        fragment = generalsetupfragment;
    }

    public void onClick(View view) {

        fragment.showBehaviorDialog();
    }
}
