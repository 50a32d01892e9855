/*
 * Runs an ID-card capture screen that takes the front of the card and then the back, and uploads
 * both images. The camera opens only once the preview surface exists and the quality SDK has
 * finished initialising; preview frames then pass through a one-slot queue to a background
 * DecodeThread. That thread crops each frame to the on-screen card frame, asks the SDK for a
 * verdict, and shows throttled hint toasts until a frame passes. A passing frame releases the
 * camera and is encoded at two compression levels; after the back side is taken, both images go to
 * the network layer. UI changes from worker threads go through MessageHandler on the main looper,
 * and the volatile flags below are the state that the main thread and the decode thread share.
 */
package com.ixlelor.facerecognition.face;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlelor.base.baseActivity.ActivityStack;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.fql_pay.R;
import com.ixlelor.image.BitmapUtils;
import com.ixlelor.net.NetworkCallback;
import com.ixlelor.net.NetworkException;
import com.ixlelor.net.NetworkManager;
import com.ixlelor.net.NetworkRequest;
import com.ixlelor.tools.ActivityUtils;
import com.ixlelor.tools.EncodeUtils;
import com.ixlelor.tools.SettingsUtils;
import com.ixlelor.tools.ViewUtils;
import com.ixlelor.web.action.IDCardScanAction;
import com.ixlelor.web.base.EventReporter;
import com.megvii.idcard.util.RotateUtil;
import com.megvii.idcard.util.Util;
import com.megvii.idcard.view.IDCardIndicator;
import com.megvii.idcardquality.IDCardQualityAssessment;
import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/*
 * 身份证扫描识别
 * */
public class CustomIDCardScanActivity extends Activity implements Camera.PreviewCallback, TextureView.SurfaceTextureListener {

    private static final String logTag = CustomIDCardScanActivity.class.getSimpleName();
    /**
     * Set by openCamera and read by DecodeThread to size each frame; it holds the camera's
     * unrotated width and height.
     */
    private Camera.Size previewSize = null; //预览大小
    private Dialog dialog;

    private LinearLayout progressContainer;
    private TextView progressText;

    private Camera camera;                          //相机引用
    private TextureView previewTexture;                    //相机预览控件
    private IDCardIndicator cardIndicator;          //身份证取框控件
    private MessageHandler messageHandler;          //UI消息处理
    /**
     * Created lazily by the first preview frame and cleared by releaseDecoder, so the next frame
     * after a release starts a fresh thread.
     */
    private volatile DecodeThread decodeThread = null;  //解码线程
    /**
     * Capacity 1: offer on a full queue returns false and drops the new frame, so at most one
     * frame waits while the thread assesses another.
     */
    private volatile LinkedBlockingDeque<byte[]> frameQueue;             //帧数据队列
    private IDCardQualityAssessment qualityAssessment;  //质量检测sdk
    private AssessmentInitTask initTask;                  //初始化任务

    /**
     * Starts true, becomes false only from the side-done dialog, and is reset to true when the
     * upload fails.
     */
    private volatile boolean frontSide = true;          //当前采集的是不是正面
    /**
     * When true, frames are rotated before assessment, their width and height are swapped, and the
     * preview view is sized for the swapped dimensions.
     */
    private volatile boolean needRotate = false;        //是否需要旋转处理
    /**
     * Together with assessmentReady and cameraOpened, gates tryOpenCamera; the camera opens only
     * when the first two are true and the third is false.
     */
    private volatile boolean surfaceReady = false;      //surface是否可用
    private volatile boolean assessmentReady = false;   //识别sdk 是否初始化完成
    /**
     * Set just before the open attempt so repeated tryOpenCamera calls do not open twice;
     * releaseCamera clears it.
     */
    private volatile boolean cameraOpened = false;      //相机是否已经打开

    /**
     * Derived from frontSide in updateCardSide; passed to the SDK and used to word the hint text.
     */
    private IDCardAttr.IDCardSide cardSide;                        //身份证方向
    /**
     * Only computed when needRotate is true; the rotation of frame bytes in DecodeThread uses the
     * same angle.
     */
    private int displayOrientation;                     //屏幕旋转角度
    public final static String IDENTIFY_TYPE_CODE = "02";
    public final static String AUTH_TYPE_BASIC = "Basic";
    public final static String ORDER_ID_KEY = "order_id";

