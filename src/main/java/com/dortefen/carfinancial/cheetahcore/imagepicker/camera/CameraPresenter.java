/*
 * Manages the device camera for CameraActivity and turns a shot into a saved file. startPreview
 * opens and configures the camera when the surface is created, and releaseCamera drops it when the
 * surface is destroyed; while the camera is null, focus, flash and preview restarts do nothing.
 * takePicture passes the JPEG bytes to processPicture, which decodes and crops them on an RxJava
 * computation thread, keeps the result in lastBitmap and shows it. savePicture later writes
 * lastBitmap to imagePath and tells the view how to finish. The crop maps the on-screen frame
 * given to setCropFrame onto bitmap pixels, using the screen size minus the navigation bar and the
 * notch.
 */
package com.dortefen.carfinancial.cheetahcore.imagepicker.camera;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.dortefen.carfinancial.cheetahcore.imagepicker.camera.utils.ImageUtils;
import com.dortefen.carfinancial.cheetahcore.imagepicker.camera.utils.NotchScreenUtil;
import com.dortefen.carfinancial.cheetahcore.imagepicker.camera.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CameraPresenter implements CameraContract.Presenter {
    private static final String TAG = "CameraPresenter";
    private CameraContract.View view;
    private Camera camera;
    /**
     * The view's Context. cropBitmap casts it to Activity, so any other kind of Context throws
     * ClassCastException there.
     */
    private Context context;
    private String imagePath;
    /**
     * The latest shot, set on the main thread and written by savePicture. It is kept after a
     * cancel and replaced by the next shot.
     */
    private Bitmap lastBitmap;
    private AutoFocusManager autoFocusManager;
    // 是否跳过裁剪
    private boolean skipCrop;
    // 相机是否可用
    private boolean cameraReady = false;
    // 相机取景框布局
    private float cropFrameX;
    /**
     * Frame geometry in screen pixels, stored by setCropFrame and read by cropBitmap on a
     * computation thread.
     */
    private float cropFrameY;
    private float cropFrameWidth;
    private float cropFrameHeight;

    public CameraPresenter(CameraContract.View view) {
        this.view = view;
        context = view.getContext();
    }

    /**
     * Returns true only when every listed permission is granted; an empty array also gives true.
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        List<String> permissionStrings = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionStrings.add(permission);
            }
        }
        return permissionStrings.isEmpty();
    }


    /**
     * A size qualifies only if its float width divided by height equals the constant exactly, so
     * near ratios are skipped. Among the sizes that match, the widest wins. null means none
     * matched, and startPreview then uses a fixed fallback size.
     */
    private Camera.Size findPreviewSize(List<Camera.Size> sizes) {
        Camera.Size find = null;
        float rate = 1.7777778F;
        for (Camera.Size size : sizes) {
            if ((float) size.width / (float) size.height == rate) {
                if (find == null) {
                    find = size;
                } else if (size.width > find.width) {
                    find = size;
                }
            }
        }
        return find;
    }

    /**
     * Decodes the JPEG bytes and, unless skipCrop is set, crops them on a computation thread. The
     * bitmap is kept as lastBitmap so savePicture can write it after the user confirms. Errors are
     * printed and the preview is restarted, so a failed decode leaves the result panel hidden.
     */
    private void processPicture(byte[] data) {
        Observable.just(data)
                .map(new Function<byte[], Bitmap>() {
                    @Override
                    public Bitmap apply(byte[] bytes) throws Exception {
                        // Runs on a computation thread, after takePicture has handed over the JPEG
                        // bytes.
                        Bitmap bitmapDecodeByteArray = NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length);
                        return !skipCrop ? cropBitmap(bitmapDecodeByteArray) : bitmapDecodeByteArray;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap value) {
                        // Stored before showing, so the confirm button always saves the image the
                        // user sees.
                        lastBitmap = value;
                        view.showResultImage(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Decode or crop failures arrive here, for example a crop rectangle that
                        // falls outside the bitmap. Restarting brings back the live view, which
                        // the capture had stopped.
                        restartPreview();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Maps the frame from screen pixels to bitmap pixels, truncating each result. X and width are
     * scaled by bitmap width over (screen width minus nav bar minus notch); Y and height by bitmap
     * height over screen height. Example: cropFrameX 200, a 1920 px wide bitmap and a 1080 px
     * screen with no bar or notch give 200*1920/1080 = 355.5, so rectX is 355. Bitmap.createBitmap
     * throws if the rectangle has zero size or leaves the bitmap.
     */
    public Bitmap cropBitmap(Bitmap bm) {
        Log.d(TAG, "cropFrameX:" + cropFrameX + ",cropFrameWidth:" + cropFrameWidth + ",bitmap.width=" + bm.getWidth());
        Log.d(TAG, "cropFrameY:" + cropFrameY + ",cropFrameHeight:" + cropFrameHeight + ",bitmap.height=" + bm.getHeight());
        int display_x = ScreenUtils.getScreenWidth(context);
        int display_y = ScreenUtils.getScreenHeight(context);
        int navBar_x = 0;
        if (ScreenUtils.isNavigationBarShown((Activity) context)) {
            //显示虚拟导航时才计入其宽度
            navBar_x = ScreenUtils.getNavigationBarHeight(context);
        }
        int notch_x = NotchScreenUtil.getNotchHeight((Activity) context);
        Log.i(TAG, String.format(
                "display=%dx%d , navBarHeight=%d , notchHeight=%d",
                display_x, display_y, navBar_x, notch_x));
        // 按屏幕比例裁剪
        //考虑需要将底部虚拟导航的宽度和顶部刘海屏的宽度去掉
        int rectX = (int) (cropFrameX * bm.getWidth() / ((float) (display_x - navBar_x - notch_x)));
        int rectY = (int) (cropFrameY * bm.getHeight() / (float) display_y);
        int rectW = (int) (cropFrameWidth * bm.getWidth() / ((float) (display_x - navBar_x - notch_x)));
        int rectH = (int) (cropFrameHeight * bm.getHeight() / (float) display_y);
        Log.v(TAG, "crop x=" + rectX + ",y=" + rectY + ",width=" + rectW + ",height=" + rectH);
        // 生成剪切好的bitmap
        Bitmap cutBitmap = Bitmap.createBitmap(bm, rectX, rectY, rectW, rectH);
        return cutBitmap;
    }

    /**
     * Asks for focus without a callback. Camera may throw, for instance while no preview is
     * running, and the catch swallows this so that taps and sensor triggers can call it at any
     * time.
     */
    public void autoFocus() {
        try {
            if (camera != null) {
                camera.autoFocus(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before resumeSensor and pauseSensor have any effect. The listener turns each focus
     * trigger from the sensor helper into autoFocus.
     */
    public void initSensor() {
        sensorControler = SensorControler.getInstance(view.getContext());
        sensorControler.setCameraFocusListener(new SensorControler.CameraFocusListener() {
            @Override
            public void onFocus() {
                autoFocus();
            }
        });
    }

    private SensorControler sensorControler;

    public void resumeSensor() {
        if (sensorControler != null) {
            sensorControler.onStart();
        }
    }

    public void pauseSensor() {
        if (sensorControler != null) {
            sensorControler.onStop();
        }
    }

    /**
     * 打开摄像头
     */
    public boolean openCamera() {
        // check camera exist.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Log.e(TAG, "no camera on this device");
            return false;
        }
        // Camera.open() opens the first back-facing camera; it returns null if there is none and
        // throws if the camera cannot be opened. Both of those cases give false.
        try {
            camera = android.hardware.Camera.open();
            return camera != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs from surfaceCreated, so every new surface opens the camera again, and cameraReady keeps
     * the result for takePicture. Setup falls back in three steps: the matched or fixed 1080x1920
     * size, then the fixed size after any failure, then the current parameters unchanged. An
     * exception in that last step propagates out of this method.
     */
    public void startPreview(SurfaceHolder surfaceHolder) {
        cameraReady = openCamera();
        if (cameraReady) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                Camera.Parameters parameters = camera.getParameters();
                // setDisplayOrientation turns only the on-screen preview; it does not rotate the
                // JPEG data from takePicture.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    camera.setDisplayOrientation(90);
                } else {
                    camera.setDisplayOrientation(0);
                }
                Camera.Size size = findPreviewSize(parameters.getSupportedPreviewSizes());
                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                    // Using one size for both keeps the captured picture the same shape as the
                    // preview.
                    parameters.setPictureSize(size.width, size.height);
                } else {
                    parameters.setPreviewSize(1080, 1920);
                    parameters.setPictureSize(1080, 1920);
                }
                camera.setParameters(parameters);
                camera.startPreview();
                autoFocus();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        camera.setDisplayOrientation(90);
                    } else {
                        camera.setDisplayOrientation(0);
                    }
                    parameters.setPreviewSize(1080, 1920);
                    parameters.setPictureSize(1080, 1920);
                    camera.setParameters(parameters);
                    camera.startPreview();
                    autoFocus();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Camera.Parameters parameters = camera.getParameters();
                    camera.setParameters(parameters);
                    camera.startPreview();
                    autoFocus();
                }

            }
        }
    }

    /**
     * 关闭摄像头
     */
    public void releaseCamera() {

        // Nulling the field makes later focus, flash and restart calls no-ops and makes
        // takePicture only log.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            if (autoFocusManager != null) {
                autoFocusManager.stop();
                autoFocusManager = null;
            }
        }
    }

    /**
     * Does nothing if there is no shot. The write runs on a computation thread. true finishes with
     * OK and false finishes with cancel, while an exception is only printed and leaves the result
     * panel showing.
     */
    public void savePicture() {
        if (lastBitmap != null) {
            Observable.just(lastBitmap)
                    .map(new Function<Bitmap, Boolean>() {
                        @Override
                        public Boolean apply(Bitmap bitmap) throws Exception {
                            return ImageUtils.saveBitmap(bitmap, imagePath, Bitmap.CompressFormat.JPEG, true);
                        }
                    }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean value) {
                            if (value) {
                                view.finishWithOk();
                            } else {
                                view.finishWithCancel();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * The values are stored as given and used by cropBitmap on the next shot; the int width and
     * height widen to float.
     */
    public void setCropFrame(float cropFrameX, float cropFrameY, int cropFrameW, int cropFrameH) {
        this.cropFrameX = cropFrameX;
        this.cropFrameY = cropFrameY;
        this.cropFrameWidth = cropFrameW;
        this.cropFrameHeight = cropFrameH;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Needed after a capture, because taking a picture stops the preview; does nothing once the
     * camera has been released.
     */
    public void restartPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    /**
     * Returns whether the torch is now on. OFF becomes TORCH and returns true. Any other mode
     * becomes OFF and returns false. A null mode, which the camera reports when it has no flash,
     * or a released camera returns false without changing anything.
     */
    public boolean toggleFlash() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            String flashMode = parameters.getFlashMode();
            if (flashMode == null) {
                return false;
            }
            if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                return true;
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
        }
        return false;
    }

    /**
     * cameraReady is false when openCamera failed. releaseCamera does not reset cameraReady, so
     * camera can still be null here afterwards. The third callback of Camera.takePicture receives
     * the JPEG bytes.
     */
    public void takePicture() {
        if (!cameraReady) {
            Log.e(TAG, "camera is not prepared, please try later...");
            return;
        }
        if (camera == null) {
            Log.e(TAG, "camera is null");
        } else {
            try {
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        processPicture(data);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
