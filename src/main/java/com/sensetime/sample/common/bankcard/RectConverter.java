package com.sensetime.sample.common.bankcard;

import android.graphics.Rect;
import android.hardware.Camera;

/**
 * Maps a rectangle on the preview view to the camera frame's pixels, which the camera delivers
 * turned by its orientation (90 or 270 degrees on phones held upright).
 */
public class RectConverter {
    private final CameraPreviewView previewView;
    private final CardOverlayView overlayView;

    public RectConverter(CameraPreviewView previewView, CardOverlayView overlayView) {
        this.previewView = previewView;
        this.overlayView = overlayView;
    }

    public Rect convertToPreviewRect(Rect viewRect) {
        Camera.Size size = previewView.getPreviewSize();
        if (size == null || overlayView.getWidth() == 0 || overlayView.getHeight() == 0) {
            return new Rect(viewRect);
        }
        boolean turned = previewView.getCameraOrientation() % 180 != 0;
        int frameWidth = turned ? size.height : size.width;
        int frameHeight = turned ? size.width : size.height;
        float sx = frameWidth / (float) overlayView.getWidth();
        float sy = frameHeight / (float) overlayView.getHeight();
        Rect r = new Rect((int) (viewRect.left * sx), (int) (viewRect.top * sy),
                (int) (viewRect.right * sx), (int) (viewRect.bottom * sy));
        return turned ? new Rect(r.top, frameWidth - r.right, r.bottom, frameWidth - r.left) : r;
    }
}
