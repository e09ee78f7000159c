/*
 * Click handler that opens the lockscreen fragment's ExtSec dialog directly, without checking
 * hideIcons.
 */
package com.jalnera;

import android.view.View;

class ExtSecClickListener implements android.view.View.OnClickListener {

    final LockscreenSettingsFragment fragment;

    ExtSecClickListener(LockscreenSettingsFragment lockscreensettingsfragment) {

        fragment = lockscreensettingsfragment;
    }

    public void onClick(View view) {

        fragment.showExtSecDialog();
    }
}
