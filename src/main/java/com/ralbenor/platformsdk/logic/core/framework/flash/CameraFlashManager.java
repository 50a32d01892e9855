/*
 * Turns the back camera's flash on and off as a torch through one shared instance. On Android M
 * and later, openFlash and closeFlash flip torchEnabled, and applyTorchMode pushes it through
 * CameraManager to each back-facing camera that has a flash. On older versions they open the
 * legacy Camera, set its flash mode, and start or stop preview, reading the current state back
 * from the camera. release switches an M-and-later torch off and frees any legacy camera it
 * opened.
 */
package com.ralbenor.platformsdk.logic.core.framework.flash;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 闪光灯管理类
 */
public class CameraFlashManager {
    /**
     * Patch hook consulted by each PatchProxy.proxy call; while it is null the method bodies below
     * run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Legacy camera handle, opened only by turnOnFlash on pre-M devices and held until release.
     */
    private Camera camera;
    /**
     * Used on M and later only; it records the requested state and is set even if applyTorchMode
     * fails, since that method swallows its exceptions.
     */
    private boolean torchEnabled;

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when the holder class is first touched, that is, on the first getInstance call.
         */
        private static CameraFlashManager INSTANCE = new CameraFlashManager();

        private SingletonHolder() {}
    }

    public static CameraFlashManager getInstance() {
        // getInstance is static, so the patch hook receives null instead of this.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30813, new Class[0],
                CameraFlashManager.class);
        if (result.isSupported) {
            return (CameraFlashManager) result.result;
        }
        return CameraFlashManager.SingletonHolder.INSTANCE;
    }

    /**
     * 判断闪光灯的状态
     */
    private boolean isTorchOn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30814, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // No camera means it was never opened or has been released, so the torch counts as
            // off.
            if (camera == null) {
                return false;
            }
            // getFlashMode returns null on a camera without flash support; the resulting exception
            // is caught below and read as off.
            return camera.getParameters().getFlashMode()
                    .equals(Camera.Parameters.FLASH_MODE_TORCH);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean closeFlash() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30820, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Both branches return false when the flash is already off, so callers can tell whether
        // anything changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!torchEnabled) {
                return false;
            }
            torchEnabled = false;
            applyTorchMode();
        } else {
            // Before M, the state is read from the camera parameters rather than from the flag.
            if (!isTorchOn()) {
                return false;
            }
            turnOffFlash();
        }
        return true;
    }

    public boolean openFlash() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30819, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Mirrors closeFlash: false means the torch was already on and nothing was done.
            if (torchEnabled) {
                return false;
            }
            torchEnabled = true;
            applyTorchMode();
        } else {
            if (isTorchOn()) {
                return false;
            }
            turnOnFlash();
        }
        return true;
    }

    private void turnOffFlash() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30817, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            if (camera != null) {
                Logger2.d("CameraFlashManager", "闪光灯打关闭");
                Camera.Parameters mParameters = camera.getParameters();
                mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(mParameters);
                // Preview stops, but the camera stays open and held; only release frees it.
                camera.stopPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyTorchMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30821, new Class[0], void.class).isSupported) {
            return;
        }
        // Keeps setTorchMode, which exists only from API 23, off older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            Context context = BaseApplication.getInstance();
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String[] cameraIdList = cameraManager.getCameraIdList();
            for (String id : cameraIdList) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // Both characteristics may be null, hence the checks. Front cameras and cameras
                // without a flash are skipped, and several matching back cameras are all set.
                if (flashAvailable != null && flashAvailable && lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraManager.setTorchMode(id, torchEnabled);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void turnOnFlash() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30816, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            Logger2.d("CameraFlashManager", "camera打开");
            if (camera == null) {
                // Camera.open() returns null when there is no back-facing camera; getParameters
                // then throws, and the catch only logs.
                camera = Camera.open();
            }
            Camera.Parameters mParameters = camera.getParameters();
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(mParameters);
            // Preview is started together with the torch mode, and turnOffFlash stops it again.
            camera.startPreview();
            Logger2.d("CameraFlashManager", "闪光灯打开");
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.d("CameraFlashManager", "Camera打开有问题");
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30818, new Class[0], void.class).isSupported) {
            return;
        }
        // On M and later the torch is switched off explicitly; older devices rely on releasing the
        // camera below.
        if (torchEnabled) {
            torchEnabled = false;
            applyTorchMode();
        }
        if (camera != null) {
            camera.release();
            // Cleared so that a later openFlash on an older device opens a new camera.
            camera = null;
        }
    }
}
