/*
 * Click handler that calls showBackgroundPicker on its SetupFlashyBackgroundActivity each time the
 * view is tapped.
 */
package com.jalnera;

import android.view.View;

class FlashyBackgroundClickListener2 implements View.OnClickListener {

    final SetupFlashyBackgroundActivity activity;

    FlashyBackgroundClickListener2(final SetupFlashyBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.showBackgroundPicker();
    }

}
