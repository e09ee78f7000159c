/*
 * Click handler that only shows a short toast saying there are no other settings; it changes no
 * state on the activity.
 */
package com.jalnera;

import android.view.View;
import android.widget.Toast;

class LockscreenBannerToastListener implements View.OnClickListener {

    final SetupLockscreenBannerActivity activity;

    LockscreenBannerToastListener(final SetupLockscreenBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        Toast.makeText(activity.getBaseContext(),
                "Currently no other settings!", Toast.LENGTH_SHORT)
                .show();
    }
}
