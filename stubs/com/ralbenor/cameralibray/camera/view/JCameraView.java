/*
 * Stand-in for the camera library's camera view (a live camera preview where a tap takes a picture
 * and a long press records a video). It needs a camera device, which is not rebuilt here: the
 * camera is never there, so when the page shows the view it reports that the camera could not be
 * opened, and nothing is ever taken.
 */
package com.ralbenor.cameralibray.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralbenor.cameralibray.camera.callback.ErrorLisenter;
import com.ralbenor.cameralibray.camera.callback.JCameraLisenter;

public class JCameraView extends FrameLayout {
    private ErrorLisenter errorLisenter;

    public JCameraView(Context context) {
        super(context);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The folder where a recorded video would be written. */
    public void setSaveVideoPath(String path) {
    }

    public void setJCameraLisenter(JCameraLisenter lisenter) {
    }

    public void setErrorLisenter(ErrorLisenter lisenter) {
        errorLisenter = lisenter;
    }

    /** The camera is opened when the page shows: there is none, so the page hears an error. */
    public void onResume() {
        if (errorLisenter != null) {
            errorLisenter.onError();
        }
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
