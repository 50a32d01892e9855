package com.ralsavex.uilib.zxing.camera;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.ralsavex.uilib.zxing.decoding.Capture;

import java.io.IOException;
import java.util.List;

/**
 * The camera behind the scanning page: opens the back camera onto the page's surface, runs its
 * preview, hands single preview frames to the decoder and switches the torch.
 */
public final class CameraManager {

    private final Activity activity;
    private final Capture capture;
    private Camera camera;
    private boolean previewing;
    private Point previewSize;

    private CameraManager(Activity activity, Capture capture) {
        this.activity = activity;
        this.capture = capture;
    }

    public static CameraManager create(Activity activity, Capture capture) {
        return new CameraManager(activity, capture);
    }

    public void openCamera(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera to open");
            }
        }
        camera.setPreviewDisplay(holder);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters == null ? null : parameters.getPreviewSize();
        previewSize = size == null ? screenResolution() : new Point(size.width, size.height);
    }

    public void startPreview(Activity activity) {
        if (camera != null && !previewing) {
            camera.setDisplayOrientation(90);
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public void closeCamera() {
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * The next preview frame goes to the handler as the message given: its bytes, width (arg1)
     * and height (arg2).
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera == null || !previewing) {
            return;
        }
        camera.setOneShotPreviewCallback((data, frameCamera) -> {
            Point size = previewSize != null ? previewSize : screenResolution();
            if (handler != null) {
                handler.obtainMessage(message, size.x, size.y, data).sendToTarget();
            }
        });
    }

    public void turnOnFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnOffFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> supported = parameters == null ? null : parameters.getSupportedFlashModes();
        if (supported != null && supported.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** The part of the screen that the page's finder frames. */
    public Rect getFramingRect() {
        Point screen = screenResolution();
        Rect rect = capture == null ? null : capture.getFramingRect(screen);
        return rect != null ? rect : new Rect(0, 0, screen.x, screen.y);
    }

    private Point screenResolution() {
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
