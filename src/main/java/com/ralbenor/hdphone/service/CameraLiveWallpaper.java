/*
 * Shows the live camera preview as the wallpaper's content. The service gives each wallpaper
 * instance a CameraEngine, which opens the device camera into the engine's own surface when it is
 * created or shown, and releases it when it is hidden or destroyed. The camera field is the only
 * state: startCamera does nothing while it is set, and stopCamera clears it, so repeated calls to
 * either do no harm. Every method first asks Robust's PatchProxy whether a patch handles the call,
 * and if one does, it runs nothing else.
 */
package com.ralbenor.hdphone.service;

import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public class CameraLiveWallpaper extends WallpaperService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Engine onCreateEngine() {
        // When a patch is installed, its result is returned as the engine. Otherwise a new
        // CameraEngine is built for each wallpaper instance the system asks for.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19748, new Class[0], Engine.class);
        return proxy.isSupported ? (Engine) proxy.result : new CameraEngine();
    }

    public class CameraEngine extends Engine implements Camera.PreviewCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds the open camera while the wallpaper is shown and is null otherwise. startCamera
         * sets it and stopCamera clears it.
         */
        private Camera camera;

        CameraEngine() {
        }

        public void startCamera() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19755, new Class[0], Void.TYPE).isSupported) {
                // If a camera is already open, returning here keeps repeated visibility changes
                // from opening it a second time.
                if (this.camera != null) {
                    return;
                }
                this.camera = Camera.open();
                // Rotates the drawn preview image clockwise by 90 degrees.
                this.camera.setDisplayOrientation(90);
                try {
                    // The preview draws straight into this engine's surface. If binding to the
                    // surface fails, the camera is released at once rather than left open.
                    this.camera.setPreviewDisplay(getSurfaceHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                    stopCamera();
                    return;
                }
                this.camera.startPreview();
            }
        }

        public void stopCamera() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19756, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Null means nothing is open, so a second call does nothing.
            if (this.camera != null) {
                try {
                    this.camera.stopPreview();
                    // The callback is cleared before release, so no further frames are delivered
                    // for a released camera.
                    this.camera.setPreviewCallback(null);
                    this.camera.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The field is cleared even when release threw, so the next startCamera opens a
                // new camera instead of returning early.
                this.camera = null;
            }
        }

        public void onCreate(SurfaceHolder surfaceHolder) {
            if (!PatchProxy.proxy(new Object[]{surfaceHolder}, this, changeQuickRedirect, false, 19749, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
                super.onCreate(surfaceHolder);
                // The camera opens as soon as the engine exists. onVisibilityChanged later asks
                // for it again, and the null check in startCamera turns that into a no-op.
                startCamera();
                setTouchEventsEnabled(true);
                Log.d("CameraEngine", "onCreate: ");
            }
        }

        public void onDestroy() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19751, new Class[0], Void.TYPE).isSupported) {
                super.onDestroy();
                stopCamera();
                Log.d("CameraEngine", "onDestroy: ");
            }
        }

        public void onPreviewFrame(byte[] data, Camera previewCamera) {
            if (!PatchProxy.proxy(new Object[]{data, previewCamera}, this, changeQuickRedirect, false, 19757, new Class[]{byte[].class, Camera.class}, Void.TYPE).isSupported) {
                // Hands the frame buffer back to the camera so it can be filled again.
                previewCamera.addCallbackBuffer(data);
                Log.d("CameraEngine", "onPreviewFrame: ");
            }
        }

        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            if (!PatchProxy.proxy(new Object[]{surfaceHolder}, this, changeQuickRedirect, false, 19753, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
                super.onSurfaceCreated(surfaceHolder);
            }
        }

        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            if (!PatchProxy.proxy(new Object[]{surfaceHolder}, this, changeQuickRedirect, false, 19754, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
                super.onSurfaceDestroyed(surfaceHolder);
            }
        }

        public void onTouchEvent(MotionEvent motionEvent) {
            if (!PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 19750, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
                super.onTouchEvent(motionEvent);
                Log.d("CameraEngine", "onTouchEvent: ");
            }
        }

        public void onVisibilityChanged(boolean visible) {
            if (!PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 19752, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                Log.d("CameraEngine", "onVisibilityChanged: " + visible);
                // The camera is held only while the wallpaper is visible. It is released whenever
                // the wallpaper is hidden and reopened when it is shown again.
                if (visible) {
                    startCamera();
                } else {
                    stopCamera();
                }
            }
        }
    }
}
