/*
 * A full-screen capture screen that is launched for a result. It first checks the storage and
 * camera permissions. It then shows a SurfaceView preview, and the surface callbacks make
 * CameraPresenter open and release the camera; a card frame can be overlaid on the preview. Taps
 * go through onClick either to the presenter (focus, shutter, flash, save) or to the activity's
 * own UI changes. After a shot, the presenter calls showResultImage, which slides the controls out
 * and the result panel in. Cancel restarts the preview and slides the controls back, while confirm
 * makes the presenter write the file and then close the screen through finishWithOk or
 * finishWithCancel.
 */
package com.dortefen.carfinancial.cheetahcore.imagepicker.camera;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortefen.carfinancial.cheetahcore.imagepicker.R;

@NBSInstrumented
public class CameraActivity extends FragmentActivity implements View.OnClickListener, CameraContract.View, SurfaceHolder.Callback {

    /**
     * Created in init only when every permission is granted. Until then it and all the view fields
     * stay null, and onStart and onStop detect this through previewView.
     */
    private CameraPresenter presenter;
    private SurfaceView previewView;
    private IdCardFrameView cropFrameView;
    private ImageView flashView;
    private View optionLayout;
    private View resultLayout;
    private ImageView resultView;
    /**
     * Read from the IMAGE_PATH extra and handed to the presenter as the file to write. The result
     * sends no data back, so the caller finds the photo at the path it passed to start2.
     */
    public String imagePath;
    /**
     * Read from TAKE_TYPE, default true. In this class it only decides whether the crop frame is
     * visible.
     */
    public boolean takeType;
    /**
     * Read from CARD_DIRECTION, default 0, and forwarded to the frame view, which draws its head
     * image only for 0.
     */
    private int cardDirection;

    /**
     * Cancel path from the result panel. It re-enables taps on the preview, restarts the preview
     * that the camera stopped when it took the picture, resets the flash icon to off, and slides
     * the capture controls back.
     */
    private void resetCapture() {
        previewView.setEnabled(true);
        presenter.restartPreview();
        flashView.setImageResource(R.mipmap.camera_flash_off);
        showCaptureUi();
    }


    /**
     * Gives an empty string for a null Intent; if the Intent lacks the key, getStringExtra yields
     * null instead.
     */
    public static String getImagePath(Intent intent) {
        if (intent != null) {
            return intent.getStringExtra("IMAGE_PATH");
        } else {
            return "";
        }
    }

    private void bindClickListeners() {
        previewView.setOnClickListener(this);
        flashView.setOnClickListener(this);
        findViewById(R.id.iv_camera_close).setOnClickListener(this);
        findViewById(R.id.iv_camera_take).setOnClickListener(this);
        findViewById(R.id.iv_camera_result_ok).setOnClickListener(this);
        findViewById(R.id.iv_camera_result_cancel).setOnClickListener(this);
    }

    private void toggleFlash() {
        boolean flashEnable = presenter.toggleFlash();
        flashView.setImageResource(flashEnable ? R.mipmap.camera_flash_on : R.mipmap.camera_flash_off);
    }

    /**
     * Disabling the preview stops its tap-to-focus clicks until resetCapture enables it again. The
     * presenter only logs and returns if the camera is not ready.
     */
    private void takePicture() {
        previewView.setEnabled(false);
        presenter.takePicture();
    }

