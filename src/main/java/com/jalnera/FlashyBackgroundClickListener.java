/*
 * Click handler that starts SetupFlashyBackgroundActivity from the flashy setup screen, with no
 * hasAccess check, unlike the dialog items.
 */
package com.jalnera;

import android.view.View;

class FlashyBackgroundClickListener implements android.view.View.OnClickListener {

    final SetupFlashyFragment fragment;

    FlashyBackgroundClickListener(SetupFlashyFragment setupflashyfragment) {

        fragment = setupflashyfragment;
    }

    public void onClick(View view) {

        AttentiveUtils.startActivityByClass(SetupFlashyBackgroundActivity.class, fragment.context);
    }
}
