/*
 * Shows a camera preview on a SurfaceView by tying the camera's lifetime to the surface callbacks.
 * surfaceCreated opens the front or back camera through CameraUtils, surfaceChanged binds the
 * preview to the holder, and surfaceDestroyed releases the camera. Which camera opens is fixed
 * when the surface is created, taken from the XML attribute or from setIsFornt. Failures in
 * opening or binding go to an optional listener and are otherwise swallowed.
 */
package com.ralbenor.devicecheck.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ralbenor.devicecheck.R;
import com.ralbenor.devicecheck.mvp.view.CameraActivity;
import com.ralbenor.devicecheck.utils.CameraUtils;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    private Context context;
    private SurfaceHolder holder;
    private static final String tag = CameraView.class.getSimpleName();
    private boolean isFront;
    private OnCameraExceptionListener exceptionListener;

    private void initHolder(Context context) {
        this.context = context;
        this.holder = this.getHolder();
        this.holder.addCallback(this);
    }

    /**
     * Only takes effect if called before the surface is created, since the facing is read once in
     * surfaceCreated.
     */
    public void setIsFornt(boolean isFornt) {
        isFront = isFornt;
    }

    public void setOnCameraExceptionListener(OnCameraExceptionListener listener) {
        this.exceptionListener = listener;
    }

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The facing comes from the view's XML attribute and defaults to the back camera when the
        // attribute is absent.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CameraView, defStyleAttr, 0);
        this.isFront = typedArray.getBoolean(R.styleable.CameraView_isFornt, false);
        typedArray.recycle();
        initHolder(context);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            CameraUtils.openCamera(context, isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK, 30);
        } catch (Exception e) {
            if (exceptionListener != null) {
                exceptionListener.onCameraException();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        try {
            CameraUtils.setPreviewDisplay(holder);
        } catch (Exception e) {
            if (exceptionListener != null) {
                exceptionListener.onCameraException();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The callback is removed only when the hosting CameraActivity is going away, so a surface
        // recreated while the activity lives opens the camera again; the camera is released in
        // every case.
        if (context instanceof CameraActivity) {
            Activity cameraActivity = (CameraActivity) context;
            if (cameraActivity.isFinishing() || cameraActivity.isDestroyed()) {
                holder.removeCallback(this);
            }
        }
        CameraUtils.releaseCamera();
    }

    public interface OnCameraExceptionListener {
        void onCameraException();
    }
}
