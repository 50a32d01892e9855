/*
 * Spins a bitmap inside a TextureView using a background drawing thread instead of view animation.
 * The thread is started from onSurfaceTextureAvailable and is stopped and joined from
 * onSurfaceTextureDestroyed, so drawing runs only while the surface exists. On each pass it locks
 * the canvas, clears it, turns the shared matrix a little further and draws the bitmap. The image
 * comes from the src attribute and falls back to a default ring resource.
 */
package com.ralbenor.devicecheck.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.ralbenor.devicecheck.R;
import com.ralbenor.platformsdk.util.Logger2;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RotateImageView extends TextureView implements TextureView.SurfaceTextureListener {

    private Bitmap bitmap;
    private Paint paint;
    private Matrix matrix;
    /**
     * Set and cleared by the surface callbacks; startThread launches the thread only when this is
     * true.
     */
    private boolean surfaceAvailable;
    private RotateThread renderThread;

    public RotateImageView(Context context) {
        this(context, null);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RotateImageView, defStyleAttr, 0);
        int resources = typedArray.getResourceId(R.styleable.RotateImageView_src, R.mipmap.device_check_icon_rotate_light_ring);
        // A non-opaque texture lets the cleared pixels around the bitmap show whatever lies behind
        // the view.
        setOpaque(false);
        setSurfaceTextureListener(this);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(5f);
        bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), resources);
        matrix = new Matrix();
    }

    public void stopThread() {
        // Blocks the caller until the drawing loop finishes its current frame and exits.
        if (renderThread != null) {
            renderThread.stopRendering();
            renderThread = null;
        }
    }

    public void startThread() {
        renderThread = new RotateThread();
        if (surfaceAvailable) {
            renderThread.start();
        }
    }

    class RotateThread extends Thread {

        /**
         * Volatile because the caller of stopRendering writes it and the drawing thread reads it.
         */
        private volatile boolean stopRequested = false;

        void stopRendering() {
            stopRequested = true;
            try {
                join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            super.run();
            while (!stopRequested) {
                Canvas canvas = lockCanvas(new Rect(0, 0, getWidth(), getHeight()));
                // lockCanvas returns null when no surface can be drawn, and the thread then ends
                // without waiting for a stop request.
                if (canvas == null) return;
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // The rotation builds up across frames in the shared matrix, turning 1.5 degrees
                // per frame with hardware acceleration and 4 degrees without it, always about the
                // bitmap's centre.
                matrix.postRotate(isHardwareAccelerated() ? 1.5f : 4f, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                canvas.drawBitmap(bitmap, matrix, paint);
                unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger2.log("RotateImageView_Deubg", "surfaceCreated");
        surfaceAvailable = true;
        startThread();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger2.log("RotateImageView_Deubg", "surfaceDestroyed");
        Logger2.log("RotateImageView_Deubg", "---------------------------------\n");
        surfaceAvailable = false;
        stopThread();
        // Returning true lets the view release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
