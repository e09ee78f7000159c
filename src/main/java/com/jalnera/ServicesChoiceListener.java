/*
 * Writes each toggle of the components dialog to its own int preference at once, with indices 0 to
 * 2 in the same order as showComponentsDialog's items. After any toggle, including an unknown
 * index, it broadcasts serviceCloser, makes a fixed call and logs the change.
 */
package com.jalnera;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

class ServicesChoiceListener implements android.content.DialogInterface.OnMultiChoiceClickListener {

    final GeneralSetupFragment fragment;

    ServicesChoiceListener(GeneralSetupFragment generalsetupfragment) {

        fragment = generalsetupfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i, boolean flag) {

        switch (i) {
            case 0:
                AttentiveUtils.putIntPref("attentive_services_attentive", fragment.toFlagInt(flag), fragment.context);
                break;

            case 1:
                AttentiveUtils.putIntPref("attentive_services_flashynotifications", fragment.toFlagInt(flag), fragment.context);
                break;

            case 2:
                AttentiveUtils.putIntPref("attentive_services_popupnotifications", fragment.toFlagInt(flag), fragment.context);
                break;

            default:
                break;
        }

        // Ask the running services to close so the new settings take effect
        Intent intent = new Intent("serviceCloser");
        intent.putExtra("close", "true");
        fragment.context.sendBroadcast(intent);
        // Called on every toggle with the fixed value 60, after the broadcast.
        AttentiveUtils.recordPinAttempt(60, fragment.context);

        // Logs the index and state run together; for example, unchecking item 1 logs "1false".
        Log.w("com.jalnera.beta", i + "" + flag);
    }
}
