package com.megvii.idcard.demo.utils;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.widget.RelativeLayout;

import com.megvii.idcard.util.Util;

/**
 * The demo's back camera: opens it with the preview size nearest the screen's ratio (its size in
 * cameraWidth/cameraHeight), previews onto a texture and sizes the preview to fit the screen.
 */
public class ICamera {

    public int cameraWidth;
    public int cameraHeight;
    private final boolean isVertical;
    private Camera mCamera;

    public ICamera(boolean isVertical) {
        this.isVertical = isVertical;
    }

    /** The opened camera, or null when it cannot be opened. */
    public Camera openCamera(Activity activity) {
        try {
            mCamera = Camera.open(0);
            Camera.Parameters params = mCamera.getParameters();
            DisplayMetrics screen = activity.getResources().getDisplayMetrics();
            Camera.Size size = Util.getNearestRatioSize(params, screen.widthPixels, screen.heightPixels);
            cameraWidth = size.width;
            cameraHeight = size.height;
            params.setPreviewSize(cameraWidth, cameraHeight);
            mCamera.setParameters(params);
            mCamera.setDisplayOrientation(getCameraAngle(activity));
            return mCamera;
        } catch (Exception e) {
            closeCamera();
            return null;
        }
    }

    public void startPreview(SurfaceTexture texture) {
        try {
            mCamera.setPreviewTexture(texture);
            mCamera.startPreview();
        } catch (Exception e) {
            closeCamera();
        }
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (mCamera != null) {
            mCamera.setPreviewCallback(callback);
        }
    }

    public void autoFocus() {
        try {
            if (mCamera != null) {
                mCamera.autoFocus(null);
            }
        } catch (Exception e) {
            // focusing is a hint: a camera that cannot focus now keeps previewing
        }
    }

    public void closeCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** The preview's size on screen: the camera's ratio, as large as the screen allows. */
    public RelativeLayout.LayoutParams getLayoutParam(Activity activity) {
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        float previewW = isVertical ? cameraHeight : cameraWidth;
        float previewH = isVertical ? cameraWidth : cameraHeight;
        float scale = Math.min(screen.widthPixels / previewW, screen.heightPixels / previewH);
        return new RelativeLayout.LayoutParams((int) (previewW * scale), (int) (previewH * scale));
    }

    /** The angle the back camera's picture is turned by for the screen's rotation. */
    public int getCameraAngle(Activity activity) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
