/*
 * Hosts a full-screen portrait camera view and hands its outcome back to the caller through the
 * activity result. onCreate sets up the window. It copies the video switch from the launching
 * intent into the shared CameraConfig instance and points the view at the app's external files
 * directory. It then installs listeners, and each one sets a result and finishes. Lifecycle steps
 * from onResume to onStop are passed on to the view, and onStop also finishes the activity, so
 * this screen never lingers in the background.
 */
package com.ralbenor.module_content.mvp.view.home.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.cameralibrary.R;
import com.ralbenor.cameralibray.camera.callback.ErrorLisenter;
import com.ralbenor.cameralibray.camera.callback.JCameraLisenter;
import com.ralbenor.cameralibray.camera.common.CameraConfig;
import com.ralbenor.cameralibray.camera.utils.FileUtil;
import com.ralbenor.cameralibray.camera.view.JCameraView;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
@Route(path = "/content/camera")
public class CameraActivity extends Base2Activity {
    /**
     * Most methods here check this hook first. When PatchProxy.proxy reports the call as
     * supported, the method returns at once and skips the rest of its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only in onCreate, so onResume, onPause and onStop depend on that body having run.
     */
    private JCameraView cameraView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The NBS create begin and end calls must pair up, which is why the early-return path
        // below also ends the measurement before returning.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25484, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        super.onCreate(savedInstanceState);

        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout has to be set before findViewById on the next line, which would otherwise
        // find nothing.
        setContentView(R.layout.camera_activity_camera);
        cameraView = findViewById(R.id.jcameraview);
        //视频功能是否可用
        boolean videoEnable = getIntent().getBooleanExtra("isVideoEnable", true);
        // A missing extra counts as true, so video stays on unless the caller passes false. The
        // value goes into the shared CameraConfig instance, so it also holds for later readers of
        // that object.
        CameraConfig.getInstance().setVideoEnable(videoEnable);
        //获取外部存储文件路径
        String SDPath = getExternalFilesDir(null).getAbsolutePath();
        // Recorded videos are saved under the app-specific external files directory taken on the
        // previous line.
        cameraView.setSaveVideoPath(SDPath);

        // Each outcome ends the screen: a photo returns code 101 and a video returns 102. Quitting
        // finishes without setting any result, which Android reports to the caller as cancelled.
        cameraView.setJCameraLisenter(new JCameraLisenter() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 25491, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The bitmap is written to storage first, and only its file path goes back in the
                // "path" extra, so the image itself never travels in the result intent.
                String path = FileUtil.saveBitmap(CameraActivity.this, bitmap);
                Intent intent = new Intent();
                intent.putExtra("path", path);
                setResult(101, intent);
                CameraActivity.this.finish();
            }

            @Override
            public void recordSuccess(String url) {
                if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 25492, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The video arrives as a path already, so it is passed on unchanged under the same
                // "path" key as a photo. Callers can tell the two apart only by the result code.
                Log.i("XYZ", "url = " + url);
                Intent intent = new Intent();
                intent.putExtra("path", url);
                setResult(102, intent);
                CameraActivity.this.finish();
            }

            @Override
            public void quit() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25493, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CameraActivity.this.finish();
            }
        });
        // Camera failures return code 103 with an intent that carries no extras, so the caller
        // gets no path in this case.
        cameraView.setErrorLisenter(new ErrorLisenter() {
            @Override
            public void onError() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25494, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                //错误监听
                Log.i("XYZ", "camera error");
                Intent intent = new Intent();
                setResult(103, intent);
                CameraActivity.this.finish();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25485, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityStartEndIns();
            return;
        }
        super.onStart();
        // KitKat and newer get sticky immersive mode, which hides both the status bar and the
        // navigation bar. Older versions can only hide the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25486, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        // The view is resumed only after the framework's own onResume has completed.
        cameraView.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Pauses the camera view after the framework pause, mirroring onResume.
        cameraView.onPause();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        cameraView.onStop();
        // Finishing here means leaving the screen ends it for good. The caller then receives
        // whatever result was last set, or a cancel if none was.
        finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25489, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    /**
     * Lets the gesture instrumentation see every touch before normal dispatch; the return value is
     * the framework's own.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Reports the key code to instrumentation, then leaves handling and the return value to the
     * framework.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unlike the other lifecycle methods, onRestart has no PatchProxy hook and only wraps the
     * framework call in NBS timing.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

}