    public final static String FROM_JS_KEY = "from_js";

    private String orderId = null;
    /**
     * The raw images come from the 70-quality encode and are uploaded; the Js images come from the
     * 25-quality encode and are only handed to the JS side.
     */
    private String frontRawImage = null;
    private String backRawImage = null;

    private String frontJsImage = null;
    private String backJsImage = null;
    /**
     * Read from the intent extra face_identification_type; a non-zero value adds the identify
     * type, id and auth type to the upload.
     */
    private int faceIdentifyType = 0;
    private boolean fromJs = false;

    /**
     * Bound to the main looper so that DecodeThread can show toasts and dialogs.
     */
    @SuppressLint("HandlerLeak")
    private class MessageHandler extends Handler {

        final int MSG_SHOW_TOAST = 0x01;
        final int MSG_SHOW_RECOGNIZING = 0x02;
        final int MSG_SHOW_ERROR = 0x03;
        final int MSG_SHOW_SIDE_DONE = 0x04;

        public MessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after finish() are dropped, so no dialog is built on a closing
            // activity.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_SHOW_TOAST:
                    showToast((String) msg.obj);
                    break;

                case MSG_SHOW_RECOGNIZING:
                    ViewUtils.cancelToast();
                    showProgress(true, "正在识别");
                    break;

                case MSG_SHOW_ERROR:
                    ViewUtils.cancelToast();
                    ViewUtils.dismissDialog(dialog);
                    // The error text arrives in the Bundle under "content", written by
                    // sendErrorMessage; if it is missing or empty, a generic retry message is
                    // used.
                    String message = null;

                    Bundle data = msg.getData();
                    if (data != null) {
                        message = data.getString("content");
                    }

