/*
 * Runs a two-sided ID card capture. Camera preview frames go into a one-slot queue, and a
 * background DecodeThread takes each frame, rotates it and asks IDCardQualityAssessment to check
 * the card inside the on-screen guide rectangle. Verdicts return to the UI thread through
 * runOnUiThread or IDCardHandler messages. Scanning starts only after three things: the SDK has
 * initialized through the b callbacks, the TextureView surface exists, and startPreview has opened
 * the camera; whichever of the first two arrives last triggers the start. A passing front frame
 * leads to a dialog that switches to the back side, and a passing back frame uploads both images
 * and returns an IDCardMsg as the activity result.
 */
package com.megvii.idcard.demo.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixlelor.face.idcard.IDCardBean;
import com.ixlelor.face.idcard.IDCardMsg;
import com.ixlelor.face.idcard.UploadIDCardBean;
import com.ixlelor.face.idcard.b;
import com.ixlelor.face.idcard.d;
import com.ixlelor.face.idcard.e;
import com.ixlelor.net.NetworkException;
import com.ixlelor.net.c;
import com.ixlelor.net.h;
import com.ixlelor.tools.n;
import com.ixlelor.view.a;
import com.megvii.idcard.demo.utils.CommonUtils;
import com.megvii.idcard.demo.utils.ICamera;
import com.megvii.idcard.demo.utils.ModelUtil;
import com.megvii.idcard.demo.utils.RotateUtil;
import com.megvii.idcard.demo.utils.StatusBarCompat;
import com.megvii.idcard.demo.view.IDCardGuide;
import com.megvii.idcard.demo.view.IDCardGuideH;
import com.megvii.idcardquality.IDCardQualityAssessment;
import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.ralsavex.module.fql.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is also its own preview-frame sink, surface listener and click handler, so the
 * camera, the TextureView and the buttons all call back into this one object.
 */
