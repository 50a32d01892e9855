/*
 * Turns the rear camera's torch on or off. On API 23 and above it asks CameraManager to set torch
 * mode on each back-facing camera that has a flash, and keeps no state. Below that it opens a
 * legacy Camera, holds it and its Parameters in fields between calls, and releases both when the
 * torch is switched off. One shared instance comes from getInstance().
 */
package com.ralsavex.module.webview.common.util

import android.content.Context
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build

class CaptureManager private constructor() {

    /**
     * Non-null only on the pre-23 path, between a torch-on call and the next torch-off call.
     */
    private var mCamera: android.hardware.Camera? = null
    private var mParameters: android.hardware.Camera.Parameters? = null

    /**
     * 开/关闪光灯
     *
     * @param isOpen true为开 false为关
     */
    fun switchCaptureTorch(context: Context, isOpen: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                //获取所有摄像头id
                val cameraIdList = cameraManager.cameraIdList
                //遍历查找后置摄像头id
                for (cameraId in cameraIdList) {
                    val characteristics = cameraManager.getCameraCharacteristics(cameraId)
                    //判断是否有闪光灯
                    val isFlashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
                    //获取镜头朝向
                    val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)
                    // Every back-facing camera with a flash is switched, not only the first one
                    // found; front cameras and cameras with a missing characteristic are skipped.
                    if (isFlashAvailable != null && isFlashAvailable && lensFacing != null && lensFacing ==
                            CameraCharacteristics.LENS_FACING_BACK) {
                        //开启或关闭闪光灯
                        cameraManager.setTorchMode(cameraId, isOpen)
                    }
                }
            } catch (err: Exception) {
                err.printStackTrace()
            }
        } else {
            // Opens the default camera only when none is held, so repeated calls to turn the torch
            // on reuse the same Camera.
            if (mCamera == null || mParameters == null) {
                mCamera = android.hardware.Camera.open()
                mParameters = mCamera?.parameters
            }
            if (isOpen) {
                // Preview starts before the torch parameter is applied. The off branch reverses
                // this order, then releases the camera and clears both fields so the next call
                // opens it again.
                mCamera!!.startPreview()
                mParameters!!.flashMode = android.hardware.Camera.Parameters.FLASH_MODE_TORCH
                mCamera!!.parameters = mParameters
            } else {
                mParameters!!.flashMode = android.hardware.Camera.Parameters.FLASH_MODE_OFF
                mCamera!!.parameters = mParameters
                mCamera!!.stopPreview()
                mCamera!!.release()
                mCamera = null
                mParameters = null
            }
        }
    }


    /**
     * Holder object: INSTANCE is created on first access through JVM class initialization, which
     * runs once even under concurrent calls.
     */
    object CaptureUtilHolder {
        internal val INSTANCE = CaptureManager()
    }

    companion object {
        fun getInstance(): CaptureManager {
            return CaptureUtilHolder.INSTANCE
        }
    }

}
