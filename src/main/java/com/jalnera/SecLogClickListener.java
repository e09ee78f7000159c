/*
 * Click handler for the log item of the general setup screen that starts
 * SetupNotificationsSecLogActivity with no access check.
 */
package com.jalnera;

import android.view.View;

class SecLogClickListener implements android.view.View.OnClickListener {

    final GeneralSetupFragment fragment;

    SecLogClickListener(GeneralSetupFragment generalsetupfragment) {

        fragment = generalsetupfragment;
    }

    public void onClick(View view) {

        AttentiveUtils.startActivityByClass(SetupNotificationsSecLogActivity.class, fragment.context);
    }
}