                    if (TextUtils.isEmpty(message)) {
                        message = "扫描失败，请重试";
                    }
                    dialog = new com.ixlelor.view.dialog.DialogBuilder(CustomIDCardScanActivity.this).setMessage(message)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    // Retries the current side: cardSide is re-derived from
                                    // frontSide, which the upload failure has reset to true, and
                                    // tryOpenCamera reopens the camera because releaseCamera
                                    // cleared cameraOpened.
                                    updateCardSide();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    // In this dialog the back key leaves the screen instead of
                                    // retrying.
                                    if (keyCode == KeyEvent.KEYCODE_BACK) { // 监听按键
                                        dialog.dismiss();
                                        exitActivity();
                                        return true;
                                    }
                                    return false;
                                }
                            }).setCanceledOnTouchOutside(false).setCancelable(false).create();
                    dialog.show();
                    break;

                case MSG_SHOW_SIDE_DONE:
                    ViewUtils.cancelToast();
                    ViewUtils.dismissDialog(dialog);
                    dialog = new com.ixlelor.view.dialog.DialogBuilder(CustomIDCardScanActivity.this).setMessage("正面扫描完成，请继续扫描身份证反面").setPositiveButton(
                            "确定", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    // frontSide must flip before updateCardSide so that the
                                    // indicator and the SDK switch to the back side before the
                                    // camera reopens.
                                    frontSide = false;
                                    updateCardSide();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            }).setCancelable(false).setCanceledOnTouchOutside(false).create();
                    dialog.show();
            }
        }
    }

    /**
     * 解码线程，拿到byte[]数据后调用质量检测，检测通过后停止解码线程
     */
    private class DecodeThread extends Thread {
        /**
         * Set once a frame passes, so the loop ends even if another frame is already queued.
         */
        boolean stopped = false;

        /**
         * Starts at thread creation, so the first hint appears no sooner than one second after
         * scanning begins.
         */
        private long lastHintTime = System.currentTimeMillis();
        private String lastHint = "";
        private IDCardQualityResult.IDCardFailedType lastFailType;

        @Override
        public void run() {
            try {
                while (true) {
                    // take blocks until a frame arrives; an interrupt from releaseDecoder throws
                    // out of take into the catch below, which ends the thread.
                    byte[] data = frameQueue.take();

                    if (data == null || stopped || isFinishing()) {
                        return;
                    }

                    //
                    // 按取景框位置计算裁剪区域
                    //
                    int width = previewSize.width;
                    int height = previewSize.height;

                    if (needRotate) {
                        data = RotateUtil.rotate(data, previewSize.width, previewSize.height,
                                displayOrientation);
                        width = previewSize.height;
                        height = previewSize.width;
                    }

                    // The indicator position is scaled by the frame size, so its values act as
                    // fractions of the view. Example: a frame width of 1280 and left 0.1 give 128.
                    RectF rectF = cardIndicator.getPosition();
                    Rect rect = new Rect();
                    rect.left = (int) (rectF.left * width);
                    rect.top = (int) (rectF.top * height);
                    rect.right = (int) (rectF.right * width);
                    rect.bottom = (int) (rectF.bottom * height);

                    // Rounds the crop inward to even pixels: left and top move up by one, right
                    // and bottom move down by one. Example: left 129 becomes 130, right 1151
                    // becomes 1150. This keeps the crop aligned with the 2x2 chroma blocks of the
                    // default NV21 preview format.
                    if (!isEvenCoordinate(rect.left)) {
                        rect.left += 1;
                    }
                    if (!isEvenCoordinate(rect.top)) {
                        rect.top += 1;
                    }
                    if (!isEvenCoordinate(rect.right)) {
                        rect.right--;
                    }
                    if (!isEvenCoordinate(rect.bottom)) {
                        rect.bottom--;
                    }

                    IDCardQualityResult qualityResult = qualityAssessment.getQuality(data, width,
                            height, cardSide, rect);

                    // A null result means this frame gave no verdict; the thread waits for the
                    // next one.
                    if (qualityResult == null) {
                        continue;
                    }

                    // Failing frames only produce a hint; capture continues with the next frame.
                    if (!qualityResult.isValid()) {
                        reportQualityFailure(qualityResult);
                        continue;
                    }

                    //至此满足identify的所有要求，进行识别并得到识别结果
                    stopped = true;
                    onQualityPassed(qualityResult);
                    return;
                }
            } catch (Throwable e) {
            }
        }

        /**
         * Uses only the first failure reason. A new reason is shown if at least 1 s has passed
         * since the last hint, and a repeated reason is shown again only every 5 s. Example: a
         * hint at 2.0 s with a new reason at 2.5 s stays silent until a frame at 3.0 s or later.
         */
        private void reportQualityFailure(IDCardQualityResult qualityResult) {
            List<IDCardQualityResult.IDCardFailedType> types = qualityResult.fails;
            if (types != null) {
                IDCardQualityResult.IDCardFailedType type = types.get(0);
                long currentTime = System.currentTimeMillis();

                if (type != lastFailType) {
                    if (currentTime - lastHintTime >= 1 * 1000) {
                        lastFailType = type;
                        lastHint = Util.errorType2HumanStr(qualityResult.fails.get(0), cardSide);
                        lastHintTime = currentTime;

                        //提示质量信息
                        sendToastMessage(lastHint);
                    }
                } else {
                    if (currentTime - lastHintTime >= 5 * 1000) {
                        lastHintTime = currentTime;
                        sendToastMessage(lastHint);
                    }
                }
            }
        }

        /**
         * Runs on the decode thread. releaseDecoder interrupts this same thread, so its join
         * throws InterruptedException at once; releaseDecoder catches it and clears decodeThread,
         * so a later preview frame starts a new thread.
         */
        private void onQualityPassed(IDCardQualityResult qualityResult) {

            releaseCamera();
            releaseDecoder();

            //通知界面，进入识别状态
            messageHandler.sendEmptyMessage(messageHandler.MSG_SHOW_RECOGNIZING);

            Bitmap bmp = null;

            // The SDK supplies the image already cropped to the card; if it is null, an error
            // dialog is shown and a result code is set.
            bmp = qualityResult.croppedImageOfIDCard();
            if (bmp == null) {
                sendErrorMessage("图片截取失败，请重试");
                setResult(90003503);
                EventReporter.report("IDCardIdentify", "IDCardIdentify_IMG_EncodeFail");
                return;
            }
            String image = null;
            String jsImage = null;
            String identifyType = "";
            String authType = "";
            try {
                // Both encodings come from the same bitmap, so it is recycled only after the
                // second one. A failure in either is logged here and caught by the combined
                // emptiness check below.
                image = EncodeUtils.encode(BitmapUtils.compress(bmp, 70));
            } catch (Exception e) {
                com.ixlelor.base.LogUtils.error(logTag, "process rawImg", e);
            }
            try {
                jsImage = EncodeUtils.encode(BitmapUtils.compress(bmp, 25));
            } catch (Exception e) {
                com.ixlelor.base.LogUtils.error(logTag, "process jsImage", e);
            }

            if (!bmp.isRecycled()) {
                bmp.recycle();
                bmp = null;
            }

            if (TextUtils.isEmpty(image) || TextUtils.isEmpty(jsImage)) {
                sendErrorMessage("图片编码失败，请重试");
                setResult(90003503);
                EventReporter.report("IDCardIdentify", "IDCardIdentify_IMG_EncodeFail");
                return;
            }

            //正面
            if (frontSide) {
                frontRawImage = image;
                frontJsImage = jsImage;
                messageHandler.sendEmptyMessage(messageHandler.MSG_SHOW_SIDE_DONE);
            } else {//反面
                backRawImage = image;
                backJsImage = jsImage;
                String id = "";
                // With a zero type, id, identifyType and authType stay empty strings.
                if (faceIdentifyType != 0) {
                    identifyType = IDENTIFY_TYPE_CODE;
                    id = faceIdentifyType + "";
                    authType = AUTH_TYPE_BASIC;
                }

                // Only the 70-quality images are uploaded; the 25-quality pair is kept for the JS
                // callback on success.
                UploadIDCardBean bean = new UploadIDCardBean(frontRawImage, backRawImage, orderId, id, identifyType, authType);
                NetworkCallback<IDCardBean> callback = new NetworkCallback<IDCardBean>() {

                    @Override
                    public void onSuccess(IDCardBean response) {
                        // Returns the parsed IDCardBean to the caller under "id_card_item" with
                        // RESULT_OK, and also passes the small images to the JS bridge when the
                        // scan was started from JS.
                        ViewUtils.cancelToast();
                        showProgress(true, "识别成功");
                        if (fromJs) { //从js调用，刷新照片
                            IDCardScanAction.onImagesScanned(frontJsImage, backJsImage);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("id_card_item", response);
                        setResult(Activity.RESULT_OK, intent);
                        EventReporter.report("IDCardIdentify", "IDCardIdentify_Server_IdentifySuccess");
                        finish();
                    }

                    @Override
                    public void onFailure(NetworkException networkException) {
                        // Drops both sides and returns to the front, so the retry dialog starts
                        // the capture over from the front side.
                        showProgress(false, "");
                        frontSide = true;
                        frontRawImage = null;
                        backRawImage = null;
                        frontJsImage = null;
                        backJsImage = null;

                        // One specific error code shows the server's own message; otherwise the
                        // error code is shown when the HTTP response was OK, and the HTTP response
                        // code when it was not.
                        if (networkException.getErrorCode() == 16194218) {
                            sendErrorMessage(networkException.getMessage());
                        } else if (networkException.isResponseCodeOk()) {
                            sendErrorMessage("扫描失败，请重试[" + networkException.getErrorCode() + "]");
                        } else {
                            sendErrorMessage("网络异常，请重试[" + networkException.getErrorResponseCode() + "]");
                        }
                        setResult(90003506);
                        EventReporter.report("IDCardIdentify", "IDCardIdentify_Server_IdentifyFail");
                    }
                };
                NetworkManager.execute(new NetworkRequest<IDCardBean>(callback, bean, IDCardBean.class));
            }
        }

        /**
         * Callers run off the main thread, so the toast text travels as a handler message.
         */
        private void sendToastMessage(String message) {
            Message msg = messageHandler.obtainMessage();
            msg.what = messageHandler.MSG_SHOW_TOAST;
            msg.obj = message;
            messageHandler.sendMessage(msg);
        }

        /**
         * The key "content" must match the one MSG_SHOW_ERROR reads.
         */
        private void sendErrorMessage(String message) {
            Bundle b = new Bundle();
            b.putString("content", message);
            Message msg = messageHandler.obtainMessage();
            msg.what = messageHandler.MSG_SHOW_ERROR;
            msg.setData(b);
            messageHandler.sendMessage(msg);
        }
    }

    @Override
    public void finish() {
        // Dismisses any open dialog before the window goes, and removes this activity from
        // ActivityStack.
        ViewUtils.dismissDialog(dialog);
        ActivityStack.remove(this);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);
        // The camera is not opened here; it waits for the surface callback and for SDK
        // initialisation started in onResume.
        setContentView(R.layout.idcardscan_layout);

        Intent intent = getIntent();

        fromJs = intent.getBooleanExtra(FROM_JS_KEY, false);
        orderId = intent.getStringExtra(ORDER_ID_KEY);
        progressContainer = (LinearLayout) findViewById(R.id.mLlPbContainer);
        progressText = (TextView) findViewById(R.id.mTvPbDesc);
        cardIndicator = (IDCardIndicator) findViewById(R.id.idcardscan_layout_indicator);
        previewTexture = (TextureView) findViewById(R.id.idcardscan_layout_surface);
        previewTexture.setSurfaceTextureListener(this);
        messageHandler = new MessageHandler();
        qualityAssessment = new IDCardQualityAssessment();
        faceIdentifyType = getIntParam("face_identification_type", 0);
        // A tap on the preview runs a one-off auto-focus pass.
        previewTexture.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                triggerAutoFocus();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Cancels the init task and removes pending messages so no dialog appears after destruction.
     * The decoder thread is joined before the SDK is released, so no frame is still being
     * assessed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
        try {
            if (initTask != null) {
                initTask.cancel();
            }

            if (messageHandler != null) {
                messageHandler.removeCallbacksAndMessages(null);
            }

            releaseCamera();
            releaseDecoder();

            if (qualityAssessment != null) {
                qualityAssessment.release();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Frees the camera and decoder whenever the screen leaves the foreground; onResume goes back
     * through the init path, which reopens the camera.
     */
    @Override
    public void onPause() {
        super.onPause();
        ViewUtils.dismissDialog(dialog);
        releaseCamera();
        releaseDecoder();
        ViewUtils.cancelToast();
    }

    /**
     * 识别线程从该回调中获取数据
     * 新的数据追加入进队列中
     */
    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        if (frameQueue == null) {
            frameQueue = new LinkedBlockingDeque<>(1);
        }
        frameQueue.offer(data);

        if (decodeThread == null) {
            decodeThread = new DecodeThread();
            decodeThread.start();
        }
    }

    /**
     * Posting the init to the handler makes it run after onResume returns; when the SDK is already
     * ready, it goes straight to updateCardSide.
     */
    @Override
    public void onResume() {
        super.onResume();
        ViewUtils.dismissDialog(dialog);

        //初始化
        showProgress(true, "初始化中");

        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                startAssessmentInit();
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surfaceReady = true;
        tryOpenCamera();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the view release the SurfaceTexture. Clearing the flag
        // stops tryOpenCamera() from using it.
        surfaceReady = false;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Shown when the SDK rejects the model. OK finishes, back finishes without animation, and the
     * result code records the init failure.
     */
    private void showInitFailDialog() {
        showProgress(false, "");
        ViewUtils.dismissDialog(dialog);
        dialog = new com.ixlelor.view.dialog.DialogBuilder(CustomIDCardScanActivity.this).setMessage("检测器初始化失败").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) { // 监听按键
                    dialog.dismiss();
                    exitActivity();
                    return true;
                }
                return false;
            }
        }).setCancelable(false).setCanceledOnTouchOutside(false).create();
        dialog.show();
        setResult(90003505);
        EventReporter.report("IDCardIdentify", "IDCardIdentify_SDK_InitFail");
    }


    /**
     * Shared re-entry point after init, after an error retry and after the side switch; it updates
     * the indicator and then tries to open the camera.
     */
    private void updateCardSide() {
        cardSide = frontSide ? IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT : IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;
        cardIndicator.setCardSideAndOrientation(needRotate, cardSide);
        cardIndicator.invalidate();
        tryOpenCamera();
    }

    /**
     * 相机的初始化工作
     */
    private synchronized void tryOpenCamera() {

        showProgress(false, "");
        if (cameraOpened) {
            return;
        }

        if (!surfaceReady) {
            return;
        }

        //sdk 尚未初始化
        if (!assessmentReady) {
            return;
        }

        cameraOpened = true;
        try {
            openCamera();
        } catch (Exception e) {
            if (camera != null) {
                try {
                    camera.release();
                } catch (Exception ignored) {
                }
            }
            camera = null;
            showCameraPermissionDialog();
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() throws Exception {
        // Opens camera 0 and sizes the preview view. The preview callback is set before
        // startPreview so that frames reach onPreviewFrame.
        camera = Camera.open(0);
        if (camera == null) {
            throw new IllegalStateException("the camera open failed !");
        }

        cardIndicator.setVisibility(View.VISIBLE);

        // The display size stands in for the surface size when choosing a preview size and fitting
        // the view.
        int surfaceWidth = getWindowManager().getDefaultDisplay().getWidth();
        int surfaceHeight = getWindowManager().getDefaultDisplay().getHeight();

        Camera.Parameters parameters = camera.getParameters();

        //获取一个与surface比例最接近的预览大小
        previewSize = Util.getNearestRatioSize(parameters, surfaceWidth, surfaceHeight);

        parameters.setPreviewSize(previewSize.width, previewSize.height);

        // Continuous focus is set only when the device lists it; otherwise the default mode stays.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        camera.setParameters(parameters);

        //设置最终surfaceview的大小
        float fullWidth = 1.0f * surfaceWidth;
        float fullHeight = 1.0f * surfaceHeight;

        // Fits the preview inside the display while keeping its aspect ratio. Example: display
        // 1080x1920 with preview 1280x720 gives ratio min(0.84375, 2.667) = 0.84375, so the view
        // is 1080x607.
        float ratio = Math.min(fullWidth / previewSize.width, fullHeight / previewSize.height);

        float ratioX = ratio * previewSize.width;
        float ratioY = ratio * previewSize.height;

        // For rotated frames the preview's width and height are swapped before fitting.
        if (needRotate) {
            ratio = Math.min(fullWidth / previewSize.height, fullHeight / previewSize.width);
            ratioX = ratio * previewSize.height;
            ratioY = ratio * previewSize.width;
        }

        RelativeLayout.LayoutParams cameraParams = new RelativeLayout.LayoutParams((int) ratioX, (int) ratioY);
        cameraParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        previewTexture.setLayoutParams(cameraParams);
        // The indicator gets the same size and position as the preview, so its fractional frame
        // maps directly onto frame pixels.
        cardIndicator.setLayoutParams(cameraParams);

        camera.setPreviewTexture(previewTexture.getSurfaceTexture());
        camera.setPreviewCallback(this);
        camera.startPreview();

        if (needRotate) {
            displayOrientation = computeDisplayOrientation();
            camera.setDisplayOrientation(displayOrientation);
        }
    }

    /**
     * Switches the camera to FOCUS_MODE_AUTO and runs one pass; continuous focus comes back only
     * when openCamera runs again. Errors are reported, not thrown.
     */
    private void triggerAutoFocus() {
        try {
            if (camera != null) {
                camera.cancelAutoFocus();
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(parameters);
                camera.autoFocus(null);
            }
        } catch (Exception e) {
            EventReporter.reportError(90002200, e, 0);
        }
    }

    /**
     * The preview callback is cleared before stopping, so no frame is delivered for a released
     * camera. The finally block resets the fields even after an exception, so tryOpenCamera can
     * open again.
     */
    private void releaseCamera() {
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            }
        } catch (Exception e) {
            com.ixlelor.base.LogUtils.error(logTag, "releaseCameraCarefully----->", e);
        } finally {
            camera = null;
            cameraOpened = false;
        }
    }

    /**
     * Clears the queue so a stale frame is not assessed, interrupts the thread to break out of a
     * blocking take, and waits for it to end.
     */
    private void releaseDecoder() {
        try {
            if (frameQueue != null) {
                frameQueue.clear();
            }

            if (decodeThread != null) {
                decodeThread.interrupt();
                decodeThread.join();
            }
        } catch (Exception e) {
            com.ixlelor.base.LogUtils.error(logTag, "releaseDecoderCarefully----->", e);
        } finally {
            decodeThread = null;
        }
    }

    /**
     * sdk 初始化任务，注意处理各种返回结果
     */
    private void startAssessmentInit() {
        // Already initialised: skip the SDK work and open the camera for the current side.
        if (assessmentReady) {
            updateCardSide();
            return;
        }

        // A second call while the task is still running is ignored, so the init does not run
        // twice.
        if (initTask != null && initTask.isRunning()) {
            return;
        }

        initTask = new AssessmentInitTask(new AssessmentInitTask.Callback() {
            @Override
            public void onSuccess() {
                if (!assessmentReady) {
                    // The model from Util.readModel is loaded only once; assessmentReady stays
                    // true afterwards, so later resumes skip it.
                    assessmentReady = qualityAssessment.init(CustomIDCardScanActivity.this, Util.readModel(CustomIDCardScanActivity.this));
                }

                if (!assessmentReady) {
                    showInitFailDialog();
                    return;
                }
                updateCardSide();
            }

            @Override
            public void onFailure() {
                // The retry button calls this method again, which starts a new task because the
                // old one is no longer running.
                assessmentReady = false;
                if (!ActivityUtils.isDestroyed(CustomIDCardScanActivity.this)) {
                    new com.ixlelor.view.dialog.DialogBuilder(CustomIDCardScanActivity.this).setMessage(
                            "授权失败，请核准手机系统时间，并确保网络畅通！").setPositiveButton("重试", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    startAssessmentInit();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            }).create().show();
                    setResult(90003504);
                    EventReporter.report("IDCardIdentify", "IDCardIdentify_SDK_AuthFail");
                }
            }
        });
        initTask.start();
    }

    /**
     * Shown when opening the camera throws. It offers the app settings page or exit, and records
     * the result code and the event.
     */
    private void showCameraPermissionDialog() {
        dialog = new com.ixlelor.view.dialog.DialogBuilder(CustomIDCardScanActivity.this).setMessage(
                "\"相机\"和\"存储\"权限申请失败，请在设置中开启应用对其的使用权限").setPositiveButton("去开启",
                        new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    SettingsUtils.openAppSettings(CustomIDCardScanActivity.this);
                                } catch (Exception e) {
                                    showToast("未知异常，无法跳转设置页面！");
                                }
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                exitActivity();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        }).setOnKeyListener(new DialogInterface.OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) { // 监听按键
                                    dialog.dismiss();
                                    exitActivity();
                                    return true;
                                }
                                return false;
                            }
                        }).setCancelable(false).setCanceledOnTouchOutside(false).create();
        dialog.show();
        setResult(90003502);
        EventReporter.report("IDCardIdentify", "IDCardIdentify_Camera_OpenFail");
    }

    /**
     * Finishes with no transition animation.
     */
    public void exitActivity() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * When hiding, msg is ignored.
     */
    private void showProgress(boolean isShow, String msg) {
        if (isShow) {
            progressContainer.setVisibility(View.VISIBLE);
            progressText.setText(msg);
        } else {
            progressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 处理屏幕的旋转
     * rotation表示旋转的次数 rotation*90
     * 0表示手机正方向不旋转，1表示旋转了90度，2表示旋转180度，3表示旋转270度。
     *
     * @return 要旋转的角度
     */
    public int computeDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * For a negative odd value, % gives -1, so it also reports false.
     */
    public boolean isEvenCoordinate(int coordinate) {
        return coordinate % 2 == 0;
    }

    /**
     * Returns the default when the intent has no extras or no int under the key.
     */
    private int getIntParam(String key, int defaultValue) {
        int resultInt = defaultValue;
        if (getIntent().getExtras() != null) {
            resultInt = getIntent().getExtras().getInt(key, defaultValue);
        }
        return resultInt;
    }

    /**
     * Off the main thread the toast is posted to the SDK's main handler; either way it uses the
     * SDK context, not this activity.
     */
    private void showToast(final String msg) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ViewUtils.showToast(FqlPaySDK.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            FqlPaySDK.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.showToast(FqlPaySDK.getContext(), msg, Toast.LENGTH_SHORT);
                }
            });
        }
    }

}
