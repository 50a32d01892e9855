/*
 * Part of the stand-in for the camera library, which needs a camera device: see view/JCameraView.
 * The settings that the app's pages give the camera view.
 */
package com.ralbenor.cameralibray.camera.common;

public class CameraConfig {
    private static final CameraConfig INSTANCE = new CameraConfig();
    private boolean videoEnable = true;
    private boolean enabled = true;

    public static CameraConfig getInstance() {
        return INSTANCE;
    }

    /** Whether a long press records a video as well as a tap taking a picture. */
    public void setVideoEnable(boolean videoEnable) {
        this.videoEnable = videoEnable;
    }

    public boolean isVideoEnable() {
        return videoEnable;
    }

    /** Whether the camera may be opened at all. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
