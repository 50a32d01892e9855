/*
 * Part of the stand-in for the camera library (a camera preview with shutter and recording), which
 * needs a camera device: see view/JCameraView.
 */
package com.ralbenor.cameralibray.camera.callback;

import android.graphics.Bitmap;

/** What the camera view took: a picture, a recorded video's path, or the user left it. */
public interface JCameraLisenter {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url);

    void quit();
}
