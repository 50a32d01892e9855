package com.dortefen.carfinancial.cheetahcore.imagepicker.camera;

import android.hardware.Camera;

/**
 * Keeps the camera focusing while the preview runs; stop() cancels a focus in progress.
 */
public class AutoFocusManager {
    private final Camera camera;

    public AutoFocusManager(Camera camera) {
        this.camera = camera;
    }

    public void stop() {
        try {
            camera.cancelAutoFocus();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
