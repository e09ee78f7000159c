/*
 * Click handler that starts SetupNotificationsSleepmodeActivity from the flashy setup screen,
 * without checking the fragment's hasAccess flag.
 */
package com.jalnera;

import android.view.View;

class SleepmodeClickListener implements android.view.View.OnClickListener {

    final SetupFlashyFragment fragment;

    SleepmodeClickListener(SetupFlashyFragment setupflashyfragment) {

        fragment = setupflashyfragment;
    }

    public void onClick(View view) {

        AttentiveUtils.startActivityByClass(SetupNotificationsSleepmodeActivity.class, fragment.context);
    }
}
