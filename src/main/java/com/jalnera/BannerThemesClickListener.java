/*
 * Opens SetupBannerThemes and passes on the activity's access flag as the "access" extra.
 */
package com.jalnera;

import android.content.Intent;
import android.view.View;

class BannerThemesClickListener implements View.OnClickListener {
    final SetupLockscreenBannerActivity activity;

    BannerThemesClickListener(SetupLockscreenBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the base context but started through the activity itself.
        Intent intent = new Intent(activity.getBaseContext(), SetupBannerThemes.class);
        intent.putExtra("access", activity.access);
        activity.startActivity(intent);
    }
}
