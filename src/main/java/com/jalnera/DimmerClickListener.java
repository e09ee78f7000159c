/*
 * Click listener that keeps a SetupFlashyFragment reference and, on each tap, calls its
 * showDimmerDialog; it holds no other state.
 */
package com.jalnera;

import android.view.View;

/**
 * A tap opens the fragment's dimmer dialog, with no access check.
 */
class DimmerClickListener implements android.view.View.OnClickListener {

    final SetupFlashyFragment fragment;

    DimmerClickListener(SetupFlashyFragment setupflashyfragment) {

        fragment = setupflashyfragment;
    }

    public void onClick(View view) {

        fragment.showDimmerDialog();
    }
}
