/*
 * Starts SetupLockscreenThemes on click, passing the activity's hasAccess flag as the boolean
 * extra "access".
 */
package com.jalnera;

import android.content.Intent;
import android.view.View;

class OpenThemesClickListener implements View.OnClickListener {

    final SetupLockscreenLockscreenActivity activity;

    OpenThemesClickListener(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent i = new Intent(activity.getBaseContext(), SetupLockscreenThemes.class);
        i.putExtra("access", activity.hasAccess);
        activity.startActivity(i);
    }

}
