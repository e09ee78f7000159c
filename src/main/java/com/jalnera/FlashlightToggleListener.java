/*
 * Click listener for the lockscreen flashlight control: it reads LockscreenActivityNew's flashOn
 * field and calls the matching enable or disable method, so the activity owns the flashlight
 * state.
 */
package com.jalnera;

import android.view.View;

class FlashlightToggleListener implements View.OnClickListener {

    final LockscreenActivityNew activity;

    FlashlightToggleListener(LockscreenActivityNew a) {
        activity = a;

    }
    @Override
    public void onClick(View v) {
        // flashOn 0 means off. Any other value counts as on and switches the light off.
        if (activity.flashOn == 0) {
            activity.enableFlashlight();
        } else {
            activity.disableFlashlight();
        }
    }
}
