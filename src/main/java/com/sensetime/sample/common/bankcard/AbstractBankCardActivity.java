package com.sensetime.sample.common.bankcard;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;

/**
 * Bank card scan screen: the camera preview with the card frame over it. Each preview frame
 * reaches onPreviewFrame; the license and model files are read from RESOURCE_DIR.
 */
public abstract class AbstractBankCardActivity extends Activity implements Camera.PreviewCallback {

    protected String RESOURCE_DIR;
    protected CameraPreviewView cameraPreviewView;
    protected CardOverlayView overlayView;
    protected RectConverter rectConverter;
    protected View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RESOURCE_DIR = getFilesDir() + "/sensetime/";
        setContentView(R.layout.activity_bankcard_scan);
        cameraPreviewView = findViewById(R.id.bankcard_camera_preview);
        overlayView = findViewById(R.id.bankcard_overlay);
        loadingView = findViewById(R.id.bankcard_loading);
        cameraPreviewView.setPreviewCallback(this);
        rectConverter = new RectConverter(cameraPreviewView, overlayView);
    }
}
