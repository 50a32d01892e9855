/*
 * Part of the stand-in for the camera library, which needs a camera device: see view/JCameraView.
 */
package com.ralbenor.cameralibray.camera.callback;

/** The camera could not be opened. */
public interface ErrorLisenter {
    void onError();
}
