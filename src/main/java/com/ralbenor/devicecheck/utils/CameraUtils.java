/*
 * Holds one shared Camera in a static field and sets it up for preview. openCamera must run first.
 * It refuses a second open, picks a frame rate, turns on the recording hint, and sizes preview and
 * picture from the screen through getOptimalSize. setPreviewDisplay or startPreview then start
 * frames, and stopPreview or releaseCamera end them. releaseCamera clears the field, which is what
 * lets openCamera succeed again. The size and rate fields are static as well, so values from one
 * open carry into the next.
 */
package com.ralbenor.devicecheck.utils;

import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

/**
 * 摄像头工具集合
 */
public class CameraUtils {
    private static Camera camera;

    /**
     * Needs openCamera to have run first, and attaches the surface and starts frames in one step.
     */
    public static void setPreviewDisplay(SurfaceHolder surfaceHolder)
            throws Exception {
        camera.setPreviewDisplay(surfaceHolder);
        camera.startPreview();
    }

    /**
     * Does nothing when no camera is open, and the autofocus callback ignores its result.
     */
    public static void startPreview() {
        if (camera != null) {
            camera.startPreview();
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {

                }
            });
        }
    }

    // camera Parameters
    private static int previewWidth; // previewWidth
    private static int previewHeight; // previewHeight
    private static int displayOrientation = 90; // surfaceView 画面顺时针旋转度
    private static int previewFps; // 预览帧率
    /**
     * Replaced by the id passed to openCamera.
     */
    private static int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /**
     * Writes back to the camera the supported picture size that getOptimalSize picks for width ×
     * height.
     */
    public static void configurePictureSize(Camera camera, int width, int height) {
        Camera.Parameters parameter = camera.getParameters();
        List<Camera.Size> pictureSizes = parameter.getSupportedPictureSizes();
        Camera.Size size = getOptimalSize(pictureSizes, width, height);
        parameter.setPictureSize(size.width, size.height);
        camera.setParameters(parameter);
    }

    /**
     * Same as configurePictureSize, but works on the supported preview sizes.
     */
    public static void configurePreviewSize(Camera camera, int width, int height) {
        Camera.Parameters parameter = camera.getParameters();
        List<Camera.Size> previewSizes = parameter.getSupportedPreviewSizes();
        Camera.Size size = getOptimalSize(previewSizes, width, height);
        parameter.setPreviewSize(size.width, size.height);
        camera.setParameters(parameter);
    }

    /**
     * 寻找最佳预览尺寸
     */
    public static Camera.Size getOptimalSize(List<Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;// 0.1以内的误差可忽略
        // A null list yields null, and an empty list also ends in null after both passes.
        if (sizes == null) return null;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;

        // The first pass keeps only sizes whose width/height ratio is within 0.1 of w/h, and among
        // them the height nearest h. For example, with a 1920×1080 target (ratio 1.78), 1440×1080
        // (ratio 1.33) is skipped, 1280×720 is 360 off and 1920×1080 is 0 off, so 1920×1080 wins.
        // The strict < keeps the first of equal distances.
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            double targetRatio = (double) w / h;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }
        if (optimalSize == null) { // 没有比例匹配的尺寸时，忽略比例要求
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    /**
     * Looks for a supported range whose minimum and maximum both equal targetFps, sets it and
     * returns it. Otherwise the current range stays, and the result is its single value when
     * minimum equals maximum, or else half its maximum; for example, a 7000–30000 range gives
     * 15000. The setting only takes effect because openCamera later passes these parameters to
     * setParameters.
     */
    public static int chooseFpsRange(Camera.Parameters rawParams,
                                     int targetFps) {
        final List<int[]> range = rawParams.getSupportedPreviewFpsRange();
        for (int[] mRange : range) {
            if (mRange[0] == mRange[1] && mRange[0] == targetFps) {
                rawParams.setPreviewFpsRange(mRange[0], mRange[1]);
                return mRange[0];
            }
        }
        int[] rangeFinal = new int[2];
        rawParams.getPreviewFpsRange(rangeFinal);
        if (rangeFinal[0] == rangeFinal[1])
            return rangeFinal[0];
        return rangeFinal[1] / 2;
    }

    /***
     * 打开相机
     */
    public static void openCamera(Context context, int id, int fps) {
        // Throws while a camera is still held, and only releaseCamera clears the field.
        if (camera != null) {
            throw new RuntimeException("camera already initialized!");
        }
        // Sizes default only once. The width comes from 58% of the screen height and the height
        // from the full screen width, so a 1080×1920 screen gives 1113×1080.
        if (previewWidth == 0 || previewHeight == 0) {// 默认的视频大小
            previewWidth = getScaledScreenHeight(context);
            previewHeight = getScreenWidth(context);
        }
        camera = Camera.open(id);
        if (camera == null) {
            throw new RuntimeException("Unable to open camera");
        }
        cameraId = id;
        Camera.Parameters parameters = camera.getParameters();
        // Camera frame rates are counted ×1000, so 30 becomes 30000.
        previewFps = chooseFpsRange(parameters, fps * 1000);
        parameters.setRecordingHint(true);// 开启摄像模式
        camera.setParameters(parameters);
        // These run after setParameters, so each configure call re-reads parameters that already
        // hold the rate and hint.
        configurePreviewSize(camera, previewWidth, previewHeight);
        configurePictureSize(camera, previewWidth, previewHeight);
        camera.setDisplayOrientation(displayOrientation);// 摄像头预览图像选择角度
    }

    /**
     * Errors from a camera that was already released are only logged.
     */
    public static void stopPreview() {
        if (camera != null) {
            try {
                camera.cancelAutoFocus();
                camera.stopPreview();
            } catch (Exception e) {
                Logger2.log("CameraUtils", "camera has been released");
            }
        }
    }

    /**
     * Clearing the field lets openCamera run again. On an exception the error is printed and the
     * field keeps the old camera.
     */
    public static void releaseCamera() {
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.lock();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /***
     * 获取屏幕宽度
     */
    private static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // With no window manager the size is 0.
        if (wm == null) return 0;
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return (int) (1.0f * dm.widthPixels);
    }

    /***
     * 获取屏幕高度
     */
    private static int getScaledScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return 0;
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return (int) (0.58 * dm.heightPixels);
    }
}
