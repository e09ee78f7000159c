/*
 * A countdown whose ticks do nothing. When it finishes, it turns the flash off with the given
 * parameters, then stops the preview and releases the activity's camera.
 */
package com.jalnera;

import android.hardware.Camera;
import android.os.CountDownTimer;

class FlashOffTimer3 extends CountDownTimer {
    final LockscreenAlternativeActivity activity;
    private final Camera.Parameters parameters;

    FlashOffTimer3(LockscreenAlternativeActivity activity, long millisInFuture, long countDownInterval, Camera.Parameters parameters) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.parameters = parameters;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        this.parameters.setFlashMode("off");
        this.activity.camera.setParameters(this.parameters);
        this.activity.camera.stopPreview();
        // After release, the activity's camera object cannot be used again. Any later flash use
        // needs a newly opened camera.
        this.activity.camera.release();
    }
}