    /**
     * Packs the three extras that init reads back and starts this activity for a result under
     * requestCode.
     */
    public static void start2(Activity act, boolean takeType, int cardDirection,
                              int requestCode, String imagePath) {
        Intent intent = new Intent(act, CameraActivity.class);
        intent.putExtra("TAKE_TYPE", takeType);
        intent.putExtra("IMAGE_PATH", imagePath);
        intent.putExtra("CARD_DIRECTION", cardDirection);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * The order matters. The layout must be set before initView looks up views, the extras must be
     * read before the presenter gets the path, and the presenter must exist before initView
     * registers the surface callback that calls it.
     */
    private void init() {
        setContentView(R.layout.activity_picker_camera);
        takeType = getIntent().getBooleanExtra("TAKE_TYPE", true);
        cardDirection = getIntent().getIntExtra("CARD_DIRECTION", 0);
        imagePath = getImagePath(getIntent());
        presenter = new CameraPresenter(this);
        presenter.setImagePath(imagePath);
        presenter.initSensor();
        initView();
        bindClickListeners();
    }

    private void initView() {
        previewView = findViewById(R.id.camera_preview);
        cropFrameView = findViewById(R.id.iv_crop_frame);
        flashView = findViewById(R.id.iv_camera_flash);
        optionLayout = findViewById(R.id.ll_camera_option);
        resultLayout = findViewById(R.id.ll_camera_result);
        resultView = findViewById(R.id.iv_result);
        if (takeType) {
            cropFrameView.setVisibility(View.VISIBLE);
        } else {
            cropFrameView.setVisibility(View.GONE);
        }
        cropFrameView.setIdCardDirection(cardDirection);
        // Registering this activity as the holder callback ties the camera's life to the surface:
        // surfaceCreated opens the camera and surfaceDestroyed releases it.
        SurfaceHolder surfaceHolder = previewView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // 延迟显示预览并重置拍照界面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // showCaptureUi reads resultView's width, which is 0 before the first layout pass,
                // and the 500 ms delay normally lets layout finish first. The Handler is created
                // on the main thread, so this runnable also runs there.
                previewView.setVisibility(View.VISIBLE);
                showCaptureUi();
            }
        }, 500);
    }

    /**
     * Called by the presenter once the bitmap has been written successfully.
     */
    @Override
    public void finishWithOk() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Reverses showResultImage. It fades the frame and the preview back in, slides the option bar
     * to 0 and makes it visible when that animation starts, and pushes the result panel right and
     * hides it when that animation ends. It then requests focus.
     */
    public void showCaptureUi() {
        // Example: if resultView is 720 px wide, the result panel moves to translationX 720. With
        // a width of 0 the panel does not move and is only hidden when the animation ends.
        int will = resultView.getWidth();
        cropFrameView.animate().alpha(1).setDuration(150).start();
        previewView.animate().alpha(1f).setDuration(150).start();

        optionLayout.animate().translationX(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                optionLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
        resultLayout.animate().translationX(+will).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                resultLayout.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
        resultView.animate().alpha(0).setDuration(150).start();
        presenter.autoFocus();
    }

    /**
     * Runs on the main thread from processPicture's observer. Example: with a 720 px resultView,
     * the option bar moves to -720 and the result panel moves to 0. Both result views are made
     * visible first, because showCaptureUi leaves the panel INVISIBLE.
     */
    @Override
    public void showResultImage(Bitmap bitmap) {
        int will = resultView.getWidth();
        resultLayout.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.VISIBLE);
        // setListener(null) removes the listener that showCaptureUi left on this view's animator.
        // Without it, that listener's onAnimationEnd would hide the panel that has just slid in.
        resultLayout.animate().translationX(0).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(null).start();
        resultView.animate().alpha(1).setDuration(150).start();
        resultView.setImageBitmap(bitmap);
        cropFrameView.animate().alpha(0).setDuration(150).start();
        previewView.animate().alpha(0f).setDuration(150).start();
        optionLayout.animate().translationX(-will).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                optionLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Dispatches by view id. The instrumentation enter and exit calls and the click tracking
     * surround every branch, so new branches belong between them.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.camera_preview) {
            presenter.autoFocus();
        } else if (id == R.id.iv_camera_close) {
            // Finishes without setResult, so the caller gets the default RESULT_CANCELED.
            finish();
        } else if (id == R.id.iv_camera_take) {
            takePicture();
        } else if (id == R.id.iv_camera_flash) {
            toggleFlash();
        } else if (id == R.id.iv_camera_result_ok) {
            // The presenter writes lastBitmap and then finishes this activity; if there is no
            // bitmap, nothing happens.
            presenter.savePicture();
        } else if (id == R.id.iv_camera_result_cancel) {
            resetCapture();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after init, so the setup time is measured.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // All three permissions must already be granted. Nothing requests them here, so if any one
        // is missing the screen shows a toast and closes.
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        if (CameraPresenter.checkPermissions(CameraActivity.this, perms)) {
            //已获得所有权限
            init();
        } else {
            //没有权限
            Toast.makeText(CameraActivity.this,"没有权限",Toast.LENGTH_LONG).show();
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // previewView is null only when init was skipped for missing permissions, and then
        // presenter is null as well.
        if(previewView != null){
            presenter.resumeSensor();
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        if (previewView != null){
            presenter.pauseSensor();
        }
    }

    /**
     * The arguments are passed in the order Y, X, height, width. cropBitmap scales the first and
     * third against the bitmap width and the other two against its height. The frame must already
     * be laid out here, or all four values are 0 and the later crop fails.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        presenter.setCropFrame(cropFrameView.getY(), cropFrameView.getX(), cropFrameView.getHeight(), cropFrameView.getWidth());
        presenter.startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * When the surface comes back, surfaceCreated opens the camera again.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        presenter.releaseCamera();
    }

    /**
     * The presenter casts this Context to Activity when it crops, so it must remain the activity
     * itself.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
