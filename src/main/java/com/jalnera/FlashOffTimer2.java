/*
 * Countdown timer that ignores its ticks and, when it ends, sets the given parameters' flash mode
 * to off, applies them to the activity's camera, stops the preview and releases the camera.
 */
package com.jalnera;

import android.hardware.Camera;
import android.os.CountDownTimer;

class FlashOffTimer2 extends CountDownTimer {

    final LockscreenActivity activity;
    private final Camera.Parameters parameters;

    FlashOffTimer2(LockscreenActivity a, long b, long c, Camera.Parameters d) {
        super(b, c);
        activity = a;
        parameters = d;
    }
    @Override
    public void onTick(long millisUntilFinished) {

    }


    @Override
    public void onFinish() {
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        activity.camera.setParameters(parameters);
        activity.camera.stopPreview();
        // Once released, this Camera object can no longer be used.
        activity.camera.release();

    }
}
