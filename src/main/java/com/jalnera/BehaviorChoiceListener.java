/*
 * Saves each toggle of the behavior dialog at once as a 0 or 1 int preference, chosen by the
 * item's position in showBehaviorDialog's list.
 */
package com.jalnera;

import android.content.DialogInterface;
import android.content.Intent;

class BehaviorChoiceListener implements android.content.DialogInterface.OnMultiChoiceClickListener {

    final GeneralSetupFragment fragment;

    BehaviorChoiceListener(GeneralSetupFragment generalsetupfragment) {

        fragment = generalsetupfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i, boolean flag) {

        switch (i) {
            case 0:
                AttentiveUtils.putIntPref("attentive_notificationsync_mode", fragment.toFlagInt(flag), fragment.context);
                break;

            case 1:
                AttentiveUtils.putIntPref("attentive_notification_empty", fragment.toFlagInt(flag), fragment.context);

                // Only the second item also broadcasts the serviceCloser action with close set to
                // "true", as ServicesChoiceListener does after each change.
                Intent intent = new Intent("serviceCloser");
                intent.putExtra("close", "true");
                fragment.context.sendBroadcast(intent);
                break;

            default:
                break;
        }
    }
}
