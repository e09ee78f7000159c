/*
 * Countdown that does nothing on each tick. When it finishes, it turns the flash mode off on the
 * fragment's camera, stops the preview and releases the camera.
 */
package com.jalnera;

import android.hardware.Camera;
import android.os.CountDownTimer;

class FlashOffTimer extends CountDownTimer {

    private final Camera.Parameters cameraParams;

    FlashOffTimer(SetupFlashyFragment setupflashyfragment, long millisInFuture, long countDownInterval, Camera.Parameters parameters) {

        super(millisInFuture, countDownInterval);
        fragment = setupflashyfragment;
        cameraParams = parameters;
    }

    final SetupFlashyFragment fragment;

    public void onFinish() {

        cameraParams.setFlashMode("off");
        fragment.camera.setParameters(cameraParams);
        fragment.camera.stopPreview();
        // After release, fragment.camera cannot be used again until a camera is opened anew.
        fragment.camera.release();
    }


    public void onTick(long millisUntilFinished) {
    }
}