public class LxIDCardDetectActivity extends Activity implements Camera.PreviewCallback,
        TextureView.SurfaceTextureListener, View.OnClickListener {
    /**
     * Passed as the tag argument to the d.a calls in the error paths below; subclasses get their
     * own simple name.
     */
    protected final String TAG = this.getClass().getSimpleName();

    protected RelativeLayout mRlRootView;
    protected RelativeLayout mTitleBar;
    protected RelativeLayout mTitleBarH;
    protected TextureView mTextureView;
    protected RelativeLayout mRlMegviiGoBack;
    protected RelativeLayout mRlMegviiGoBackH;
    protected TextView mTvMegviiTips;
    protected TextView mTvMegviiTipsH;
    protected ImageView mIvPeopleIconLightView;
    protected ImageView mIvChinaIconLightView;
    protected ImageView mIbAnimalBreathView;
    protected ImageView mIbAnimalOneView;
    protected TextView mToastTitle;
    protected ImageView mToastTip;
    protected RelativeLayout mLayoutToast;
    protected TextView mTvTipText;
    protected LinearLayout mLlPbContainer;
    protected TextView mTvPbDesc;
    protected ImageView mIvIconSuccess;

    protected IDCardGuide mIdcardGuide;
    protected IDCardGuideH mIdcardGuideH;

    /**
     * Camera wrapper whose cameraWidth and cameraHeight are the unrotated preview size; every ROI
     * and image-size calculation below reads them.
     */
    protected ICamera mICamera;
    /**
     * Null until startPreview creates it; set back to null by releaseDecoderCarefully and by the
     * PROCESS_IMAGE message, so each new scan gets a fresh thread.
     */
    protected DecodeThread mDecoder = null;
    /**
     * Capacity is one (see bindView), so a frame offered while another is still waiting is dropped
     * instead of queuing up behind a slow quality check.
     */
    protected BlockingQueue<byte[]> mFrameDataQueue;
    protected IDCardHandler mIDCardHandler;
    /**
     * Guide rectangle in rotated image pixels with even edges; handed to getQuality on every
     * frame.
     */
    protected Rect mRoi;
    /**
     * Guide rectangle in screen pixels; used only to place the overlay views around the card
     * frame.
     */
    protected RectF mRectScreen;
    protected IDCardQualityAssessment mQualityAssessment = null;

    /**
     * Gates both onPreviewFrame and the decode loop; it is turned on after the camera opens and
     * off while the turn-back dialog is showing.
     */
    protected boolean isCanDetected = false;
    /**
     * Written only on the decode thread, once per frame, holding the rotated frame that was just
     * checked.
     */
    protected byte[] mImgData = null;
    protected int mImageWidth;
    protected int mImageHeight;
    /**
     * Besides choosing mSide in refreshSide, this decides which image fields handleSuccess fills;
     * only the turn-back dialog sets it to 2, and a failed upload sets it back to 1.
     */
    protected int mCardType = 1; //1是正面，2是反面　　默认是正面
    protected IDCardAttr.IDCardSide mSide;

    /**
     * Volatile because the decode thread reads isVertical on every frame, while the UI-thread
     * callbacks write the other three flags that startPreview checks.
     */
    protected volatile boolean isVertical = false;// 是否竖屏
    protected volatile boolean isSurfaceAvailable = false;
    protected volatile boolean isInitSDKSuccess = false;
    protected volatile boolean isAlreadyStartPreview = false;

    /**
     * Read by the runnable posted in onResume and by both b callbacks, so SDK work that finishes
     * after onPause is dropped.
     */
    protected boolean isResume = true;

    protected Dialog mDialog;
    /**
     * Set by initSDK; while its a() returns true, initSDK does not start another one, and
     * onDestroy calls its b().
     */
    protected b mWarrantyThread;
    protected String mOrderId = null;// 订单ID
    /**
     * mFrontImg and mBackImg hold base64 text built with the value 70; the JS variants use 25. All
     * four are cleared when the upload fails.
     */
    protected String mFrontImg = null;
    protected String mBackImg = null;
    protected String mJSFrontImg = null;
    protected String mJSBackImg = null;
    /**
     * Zero means no scene is sent: handleSuccess passes a null scene string instead of "0".
     */
    protected int mOcrScene = 0;
    /**
     * Set only in the delayed success runnable after the server answers, so reportResult says
     * "fail" for every other way out.
     */
    protected boolean isDetectSuccess = false;
    protected boolean isNeedJsImg = false;

    /**
     * Reset each time detection starts; failure toasts stay silent for the first 5000 ms after it.
     */
    protected long mBeginTime;
    protected ObjectAnimator mTipAlphaAnimation;
    protected ObjectAnimator mCardAlphaAnimation;
    protected ObjectAnimator mToastAnimation;
    protected ObjectAnimator mChinaIconAlphaAnimation;
    protected ObjectAnimator mPeopleIconAlphaAnimation;
    /**
     * Time of the last toast shown or hidden by showFailToast; calls within 500 ms of it are
     * ignored.
     */
    protected long toastTime = 0;

    /**
     * Last failure type seen; comparing the next failure with it decides whether an error streak
     * goes on or starts over.
     */
    protected IDCardQualityResult.IDCardResultType lastFailType;
    protected String mBizType;
    protected String mSourceId;
    protected String mExtParamsStr;
    protected long mStartTime;   // 记录开始调起身份证识别的时间

    /**
     * firstTime and lastTime mark the start and latest moment of a streak of one error type; a
     * span over 2000 ms starts the flashing hints.
     */
    protected long lastTime = 0;
    protected long firstTime = 0;

    /**
     * Only ever cleared, never set back to true, so just the first same-type streak resets
     * firstTime in the branch below.
     */
    protected boolean isFirstToast = true;

    /**
     * Latch so the hint animations and autofocus start once per long streak rather than on every
     * throttled call.
     */
    protected boolean canShowAnimal = true;

    protected boolean isTheSameError = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start of the whole session; reportResult reports the time elapsed since this moment.
        mStartTime = System.currentTimeMillis();

        Intent intent = getIntent();
        // Every extra is optional; a missing boolean or int falls back to false or 0, and a
        // missing string stays null.
        if (intent != null) {
            isVertical = intent.getBooleanExtra("screen_vertical", false);
            isNeedJsImg = intent.getBooleanExtra("need_js_img", false);
            mOrderId = intent.getStringExtra("order_id");
            mOcrScene = intent.getIntExtra("ocr_scene_int", 0);

            // 透传参数
            mBizType = intent.getStringExtra("biz_type");
            mSourceId = intent.getStringExtra("source_id");
            mExtParamsStr = intent.getStringExtra("ext_params_str");
        }

        // Theme and orientation must be applied before setContentView so the layout is inflated
        // with the final window setup.
        setTheme(R.style.idcard_cn_NoActionBarTheme);

        // 设置屏幕方向(要在加载View之前进行)
        if (isVertical) {
            StatusBarCompat.compat(this, 0xFFFFFFFF, 0xFFD9D9D9);
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            CommonUtils.setFullScreen(this);
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        // The layout holds both the portrait and landscape views; bindView shows one set and hides
        // the other.
        setContentView(R.layout.activity_idcard_detect);
        bindView();

        d.a(null, null);

    }

    protected void bindView() {
        // Created first because onResume posts to this handler and the decode thread sends to it;
        // it is bound to the main looper.
        mIDCardHandler = new IDCardHandler();

        mLlPbContainer = findViewById(R.id.ll_pb_container);
        mTvPbDesc = findViewById(R.id.tv_pb_desc);


        mRlRootView = findViewById(R.id.rl_idcard_cn_root_view);
        mRlMegviiGoBack = findViewById(R.id.rl_megvii_idcard_cn_back);
        mRlMegviiGoBackH = findViewById(R.id.rl_megvii_idcard_cn_back_h);
        mTextureView = findViewById(R.id.tv_scan_surface);

        mTitleBar = findViewById(R.id.in_idcard_cn_title_bar);
        mTitleBarH = findViewById(R.id.rl_megvii_idcard_cn_title_bar_h);
        mTvMegviiTips = findViewById(R.id.tv_megvii_idcard_cn_tips);
        mTvMegviiTipsH = findViewById(R.id.tv_megvii_idcard_cn_tips_h);
        mIvPeopleIconLightView = findViewById(R.id.iv_people_light_icon);
        mIvChinaIconLightView = findViewById(R.id.iv_china_light_icon);
        mIbAnimalBreathView = findViewById(R.id.ib_animal_breath_view);
        mIbAnimalOneView = findViewById(R.id.ib_animal_one_view);
        mToastTitle = findViewById(R.id.toast_tv);
        mToastTip = findViewById(R.id.iv_auth_toast_tip);
        mLayoutToast = findViewById(R.id.layout_toast);
        mTvTipText = findViewById(R.id.tv_tip_text);
        mIvIconSuccess = findViewById(R.id.iv_success);
        mIdcardGuide = findViewById(R.id.scan_cn_layout_guide);
        mIdcardGuideH = findViewById(R.id.scan_cn_layout_guide_h);

        // Taps on the guide or the preview trigger autofocus, and the two back buttons cancel (see
        // onClick).
        mIdcardGuide.setOnClickListener(this);
        mIdcardGuideH.setOnClickListener(this);
        mRlMegviiGoBack.setOnClickListener(this);
        mRlMegviiGoBackH.setOnClickListener(this);
        mTextureView.setOnClickListener(this);
        mRlRootView.setOnClickListener(this);
        mTextureView.setSurfaceTextureListener(this);
        // Kept invisible until initIdCardRect has measured the guide and positioned them.
        mIbAnimalOneView.setVisibility(View.INVISIBLE);
        mIbAnimalBreathView.setVisibility(View.INVISIBLE);

        if (isVertical) {
            mRlRootView.setBackgroundColor(0xFF000000);

            mIdcardGuide.setVisibility(View.VISIBLE);
            mIdcardGuideH.setVisibility(View.GONE);
            mTitleBar.setVisibility(View.VISIBLE);
            mTitleBarH.setVisibility(View.GONE);
            mTvMegviiTips.setVisibility(View.GONE);
            mTvMegviiTipsH.setVisibility(View.GONE);

            // The guide rectangle is not drawn until initIdcardGuide sizes it to the camera
            // preview.
            mIdcardGuide.setDrawRect(false);
        } else {
            mRlRootView.setBackgroundColor(0xFF000000);

            mIdcardGuide.setVisibility(View.GONE);
            mIdcardGuideH.setVisibility(View.VISIBLE);
            mTitleBar.setVisibility(View.GONE);
            mTitleBarH.setVisibility(View.VISIBLE);
            mTvMegviiTips.setVisibility(View.GONE);
            mTvMegviiTipsH.setVisibility(View.GONE);

            mIdcardGuideH.setDrawRect(false);
        }

        // The orientation flag goes into ICamera, which then supplies the preview size and layout
        // params used for the ROI.
        mICamera = new ICamera(isVertical);
        // Capacity one: see the field comment on mFrameDataQueue.
        mFrameDataQueue = new LinkedBlockingDeque<>(1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back buttons end with RESULT_CANCELED; taps on the guide or preview ask the camera to
        // autofocus, and other views do nothing.
        if (id == R.id.rl_megvii_idcard_cn_back || id == R.id.rl_megvii_idcard_cn_back_h) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.scan_cn_layout_guide || id == R.id.scan_cn_layout_guide_h
                || id == R.id.tv_scan_surface) {
            if (null != mICamera) {
                mICamera.autoFocus();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // A dialog left over from before the pause is closed so that initSDK can show a fresh
        // state.
        dismissDialog(mDialog);
        // 初始化SDK
        mIDCardHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isResume) {
                    initSDK();
                }
            }
        });
    }

    /**
     * 初始化SDK
     */
    protected void initSDK() {
        // The progress view is shown first; performScan, the failure dialogs and the fail callback
        // hide it again.
        setProgressVisible(true, "初始化中");
        // After a pause and resume the detector is already loaded, so scanning restarts without a
        // second b pass.
        if (isInitSDKSuccess) {
            performScan();
            return;
        }

        // A b instance that is still active keeps the progress view up and waits for its callbacks
        // instead of starting another one.
        if (mWarrantyThread != null && mWarrantyThread.a()) {
            return;
        }

        mWarrantyThread = new b(this, new b.a() {
            @Override
            public void onSuccess() {
                // The callback may arrive after the user has left; in that case nothing is built
                // and the camera is not touched.
                if (!getCrtActivity().isResume || getCrtActivity().isFinishing() || getCrtActivity().isDestroyed()) {
                    return;
                }

                // The assessment object is built once and reused; init is tried again on later
                // successes only until one init returns true.
                if (!isInitSDKSuccess) {
                    if (mQualityAssessment == null) {
                        mQualityAssessment = new IDCardQualityAssessment.Builder()
                                .setIsIgnoreShadow(false)
                                .setIsIgnoreHighlight(false)
                                .build();
                    }
                    // Loads the detection model from the raw resource meg_idcard; a false result
                    // leads to the init-failure dialog.
                    isInitSDKSuccess = mQualityAssessment.init(getCrtActivity(), ModelUtil.readModel(getCrtActivity(), R.raw.meg_idcard));
                }

                if (!isInitSDKSuccess) {
                    dismissDialog(mDialog);
                    showInitFailDialog();
                    return;
                }
                performScan();
            }

            @Override
            public void onFail() {
                // The flag is cleared even when the activity is already gone, so a later initSDK
                // starts over.
                isInitSDKSuccess = false;
                if (!getCrtActivity().isResume || getCrtActivity().isFinishing() || getCrtActivity().isDestroyed()) {
                    return;
                }

                setProgressVisible(false, "");
                showLicenseFailDialog();
                // Sets result code 90110004 before reporting, so finishing from the dialog returns
                // that code.
                setResult(90110004);
                report("IDCardIdentify_SDK_AuthFail");
                d.a("IDCardIdentify_SDK_AuthFail");
            }

        });
        mWarrantyThread.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        dismissDialog(mDialog);
        // Closes the camera and stops the decoder; releaseCameraCarefully also clears
        // isAlreadyStartPreview, so the next onResume-to-performScan path can open the camera
        // again.
        releaseCameraCarefully();
        releaseDecoderCarefully();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Teardown errors are swallowed so that one failing release does not skip the others.
        try {
            if (null != mWarrantyThread) {
                mWarrantyThread.b();
            }

            if (null != mIDCardHandler) {
                // Also drops the 200 ms success runnable and any pending FRONT_TO_BACK or failure
                // message, so none of them runs after destruction.
                mIDCardHandler.removeCallbacksAndMessages(null);
            }
            //释放Camera
            releaseCameraCarefully();
            //释放Decoder
            releaseDecoderCarefully();

            if (null != mQualityAssessment) {
                // Frees the detector; this happens after the decoder has been joined, so no frame
                // is being checked at that moment.
                mQualityAssessment.release();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without setting a result, so the caller gets whatever code was set last,
        // or RESULT_CANCELED if none was set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 是否是偶数
    public boolean isEven01(int number) {
        // Odd negatives give -1 here and count as odd.
        return number % 2 == 0;
    }

    /**
     * 初始化身份证检测和屏幕检测
     */
    protected void initIdCardRect() {
        // The camera reports a landscape preview size; in portrait the frames are rotated before
        // checking, so width and height swap.
        int width = mICamera.cameraWidth;
        int height = mICamera.cameraHeight;
        if (isVertical) {
            width = mICamera.cameraHeight;
            height = mICamera.cameraWidth;
        }
        RectF rect;
        if (isVertical) {
            // getPosition is multiplied by the image size below, so it is treated as fractions of
            // the frame: a left of 0.1 on a 1920-wide frame gives 192.
            rect = mIdcardGuide.getPosition();
        } else {
            rect = mIdcardGuideH.getPosition();
        }

        mRoi = new Rect();
        mRoi.left = (int) (rect.left * width);
        mRoi.top = (int) (rect.top * height);
        mRoi.right = (int) (rect.right * width);
        mRoi.bottom = (int) (rect.bottom * height);

        // for YUV420SP
        if (!isEven01(mRoi.left)) {
            mRoi.left++;
        }
        if (!isEven01(mRoi.top)) {
            mRoi.top++;
        }
        if (!isEven01(mRoi.right)) {
            mRoi.right--;
        }
        if (!isEven01(mRoi.bottom)) {
            mRoi.bottom--;
        }

        if (isVertical) {
            mRectScreen = mIdcardGuide.getScreenPosition();
        } else {
            mRectScreen = mIdcardGuideH.getScreenPosition();
        }

        // Size of the guide rectangle on screen; the animated frame views are grown from it.
        int screenWidth = (int) (mRectScreen.right - mRectScreen.left);
        int screenHeight = (int) (mRectScreen.bottom - mRectScreen.top);
        RelativeLayout.LayoutParams animalLayoutParam = new RelativeLayout.LayoutParams(
                mIbAnimalOneView.getLayoutParams());

        // The frame overlays are padding pixels larger than the guide and are shifted up by half
        // of it to stay centred; a 600-high guide at top 300 with 40 padding gives height 640 and
        // top margin 280.
        int bigMarginPadding = (int) this.getResources().getDimension(R.dimen.idcard_check_rect_big_offset);
        animalLayoutParam.width = screenWidth + bigMarginPadding;
        animalLayoutParam.height = screenHeight + bigMarginPadding;
        animalLayoutParam.topMargin = (int) mRectScreen.top - (bigMarginPadding / 2);
        animalLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);

        mIbAnimalOneView.setVisibility(View.VISIBLE);
        mIbAnimalBreathView.setVisibility(View.VISIBLE);
        mIbAnimalOneView.setLayoutParams(animalLayoutParam);
        mIbAnimalBreathView.setLayoutParams(animalLayoutParam);

        // The two flashing icon views share the frame's params, so they cover the same area as the
        // card outline.
        mIvChinaIconLightView.setLayoutParams(animalLayoutParam);
        mIvPeopleIconLightView.setLayoutParams(animalLayoutParam);

        if (isVertical) {
            mTvMegviiTips.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams tipsParam = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // In portrait the tips fill the space between the bottom of the guide view and the
            // bottom of the root view.
            tipsParam.height = mRlRootView.getHeight() - mIdcardGuide.getHeight();
            tipsParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mTvMegviiTips.setLayoutParams(tipsParam);
        } else {
            mTvMegviiTipsH.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams tipTitleParam = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // In landscape the title bar is sized to fill the space above the guide rectangle.
            tipTitleParam.height = (int) mRectScreen.top;
            mTitleBarH.setLayoutParams(tipTitleParam);
        }

        RelativeLayout.LayoutParams tipTextParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isVertical) {
            // Portrait places the tip text just below the padded frame; landscape pins it to the
            // bottom and fills the space under the rectangle.
            tipTextParam.topMargin = (int) (mRectScreen.bottom + bigMarginPadding);
        } else {
            tipTextParam.height = (int) (mRlRootView.getHeight() - mRectScreen.bottom);
            tipTextParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        mTvTipText.setLayoutParams(tipTextParam);
        mTvTipText.setGravity(Gravity.CENTER);

        // for success icon and toast
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(mLayoutToast.getLayoutParams());
        rlParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        rlParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Centres the toast on the frame's midpoint, shifted up by the toast padding dimension.
        rlParams.topMargin = animalLayoutParam.topMargin + animalLayoutParam.height / 2
                - (int) this.getResources().getDimension(R.dimen.idcard_check_toast_text_padding_height);
        rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mLayoutToast.setLayoutParams(rlParams);

        RelativeLayout.LayoutParams rlParams1 = new RelativeLayout.LayoutParams(mIvIconSuccess.getLayoutParams());
        rlParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        rlParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Centres the success icon vertically on the frame: frame midpoint minus half the icon
        // height.
        rlParams1.topMargin = animalLayoutParam.topMargin + animalLayoutParam.height / 2
                - (int) this.getResources().getDimension(R.dimen.idcard_icon_success_height) / 2;
        rlParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mIvIconSuccess.setLayoutParams(rlParams1);

        RelativeLayout.LayoutParams pbParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses the progress container's current measured height to centre it on the frame.
        pbParam.topMargin = animalLayoutParam.topMargin + animalLayoutParam.height / 2 - mLlPbContainer.getHeight() / 2;
        pbParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mLlPbContainer.setLayoutParams(pbParam);

        mTvTipText.setText(this.getResources().getString(R.string.idcard_tip_rect_first_tip));
        // Any breathing animators from an earlier scan are cancelled before new ones start, so
        // repeated performScan calls do not stack infinite animators.
        cancelCardAlphaAnimation();
        mTipAlphaAnimation = startBreatheAlphaAnimation(mTvTipText);
        mCardAlphaAnimation = startBreatheAlphaAnimation(mIbAnimalBreathView);
    }

    protected void initIdcardGuide() {
        // One params object from the camera sizes both the guide and the TextureView, so the drawn
        // rectangle lines up with the preview it overlays.
        RelativeLayout.LayoutParams params = mICamera.getLayoutParam(this);
        if (isVertical) {
            mIdcardGuide.setLayoutParams(params);
            mIdcardGuide.setDrawRect(true);
        } else {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mIdcardGuideH.setLayoutParams(params);
            mIdcardGuideH.setDrawRect(true);
        }
        mTextureView.setLayoutParams(params);
    }

    /**
     * 显示Toast
     */
    protected void showMyToast(String msg, boolean isShowLong) {
        // While a toast is visible, new messages are ignored; showFailToast hides the toast first
        // when the error type changes.
        if (isMyToastShown()) {
            return;
        } else {
            mLayoutToast.setVisibility(View.VISIBLE);
            mToastTitle.setText(msg);
            if (isShowLong) {
                // Only the long form hides itself: a Timer thread fires after 1000 ms and hands
                // cancelMyToast back to the UI thread. The short form stays until cancelled.
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        getCrtActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cancelMyToast();
                            }
                        });
                    }
                };

                timer.schedule(task, 1000);
            }
        }
    }

    /**
     * Gives the anonymous callbacks below a typed reference to this activity, so they can reach
     * its fields and protected methods.
     */
    protected LxIDCardDetectActivity getCrtActivity() {
        return LxIDCardDetectActivity.this;
    }

    /**
     * @param errorType 结果提示
     */
    protected void showFailToast(final IDCardQualityResult.IDCardResultType errorType) {
        try {

            // Called on the UI thread from handleFail for every failed frame, so the time checks
            // below are what limit how often the toast changes.
            long nowTime = System.currentTimeMillis();

            // The first 5000 ms after detection starts are quiet, giving the user time to place
            // the card.
            if ((nowTime - mBeginTime) <= 5000) {
                return;
            }

            // At most one toast change every 500 ms.
            if ((nowTime - toastTime) < 500) {
                return;
            }

            // A new error type restarts the streak at nowTime; if a toast is visible it is only
            // hidden here, and the next call at least 500 ms later shows the new message.
            if (errorType != lastFailType) {
                isTheSameError = false;
                firstTime = nowTime;
                lastTime = nowTime;

                if (isMyToastShown()) {
                    lastFailType = errorType;
                    cancelMyToast();
                    toastTime = nowTime;
                    return;
                }

            } else {
                // Same type as last time: the streak goes on. The first such streak restarts its
                // start time once, through isFirstToast.
                isTheSameError = true;
                if (isFirstToast) {
                    firstTime = nowTime;
                    lastTime = nowTime;
                    isFirstToast = false;
                }

                // Adds the gap since the last call, which leaves lastTime equal to nowTime.
                lastTime = lastTime + (nowTime - lastTime);
            }

            // Example: the same error at 5700 ms, then again at 8000 ms, gives a 2300 ms streak,
            // so the hints start once; a shorter streak stops them and rearms the latch.
            if ((lastTime - firstTime) > 2000) {
                if (canShowAnimal) {
                    canShowAnimal = false;
                    startToastTipAnimal();
                    // A wrong-side result lights the icon for the side the detector asked for: the
                    // people icon for NEEDFRONT, the emblem icon for NEEDBACK.
                    if (errorType == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NEEDFRONT) {
                        //用户身份证放反了
                        startPeopleIconAlphaAnimation();
                    } else if (errorType == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NEEDBACK) {
                        //用户身份证放反了
                        startChinaIconAlphaAnimation();
                    }

                    if (null != mICamera) {
                        mICamera.autoFocus();
                    }
                }
            } else {
                canShowAnimal = true;
                cancelToastTipAnimal();
                cancelPeopleIconAlphaAnimation();
                cancelChinaIconAlphaAnimation();
            }

            lastFailType = errorType;

            // An empty string means the type has no message, so no toast is shown and toastTime
            // stays unchanged.
            String toastMsg = ModelUtil.errorType2HumanStr(errorType, this.getApplicationContext());

            if (!"".equals(toastMsg)) {
                // A repeated error keeps its toast up until it is cancelled; a new error's toast
                // hides itself after a second.
                if (isTheSameError) {
                    showMyToast(toastMsg, false);
                } else {
                    showMyToast(toastMsg, true);
                }
                toastTime = System.currentTimeMillis();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始效果
     */
    public void startToastTipAnimal() {
        mToastTip.setVisibility(View.VISIBLE);
        // Fades between alpha 0.3 and 0.8 every 500 ms, reversing, for 300 repeats;
        // cancelToastTipAnimal stops it earlier.
        mToastAnimation = ObjectAnimator.ofFloat(mToastTip, "alpha", 0.3F, 0.8F, 0.3F);
        mToastAnimation.setDuration(500L);
        mToastAnimation.setRepeatCount(300);
        mToastAnimation.setInterpolator(new LinearInterpolator());
        mToastAnimation.setRepeatMode(ObjectAnimator.REVERSE);
        mToastAnimation.start();
    }

    /**
     * 取消提示闪烁效果
     */
    public void cancelToastTipAnimal() {
        // Also called when no animation is running, which only hides the tip view.
        if (mToastAnimation != null) {
            mToastAnimation.cancel();
            mToastAnimation = null;
        }
        mToastTip.setVisibility(View.GONE);
    }

    /**
     * The side icon set by refreshSide is shown for failure types that handleFail does not list,
     * and hidden for those it does.
     */
    protected void showIcon() {
        mIbAnimalOneView.setVisibility(View.VISIBLE);
    }

    protected void dismissIcon() {
        mIbAnimalOneView.setVisibility(View.GONE);
    }

    /**
     * 取消Toast 提示
     */
    protected void cancelMyToast() {
        // 取消闪光动画
        mLayoutToast.setVisibility(View.GONE);
        cancelToastTipAnimal();
    }

    /**
     * Visibility of the toast layout is the only record of whether a toast is showing.
     */
    protected boolean isMyToastShown() {
        return mLayoutToast.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onPreviewFrame(byte[] imgData, Camera camera) {
        if (isCanDetected) {
            // offer never blocks the camera thread; if the single slot is full, this frame is
            // simply dropped.
            mFrameDataQueue.offer(imgData);
        }
    }

    /**
     * 摄像头,加载视图成功
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // One of the three conditions startPreview needs; if the SDK is already initialized, this
        // call opens the camera.
        isSurfaceAvailable = true;
        startPreview();
    }

    /**
     * 摄像头,加载视图大小改变
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * 摄像头,加载视图被销毁
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The camera is closed because its preview target is gone; returning true lets the
        // TextureView release the SurfaceTexture.
        isSurfaceAvailable = false;
        mICamera.closeCamera();
        return true;
    }

    /**
     * 执行扫描
     * 前->后->结束
     */
    protected void performScan() {
        // refreshSide sets mSide before startPreview enables the decoder, so the first frame is
        // checked against the right side. This runs for the first scan, after the turn-back
        // dialog, and on retry from the failure dialog.
        refreshSide();
        startPreview();
    }

    /**
     * 刷新Side信息
     */
    protected void refreshSide() {
        // 刷新Side标志位
        if (mCardType == 1) {
            mSide = IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT;
            mIbAnimalOneView.setBackgroundResource(R.mipmap.bg_people_icon);
            if (isVertical) {
                mTvMegviiTips.setText(getResources().getString(R.string.idcard_cn_tips_face));
            } else {
                mTvMegviiTipsH.setText(this.getResources().getString(R.string.idcard_cn_tips_face));
            }
        } else {
            mSide = IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;
            mIbAnimalOneView.setBackgroundResource(R.mipmap.bg_china_icon);
            if (isVertical) {
                mTvMegviiTips.setText(getResources().getString(R.string.idcard_cn_tips_emblem));
            } else {
                mTvMegviiTipsH.setText(this.getResources().getString(R.string.idcard_cn_tips_emblem));
            }
        }

        // 初始化绿框
        if (isVertical) {
            mIdcardGuide.setDrawMatchLine(false);
        } else {
            mIdcardGuideH.setDrawMatchLine(false);
        }
    }

    /**
     * 开始预览
     */
    protected synchronized void startPreview() {
        // From API 23 on, a missing camera permission shows the camera-failure dialog before any
        // attempt to open the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                setProgressVisible(false, "");
                showCameraFailDialog();
                return;
            }
        }

        // Returning early is normal: the call that completes the last missing condition (surface,
        // SDK, not already running) does the real start.
        if (isAlreadyStartPreview || !isSurfaceAvailable || !isInitSDKSuccess) {
            return;
        }

        // Set before opening, so a second call during the open returns early;
        // releaseCameraCarefully clears it again.
        isAlreadyStartPreview = true;
        Camera camera = mICamera.openCamera(this);
        if (camera != null) {
            setProgressVisible(false, "");
            initIdcardGuide();
            mICamera.startPreview(mTextureView.getSurfaceTexture());
            mICamera.setPreviewCallback(this);
            // Starting from UNKNOWN makes the first real failure count as a new error type in
            // showFailToast.
            lastFailType = IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_UNKNOWN;
            mBeginTime = System.currentTimeMillis();
            // Enabled only after the preview callback is attached and the timers are reset, so the
            // first queued frame sees a consistent state.
            isCanDetected = true;
        } else {
            setProgressVisible(false, "");
            showCameraFailDialog();
            return;
        }

        // Posted so the guide views have their new layout params applied and measured before
        // initIdCardRect reads their positions and heights.
        mTextureView.post(new Runnable() {
            @Override
            public void run() {
                initIdCardRect();
            }
        });

        //创建新实例
        if (mDecoder == null) {
            mDecoder = new DecodeThread();
        }

        if (!mDecoder.isAlive()) {
            mDecoder.start();
        }
    }

    /**
     * 开始透明度渐变动画
     */
    protected ObjectAnimator startBreatheAlphaAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator breatheAlphaAnimation = null;
        // The tip text dims only to 0.3 so it stays readable; the card frame fades fully out and
        // back.
        if (view == mTvTipText) {
            breatheAlphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 1.0F, 0.3F, 1.0F);
        } else {
            breatheAlphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 1.0F, 0.0F, 1.0F);
        }
        // The repeat is infinite, so these animators run until cancelCardAlphaAnimation cancels
        // them.
        breatheAlphaAnimation.setDuration(1500L);
        breatheAlphaAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        breatheAlphaAnimation.setRepeatMode(ValueAnimator.REVERSE);
        breatheAlphaAnimation.start();
        return breatheAlphaAnimation;
    }

    protected void startPeopleIconAlphaAnimation() {
        mIvPeopleIconLightView.setVisibility(View.VISIBLE);
        // Pulses between alpha 0.2 and 0.8 every 500 ms for 100 repeats, unless
        // cancelPeopleIconAlphaAnimation runs first.
        mPeopleIconAlphaAnimation = ObjectAnimator.ofFloat(mIvPeopleIconLightView, "alpha", 0.2F, 0.8F, 0.2F);
        mPeopleIconAlphaAnimation.setDuration(500L);
        mPeopleIconAlphaAnimation.setRepeatCount(100);
        mPeopleIconAlphaAnimation.setInterpolator(new LinearInterpolator());
        mPeopleIconAlphaAnimation.setRepeatMode(ObjectAnimator.REVERSE);
        mPeopleIconAlphaAnimation.start();
    }

    protected void startChinaIconAlphaAnimation() {
        mIvChinaIconLightView.setVisibility(View.VISIBLE);
        // Same pulse as the people icon, on the emblem view.
        mChinaIconAlphaAnimation = ObjectAnimator.ofFloat(mIvChinaIconLightView, "alpha", 0.2F, 0.8F, 0.2F);
        mChinaIconAlphaAnimation.setDuration(500L);
        mChinaIconAlphaAnimation.setRepeatCount(100);
        mChinaIconAlphaAnimation.setInterpolator(new LinearInterpolator());
        mChinaIconAlphaAnimation.setRepeatMode(ObjectAnimator.REVERSE);
        mChinaIconAlphaAnimation.start();
    }

    /**
     * Hides the view even when no animator exists, so calling it repeatedly is harmless.
     */
    protected void cancelPeopleIconAlphaAnimation() {
        if (mPeopleIconAlphaAnimation != null) {
            mPeopleIconAlphaAnimation.cancel();
            mPeopleIconAlphaAnimation = null;
        }
        mIvPeopleIconLightView.setVisibility(View.GONE);
    }

    protected void cancelChinaIconAlphaAnimation() {
        if (mChinaIconAlphaAnimation != null) {
            mChinaIconAlphaAnimation.cancel();
            mChinaIconAlphaAnimation = null;
        }
        mIvChinaIconLightView.setVisibility(View.GONE);
    }

    /**
     * 移除所有动画
     */
    protected void removeAllAnimation() {
        // Used when a frame passes and on finish, so no animator keeps running over the result
        // screen.
        cancelMyToast();
        cancelCardAlphaAnimation();
        cancelChinaIconAlphaAnimation();
        cancelPeopleIconAlphaAnimation();
    }

    /**
     * 解析线程
     */
    public class DecodeThread extends Thread {

        /**
         * Set by setHasSuccess when a frame passes, or by releaseDecoderCarefully to stop the
         * thread; the loop checks it before each frame.
         */
        boolean mHasFinished = false;

        protected DecodeThread() {
        }

        @Override
        public void run() {
            try {
                while (true) {

                    // Blocks until a frame arrives; the interrupt from releaseDecoderCarefully
                    // makes this throw InterruptedException, which ends the thread quietly.
                    byte[] imgData = mFrameDataQueue.take();

                    if (imgData == null) {
                        return;
                    }

                    if (mHasFinished || isFinishing() || isDestroyed()) {
                        return;
                    }

                    // While detection is paused (for example behind the turn-back dialog), frames
                    // are still taken off the queue but ignored.
                    if (!isCanDetected) {
                        continue;
                    }

                    // Local copy so one frame uses one camera object for its size and angle.
                    ICamera iCamera = mICamera;
                    // The raw size is stored inline, then swapped for portrait: a 1920x1080
                    // preview becomes a 1080x1920 frame after rotation.
                    mImgData = RotateUtil.rotate(imgData, mImageWidth = iCamera.cameraWidth, mImageHeight = iCamera.cameraHeight, iCamera.getCameraAngle(getCrtActivity()));
                    if (isVertical) {
                        mImageWidth = iCamera.cameraHeight;
                        mImageHeight = iCamera.cameraWidth;
                    }

                    // Reads mSide and mRoi, which the UI thread writes; they are set in
                    // refreshSide and initIdCardRect before detection is enabled.
                    final IDCardQualityResult checkResult = mQualityAssessment.getQuality(mImgData, mImageWidth, mImageHeight, mSide, mRoi);

                    // A frame with no verdict is skipped, and the next one is taken.
                    if (checkResult == null) {
                        continue;
                    }

                    boolean passCheck = checkResult.isValid();
                    // Records a pass, so the loop would exit at its next check even if it kept
                    // running.
                    mDecoder.setHasSuccess(passCheck);

                    if (isFinishing() || isDestroyed()) {
                        break;
                    }

                    // On a pass the thread ends here; the PROCESS_IMAGE message clears mDecoder so
                    // that the next scan builds a new thread.
                    if (passCheck) {
                        handleSuccess(checkResult);
                        // 命中后直接释放解码线程
                        return;
                    } else {
                        handleFail(checkResult);
                    }

                }
            } catch (final Throwable e) {
                // An interrupt is the normal way to stop. Any other error is logged, shown as a
                // toast, and the activity finishes with result code 90110008.
                if (!(e instanceof InterruptedException)) {
                    d.a(TAG, "decode", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastShort(e.getMessage());
                            setResult(90110008);
                            finish();
                        }
                    });
                }
            }

        }

        /**
         * Called on the decode thread; the UI work runs later, so it checks again that the
         * activity is still alive.
         */
        protected void handleFail(final IDCardQualityResult checkResult) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    IDCardQualityResult.IDCardResultType errorType = checkResult.idCardResultType;

                    // The listed types (no card, out of bounds, not clear, highlight, shadow,
                    // convert) hide the side icon; any other failure type shows it.
                    if (errorType == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NONE ||
                            errorType == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NOTINBOUND ||
                            errorType == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NOTCLEAR ||
                            errorType == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_HAVEHIGHLIGHT ||
                            errorType == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_HAVESHADOW ||
                            errorType == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_CONVERT) {
                        dismissIcon();
                    } else {
                        showIcon();
                    }

                    showFailToast(errorType);
                }
            });
        }

        /**
         * Runs on the decode thread. The message first freezes the UI and closes the camera while
         * the image is processed here.
         */
        protected void handleSuccess(IDCardQualityResult checkResult) {
            mIDCardHandler.sendEmptyMessage(mIDCardHandler.PROCESS_IMAGE);
            // 获取处理过的文件
            Bitmap img = checkResult.croppedImageOfIDCard();

            if (img == null) {
                sendFailMsg("图片截取失败，请重试");
                setResult(90110007);
                report("IDCardIdentify_IMG_CutFail");
                return;
            }

            String base64img = null;
            String base64JSimg = null;
            try {
                // Two encodings are made from one crop, with the values 70 and 25; each is turned
                // into a string by com.ixlelor.tools.d.b, and a failure in either leaves its
                // string null.
                byte[] img_bytes = e.a(img, 70);
                base64img = com.ixlelor.tools.d.b(img_bytes);
            } catch (Exception e) {
                d.a(TAG, "process rawImg", e);
            }

            try {
                byte[] img_bytes = e.a(img, 25);
                base64JSimg = com.ixlelor.tools.d.b(img_bytes);
            } catch (Exception e) {
                d.a(TAG, "process jsImage", e);
            }

            // The bitmap is recycled only after both encodings are done with it.
            if (!img.isRecycled()) {
                img.recycle();
            }

            // Either string missing ends the scan with the encode-failure dialog and result code
            // 90110003.
            if (TextUtils.isEmpty(base64img) || TextUtils.isEmpty(base64JSimg)) {
                //再次判断是不是为null
                sendFailMsg("图片编码失败，请重试");
                setResult(90110003);
                report("IDCardIdentify_IMG_EncodeFail");
                return;
            }

            // The front side only stores its images and asks for the turn-back dialog; nothing is
            // uploaded until the back passes too.
            if (mCardType == 1) {
                mFrontImg = base64img;
                mJSFrontImg = base64JSimg;
                mIDCardHandler.sendEmptyMessage(mIDCardHandler.FRONT_TO_BACK);
            } else {
                mBackImg = base64img;
                mJSBackImg = base64JSimg;
                String sceneStr = null;
                // A zero scene sends null; any other value is sent as its decimal string, for
                // example 3 becomes "3".
                if (mOcrScene != 0) {
                    sceneStr = mOcrScene + "";
                }
                // Combines the front images from the earlier pass with this back image and the
                // pass-through intent values.
                UploadIDCardBean params = new UploadIDCardBean(mFrontImg, mBackImg, mOrderId, sceneStr, mBizType, mSourceId);

                try {
                    // Bad ext_params text is logged and the upload still goes ahead without it.
                    if (!TextUtils.isEmpty(mExtParamsStr)) {
                        params.ext_params =  new com.ixlelor.gson.n().a(mExtParamsStr).t();
                    }
                } catch (Throwable e) {
                    com.ixlelor.base.e.a("idCardScan", "ext_params", e);
                }

                c.a(new h<IDCardBean>() {
                    @Override
                    public void onFailed(NetworkException e) {
                        com.ixlelor.base.e.a("idCardScan", "onFailed", e);
                        setProgressVisible(false, "");
                        // A failed upload restarts from the front, so the failure dialog's retry
                        // scans both sides again.
                        mCardType = 1;
                        mFrontImg = null;
                        mBackImg = null;
                        mJSFrontImg = null;
                        mJSBackImg = null;

                        // Two error codes keep the server's message (1007 with its code in
                        // brackets); a non-OK response shows its response code; anything else
                        // shows the error code.
                        if (e.getErrorCode() == 16194218) {
                            sendFailMsg(e.getMessage());
                        } else if (e.getErrorCode() == 1007) {
                            sendFailMsg("[" + e.getErrorCode() + "]" + e.getMessage());
                        } else if (!e.isResponseCodeOk()) {
                            sendFailMsg("[" + e.getErrorResponseCode() + "]网络异常，请重试");
                        } else {
                            sendFailMsg("[" + e.getErrorCode() + "]扫描失败，请重试");
                        }
                        setResult(90110006);
                        report("IDCardIdentify_Server_IdentifyFail");
                    }

                    @Override
                    public void onSuccess(final IDCardBean idCardBean) {
                        setProgressVisible(false, "");
                        mIvIconSuccess.setVisibility(View.VISIBLE);
                        // The success icon stays up for 200 ms before the result is returned; the
                        // runnable is posted on mIDCardHandler, so onDestroy can drop it.
                        mIDCardHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                if (isNeedJsImg) {
                                    d.a(mJSFrontImg, mJSBackImg);
                                }
                                Intent intent = new Intent();

                                IDCardMsg msg = new IDCardMsg();
                                // A null bean still returns an empty IDCardMsg with RESULT_OK.
                                if (idCardBean != null) {
                                    msg.a = idCardBean.citizenId;
                                    msg.d = idCardBean.creditBack;
                                    msg.c = idCardBean.creditFront;
                                    msg.b = idCardBean.name;
                                }
                                isDetectSuccess = true;
                                intent.putExtra("id_card_msg", msg);
                                setResult(RESULT_OK, intent);
                                report("IDCardIdentify_Server_IdentifySuccess");
                                finish();
                            }
                        }, 200);
                    }
                }, params, IDCardBean.class);
            }
        }

        /**
         * May be called from the decode thread; the main-looper handler delivers the message on
         * the UI thread, where PROCESS_IMAGE_FAIL reads the "content" key.
         */
        protected void sendFailMsg(String msg) {
            Bundle bundle = new Bundle();
            bundle.putString("content", msg);
            Message msgObj = mIDCardHandler.obtainMessage();
            msgObj.what = mIDCardHandler.PROCESS_IMAGE_FAIL;
            msgObj.setData(bundle);
            mIDCardHandler.sendMessage(msgObj);
        }

        /**
         * Despite its name, it is also used to stop the thread, with true, from
         * releaseDecoderCarefully.
         */
        public void setHasSuccess(boolean hasSuccess) {
            mHasFinished = hasSuccess;
        }
    }

    /**
     * Bound to the main looper, so every message runs on the UI thread whichever thread sent it.
     */
    @SuppressLint("HandlerLeak")
    public class IDCardHandler extends Handler {
        final int TOAST = 1;
        final int PROCESS_IMAGE = 2;
        final int PROCESS_IMAGE_FAIL = 3;
        final int FRONT_TO_BACK = 4;

        IDCardHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity is finishing are ignored.
            if (isFinishing() || isDestroyed()) {
                return;
            }

            switch (msg.what) {
                case TOAST:
                    toastShort((String) msg.obj);
                    break;
                case PROCESS_IMAGE:
                    // A frame has passed: draw the match line, stop the animations, close the
                    // camera and drop queued frames before processing starts.
                    setBlueLine();
                    removeAllAnimation();
                    releaseCameraCarefully();
                    // The decoder thread ends by itself after handleSuccess, so it is not joined
                    // here.
                    mFrameDataQueue.clear();
                    // Cleared so that the next startPreview creates a new thread; the finished one
                    // cannot be started again.
                    mDecoder = null;
                    setProgressVisible(true, "正在识别");
                    break;
                case PROCESS_IMAGE_FAIL:
                    // Closes any open dialog first, since mDialog holds only one dialog at a time.
                    dismissDialog(mDialog);

                    String msgStr = null;
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        msgStr = bundle.getString("content");
                    }

                    // Empty or missing text falls back to a generic scan-failed message.
                    if (TextUtils.isEmpty(msgStr)) {
                        msgStr = "扫描失败，请重试";
                    }

                    setProgressVisible(false, "");
                    showProcessFailDialog(msgStr);
                    break;
                // The camera is already closed by PROCESS_IMAGE, and detection stays off until the
                // dialog's button calls performScan for the back side.
                case FRONT_TO_BACK: {
                    dismissDialog(mDialog);
                    setProgressVisible(false, "");
                    LxIDCardDetectActivity.this.showTurnBackDialog();
                    isCanDetected = false;
                    break;
                }
            }
        }
    }

    protected void toastShort(@NonNull String msg) {
        android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Marks the guide as matched; refreshSide clears it for the next side.
     */
    protected void setBlueLine() {
        if (isVertical) {
            mIdcardGuide.setDrawMatchLine(true);
        } else {
            mIdcardGuideH.setDrawMatchLine(true);
        }
    }

    /**
     * 显示相机打开失败的对话框
     */
    protected void showCameraFailDialog() {
        // Can be reached from startPreview after the user has left; in that case no dialog is
        // shown.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The dialog slot holds one dialog at a time, so the old one is closed before it is
        // replaced.
        dismissDialog(mDialog);
        mDialog = new a.a_2(this)
                .b("后置摄像头打开失败")
                .a("1.请在设置中开启应用的\"相机\"权限\n2.请确保后置摄像头正常可用\n3.请检查相机有无被占用")
                .a("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The settings button calls n.a; if that throws, a toast is shown and
                            // the activity finishes.
                            n.a(getCrtActivity());
                        } catch (Exception e) {
                            getCrtActivity().toastShort("未知异常，无法跳转设置页面！");
                            getCrtActivity().finish();
                        }
                    }
                })
                .c("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCrtActivity().finish();
                    }
                })
                .a(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            getCrtActivity().finish();
                            return true;
                        }
                        return false;
                    }
                }).a(false)
                .a();
        // Outside taps are ignored; only the buttons or the back key close this dialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // Result code 90110002 is set as soon as the dialog appears, so any finish from it returns
        // that code.
        setResult(90110002);
        report("IDCardIdentify_Camera_OpenFail");
    }

    /**
     * 显示授权失败的对话框
     *
     */
    protected void showLicenseFailDialog() {
        // Retry calls initSDK again, which starts a new b pass because the failed one set
        // isInitSDKSuccess to false.
        mDialog = new a.a_2(getCrtActivity())
                .a("授权失败，请核准手机系统时间，保持网络畅通！")
                .a("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCrtActivity().initSDK();
                    }
                })
                .c("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCrtActivity().finish();
                    }
                })
                .a();
        mDialog.show();
    }

    /**
     * Shown when the model fails to load; its only way out finishes with result code 90110005.
     */
    protected void showInitFailDialog() {
        setProgressVisible(false, "");
        mDialog = new a.a_2(this)
                .a("检测器初始化失败")
                .a("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCrtActivity().finish();
                    }
                })
                .a(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            getCrtActivity().finish();
                            return true;
                        }
                        return false;
                    }
                }).a(false)
                .a();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        setResult(90110005);
        report("IDCardIdentify_SDK_InitFail");
        d.a("IDCardIdentify_SDK_InitFail");
    }

    /**
     * OK calls performScan: the camera was released earlier, so startPreview reopens it, scanning
     * the side mCardType now names (the front again after a failed upload).
     */
    protected void showProcessFailDialog(String msg) {
        mDialog = new a.a_2(getCrtActivity())
                .a(msg)
                .a("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCrtActivity().performScan();
                    }
                })
                .a(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            getCrtActivity().finish();
                            return true;
                        }
                        return false;
                    }
                }).a(false)
                .a();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * OK switches to the back side and restarts scanning; there is no cancel button here.
     */
    protected void showTurnBackDialog() {
        mDialog = new a.a_2(getCrtActivity())
                .a("正面扫描完成，请继续扫描身份证反面")
                .a("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCardType = 2;
                        getCrtActivity().performScan();
                    }
                }).a(false)
                .a();
        mDialog.show();
    }

    /**
     * Hiding ignores desc; showing replaces the text each time.
     */
    protected void setProgressVisible(boolean isFlag, String desc) {
        if (isFlag) {
            mLlPbContainer.setVisibility(View.VISIBLE);
            mTvPbDesc.setText(desc);
        } else {
            mLlPbContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Null or already-hidden dialogs are ignored, so callers can pass mDialog without checks.
     */
    protected void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Also stops the tip-text breathing animation, though only the frame view is hidden.
     */
    protected void cancelCardAlphaAnimation() {
        if (mCardAlphaAnimation != null) {
            mCardAlphaAnimation.cancel();
            mCardAlphaAnimation = null;
        }
        if (mTipAlphaAnimation != null) {
            mTipAlphaAnimation.cancel();
            mTipAlphaAnimation = null;
        }
        mIbAnimalBreathView.setVisibility(View.GONE);
    }

    /**
     * 摄像头,释放Camera资源
     */
    protected void releaseCameraCarefully() {
        // The flag is cleared in finally, so a failing close still lets startPreview open the
        // camera again.
        try {
            if (mICamera != null) {
                mICamera.closeCamera();
            }
        } catch (Exception e) {
            d.a(TAG, "releaseCameraCarefully----->", e);
        } finally {
            isAlreadyStartPreview = false;
        }
    }

    /**
     * 摄像头,释放Decoder资源
     */
    protected void releaseDecoderCarefully() {
        // The queue is cleared, then the flag is set and the thread interrupted to break its
        // blocking take; join waits on the calling thread until it has exited.
        try {
            if (mFrameDataQueue != null) {
                mFrameDataQueue.clear();
            }
            if (mDecoder != null) {
                mDecoder.setHasSuccess(true);
                mDecoder.interrupt();
                mDecoder.join();
            }
        } catch (Exception e) {
            d.a(TAG, "releaseDecoderCarefully----->", e);
        } finally {
            mDecoder = null;
        }
    }

    // 上报检测详情
    protected void report(String info) {
        // Wraps one event name under "detail_info" and passes the JSON to d.a; a put failure is
        // logged and the object is still passed on.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("detail_info", info);
        } catch (JSONException e) {
            d.a(TAG, "", e);
            d.a(e);
        }
        d.a(jsonObject);
    }

    // 报证件扫描的状态
    protected void reportResult() {
        // Sends the outcome, the orientation and the milliseconds since onCreate.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", isDetectSuccess ? "success" : "fail");
            jsonObject.put("screenVertical", isVertical);
            jsonObject.put("time", System.currentTimeMillis() - mStartTime);
        } catch (Exception e) {
            d.a(TAG, "", e);
            d.a(e);
        }
        d.a(jsonObject);
    }

    @Override
    public void finish() {
        dismissDialog(mDialog);
        removeAllAnimation();
        super.finish();
        reportResult();
    }
}
