/*
 * Opens SetupNotificationsAppsActivity with the fragment's accessFlag as the boolean "access"
 * extra. It first sets the flag to true when any of the three FlashSupport checks passes; a failed
 * check leaves the earlier value.
 */
package com.jalnera;

import android.content.Intent;
import android.view.View;

class AppsClickListener implements android.view.View.OnClickListener {

    final GeneralSetupFragment fragment;

    AppsClickListener(GeneralSetupFragment generalsetupfragment) {

        fragment = generalsetupfragment;
    }

    public void onClick(View view) {

        if (FlashSupport.hasVipOrBanner() || FlashSupport.hasVipOrFlashy() || FlashSupport.hasVipOrLockscreen()) {
            fragment.accessFlag = true;
        }

        Intent intent = new Intent(fragment.context, SetupNotificationsAppsActivity.class);
        intent.putExtra("access", fragment.accessFlag);
        fragment.startActivity(intent);
    }
}
