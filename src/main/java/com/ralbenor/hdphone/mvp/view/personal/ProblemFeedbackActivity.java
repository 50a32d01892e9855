/*
 * Runs a screen where a signed-in user submits a problem report or feedback. The user picks a
 * category loaded from the server, writes a description and contact details, and may attach photos
 * before the images are uploaded and the form is posted. initRequest reads the intent extras, asks
 * the presenter for categories under action id 139364 and wires every view. commitFeedback checks
 * the input, uploads the real images and then calls submitFeedback, which posts under action id
 * 139265. The presenter callbacks route on those ids, and the extra question_type ("1" or "2")
 * selects titles, dialog text, the service channel and the tracking page ids.
 */
package com.ralbenor.hdphone.mvp.view.personal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.module_content.mvp.view.home.activity.CameraActivity;
import com.ralbenor.hdphone.dialog.AppProgressDialog;
import com.ralbenor.hdphone.mvp.contract.personal.ProblemFeedbackContract;
import com.ralbenor.hdphone.mvp.entity.personal.FeedbackImageBean;
import com.ralbenor.hdphone.mvp.entity.personal.FeedbackQuestionTypeBean;
import com.ralbenor.hdphone.mvp.entity.personal.ProblemFeedbackBean;
import com.ralbenor.hdphone.mvp.presenter.personal.ProblemFeedbackPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.LuBanUtils;
import com.ralbenor.hdphone.mvp.view.dialog.MenuDialog;
import com.ralbenor.module_lease.entity.MenuItemInfo;
import com.ralbenor.hdphone.mvp.view.personal.adapter.FeedbackFlowAdapter;
import com.ralbenor.hdphone.mvp.view.personal.adapter.FeedbackImageAdapter;
import com.ralbenor.hdphone.mvp.view.personal.dialog.CommitSucceedDailog;
import com.ralbenor.hdphone.utils.Constants;
import com.ralbenor.hdphone.utils.FileUtil;
import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.hdphone.view.MyGridView;
import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsFileUploadInfo;
import com.ralbenor.platformsdk.logic.core.customer.CustomerCallback;
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams;
import com.ralbenor.platformsdk.logic.core.customer.CustomerServicesUrlBean;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.entity.UploadParamsBean;
import com.ralbenor.platformsdk.logic.core.http.uploading.FileUpLoadCallback;
import com.ralbenor.platformsdk.logic.core.http.uploading.UploadingHelper;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.PermissionCheckUtils;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen reports itself to the tracking module under page id 10022. Its callbacks, though,
 * send 10022 or 10023 depending on questionType.
 */
@PageInfo(id = 10022, name = "投诉中心")
@NBSInstrumented
public class ProblemFeedbackActivity extends BaseMvpActivity<ProblemFeedbackPresenterImpl> implements ProblemFeedbackContract.ProblemFeedbackView {
    private TitleBar titleBar;
    private TextView tagTextView;
    private AutoFlowLayout<FeedbackQuestionTypeBean.ItemBean> questionFlowLayout;
    private EditText contentEditText, contactEditText;
    private MenuDialog menuDialog;
    private RelativeLayout customerLayout;
    private CommitSucceedDailog succeedDialog;
    private AppProgressDialog progressDialog;
    private RTextView commitButton;
    private MyGridView imageGridView;

    private FeedbackImageAdapter imageAdapter;

    /**
     * Category items shown in the flow layout. The click handler flips their check flags so that
     * exactly one item is checked after a tap.
     */
    private List<FeedbackQuestionTypeBean.ItemBean> questionTypes = new ArrayList<>();
    /**
     * Backing list for the image grid. It starts with one placeholder entry whose take-photo flag
     * is set, and real images are inserted before it. The list is capped at three entries: when a
     * third image arrives, the placeholder is turned into that image.
     */
    private List<FeedbackImageBean> imageBeans = new ArrayList<>();
    private List<MenuItemInfo> menuItems = new ArrayList<>();
    /**
     * Type id of the category the user tapped last. It stays null until a tap, and commitFeedback
     * refuses to submit while it is empty.
     */
    private String selectedTypeId;
    /**
     * Read from the question_type extra. Only "1" and "2" change titles and dialog text; any other
     * value keeps the layout defaults.
     */
    private String questionType;
    private String fromSelfServices;
    private String needLaunchMineFragment;
    /**
     * Holds the Rx subscriptions of the camera-photo compression. It is created in initData6 and
     * disposed and nulled in onDestroy.
     */
    private CompositeDisposable disposables;
    /**
     * Menu codes for the photo source dialog: "1" opens the album and "2" opens the camera. The
     * third code is not attached to any menu item.
     */
    private final String typeCodeFirst = "1", typeCodeSecond = "2", typeCodeThird = "3";
    private final int maxImageCount = 2;
    /**
     * URLs of the uploaded images. The list is cleared at the start of each commit, filled by
     * handleUploadInfo and joined by submitFeedback.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_problem_feedback;
    }

    @Override
    public void initView2() {
        // Only the status bar is styled here. The view lookups happen in initData2.
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initData2() {
        // Every view used later by setupViews and the response callbacks is looked up here, so
        // this must run before initRequest.
        titleBar = findViewById(R.id.title_bar);
        tagTextView = findViewById(R.id.tv_tag);
        questionFlowLayout = findViewById(R.id.auto_flow_layout);
        contentEditText = findViewById(R.id.et_content);
        imageGridView = findViewById(R.id.gridView);
        contactEditText = findViewById(R.id.et_contact_information);
        commitButton = findViewById(R.id.tv_commit);
        customerLayout = findViewById(R.id.customer_rl);
    }

    @Override
    public void initListener() {
        // The presenter is created here rather than in a data method. requestQuestionTypes needs
        // it to exist before initRequest runs.
        presenter = new ProblemFeedbackPresenterImpl(context);
    }

    public void initData6() {
        disposables = new CompositeDisposable();
        // Resets a global flag held in Constants. The same flag is also cleared after a camera
        // result and in onDestroy.
        Constants.featureSwitch = false;
        // The extras must be read before the category request and setupViews run, because both
        // branch on questionType.
        if (getIntent() != null) {
            questionType = getIntent().getStringExtra("question_type");
            fromSelfServices = getIntent().getStringExtra("from_self_services_activity");
            needLaunchMineFragment = getIntent().getStringExtra("need_launch_minefragment");
        }
        //请求问题分类
        requestQuestionTypes();
    }

    public void showProgressDialog(String message, boolean touchOutside) {
        // The dialog is built only once, so the touchOutside argument takes effect on the first
        // call only. Later calls only replace the message.
        if (progressDialog == null) {
            progressDialog = new AppProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(touchOutside);
        }
        // Applied on every call, so the progress dialog cannot be dismissed with the back key.
        // Only the response callbacks close it.
        progressDialog.setCancelable(false);
        progressDialog.updateMessage(message);
        // Showing a dialog on a finishing activity can fail, and showing it twice would be
        // redundant, so both conditions are checked.
        if (!this.isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // The same guards as on show keep a late network callback from dismissing a dialog after
        // the activity has begun finishing.
        if (progressDialog != null && progressDialog.isShowing() && !this.isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /*请求意见问题分类*/
    public void requestQuestionTypes() {
        // Without a login the request is never sent. In that case the flow layout never receives
        // an adapter and no categories appear.
        if (!UserInfoHelper.checkIsLogin()) {
            Logger2.debug(className, "the user is not login");
            return;
        }
        String xToken = getUserToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", xToken);
        // The type sent to the server is the raw question_type extra. The returned categories
        // therefore depend on which entry point opened the screen.
        params.put("type", questionType);
        // Action id 139364 is what onResponseSuccess switches on to fill questionTypes from this
        // response.
        presenter.loadProblemFeedback(params, 139364);
    }

    @Override
    public void initRequest() {
        // initData6 must run first, because setupViews reads questionType to choose titles and the
        // success dialog text.
        initData6();
        setupViews();
    }

    /**
     * The colour is only a visual hint. The commit button is clickable in either state, and
     * commitFeedback does its own validation.
     */
    private void updateCommitButtonColor(boolean isChangeColor) {
        if (isChangeColor) {
            commitButton.setSolidColor(ContextCompat.getColor(context, R.color.dialog_sure_color));
        } else {
            commitButton.setSolidColor(ContextCompat.getColor(context, R.color.colorSeekBarSelect_five));
        }
    }

    public void setupViews() {
        // "1" shows the history link in the title bar and "2" hides it. The category response can
        // later override this through its is_ts field.
        if (TextUtils.equals(questionType, "1")) {
            titleBar.setRightTextVisible(true);
            titleBar.setTitle(getString(R.string.feedback_title));
            tagTextView.setText(getString(R.string.feedback_question));
        } else if (TextUtils.equals(questionType, "2")) {
            titleBar.setRightTextVisible(false);
            titleBar.setTitle(getString(R.string.user_feedback_title));
            tagTextView.setText(getString(R.string.user_feedback_question));
        }
        titleBar.setTitleSize(getResources().getDimension(R.dimen.text_size_18));
        titleBar.setTitleColor(ContextCompat.getColor(context, R.color.text_color));
        titleBar.setRightText(getString(R.string.feedback_history_title));
        titleBar.setRightTextSize(getResources().getDimension(R.dimen.text_size_16));
        titleBar.setRightTextColor(R.color.dialog_sure_color);
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                // BACK closes the screen. RIGHT_TEXT opens the feedback history list without
                // passing any extras.
                switch (clickType) {
                    case BACK:
                        finish();
                        break;
                    case RIGHT_TEXT:
                        startActivity2(FeedbackListActivity.class);
                        break;
                }
            }
        });
        customerLayout.setOnClickListener(v -> onCustomerServiceClick(v));
        // bindClick wraps the click in a stream provided by the base activity, so every press goes
        // through commitFeedback's checks.
        bindClick(commitButton, o -> commitFeedback());
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (!TextUtils.isEmpty(selectedTypeId) && !TextUtils.isEmpty(str)) {
                    updateCommitButtonColor(true);
                } else {
                    updateCommitButtonColor(false);
                }
            }
        });
        contactEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (!TextUtils.isEmpty(selectedTypeId) && !TextUtils.isEmpty(str)) {
                    updateCommitButtonColor(true);
                } else {
                    updateCommitButtonColor(false);
                }
            }
        });
        questionFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Walks every item so that only the tapped position ends up checked.
                // selectedTypeId takes that item's type id.
                for (int i = 0; i < questionTypes.size(); i++) {
                    if (i == position) {
                        selectedTypeId = questionTypes.get(i).getType_id();
                        questionTypes.get(i).setCheck(true);
                    } else {
                        questionTypes.get(i).setCheck(false);
                    }
                }
                // Unlike the text watchers, a category tap highlights the button only when the
                // description and contact fields are both non-empty.
                if (!TextUtils.isEmpty(selectedTypeId) && !TextUtils.isEmpty(contentEditText.getText().toString()) && !TextUtils.isEmpty(contactEditText.getText().toString())) {
                    updateCommitButtonColor(true);
                } else {
                    updateCommitButtonColor(false);
                }
                // The flow layout re-reads the check flags so that the selected chip is redrawn.
                questionFlowLayout.notifyDataChanged();
            }
        });

        initMenuDialog();
        initSucceedDialog();

        // Seeds the grid with the placeholder cell. onTakePhotoClick opens the source menu from
        // it.
        FeedbackImageBean feedbackImageBean = new FeedbackImageBean();
        feedbackImageBean.setTakePhone(true);
        imageBeans.add(feedbackImageBean);
        imageAdapter = new FeedbackImageAdapter(imageBeans);
        imageGridView.setAdapter(imageAdapter);
        imageAdapter.setOnImageClickListener(new FeedbackImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position) {
            }

            @Override
            public void onDeleteClick(int position) {
                // Notes whether a placeholder existed before the removal. If none did, the list
                // was full of real images, and a fresh placeholder is appended at the end after
                // deleting one.
                boolean isTakePhotoExist = false;
                for (FeedbackImageBean bean : imageBeans) {
                    if (bean.isTakePhone()) {
                        isTakePhotoExist = true;
                    }
                }
                imageBeans.remove(position);
                if (!isTakePhotoExist) {
                    FeedbackImageBean image = new FeedbackImageBean();
                    image.setTakePhone(true);
                    imageBeans.add(image);
                }
                imageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTakePhotoClick() {
                showMenuDialog();
            }
        });
    }

    private void pickImage(int num) {
        // Album access is checked under the "album" usage scene. If the permission is missing, a
        // request is shown with an explanation and the result goes to handleAlbumPermission with
        // the same slot count.
        if (ZZPrivacy.permission().checkPermission(context, "album", Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openAlbum(num);
        } else {
            ZZPrivacy.permission().requestPermission(
                    this,
                    RequestParams.create()
                            .setUsageScene(ZLJPermissionConfig.Scenes.albumScene)
                            .addPermission(new PermissionBasic(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    "我们需要使用相册权限，以便您在选取或拍摄照片、视频时能正常使用相册功能"
                            )),
                    grant -> {
                        handleAlbumPermission(num, grant);
                    }
            );
        }
    }


    private void initMenuDialog() {
        // Camera is added first and album second. The click handler looks up the menu code by
        // position, so the codes and not the order decide the action.
        menuItems.add(new MenuItemInfo("拍照", typeCodeSecond, true));
        menuItems.add(new MenuItemInfo("从相册中选取", typeCodeFirst, true));
        menuDialog = new MenuDialog(context, menuItems, new MenuDialog.IMenuCallback() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onMenuItemClick(int dialogId, int position, MenuItemInfo menuItemInfo) {
                String menuItemCode = menuItems.get(position).getMenuCode();
                if (typeCodeFirst.equals(menuItemCode)) { //相册
                    // Passes the number of free slots, counting the placeholder's slot. One entry
                    // (placeholder only) gives 3 - 1 + 1 = 3, two entries give 2, and three
                    // entries give 1.
                    pickImage(3 - imageBeans.size() + 1);
                } else if (typeCodeSecond.equals(menuItemCode)) { //拍照
                    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either is
                    // missing, both are requested together and the result goes to
                    // handleCameraPermission.
                    boolean allGranted = PermissionCheckUtils.areAllGranted(ZZPrivacy.permission().checkPermissions(context, "album", permissions));
                    if (allGranted) {
                        openCamera();
                    } else {
                        ZZPrivacy.permission().requestPermission(
                                ProblemFeedbackActivity.this,
                                RequestParams.create()
                                        .setUsageScene(ZLJPermissionConfig.Scenes.albumScene)
                                        .addPermission(new PermissionBasic(
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                "我们需要使用相册权限，以便您在选取或拍摄照片、视频时能正常使用相册功能"
                                        ))
                                        .addPermission(new PermissionBasic(
                                                Manifest.permission.CAMERA,
                                        "我们需要使用相册权限，以便您在选取或拍摄照片、视频时能正常使用相册功能"
                                )),
                        grant -> handleCameraPermission(grant));
                    }
                }
            }

            @Override
            public void onMenuCancel(int dialogId) {
                menuDialog.dismiss();
            }
        });
    }

    private void openAlbum(int num) {
        // Intentionally left empty.
    }


    private void initSucceedDialog() {
        // The dialog text stays empty when questionType is neither "1" nor "2".
        String content = "";
        if (TextUtils.equals(questionType, "1")) {
            content = getString(R.string.dialog_content_text);
        } else if (TextUtils.equals(questionType, "2")) {
            content = getString(R.string.user_dialog_content_text);
        }
        succeedDialog = new CommitSucceedDailog(context, content);
        succeedDialog.setCancelable(false);
        succeedDialog.setOnDialogClick(new CommitSucceedDailog.OnDialogClick() {
            @Override
            public void onConfirm() {
                // Only a type "1" submission opens the history list before closing. Type "2" just
                // closes the screen.
                if (TextUtils.equals(questionType, "1")) {
                    openFeedbackList();
                }
                finish();
            }
        });
    }

    private void showMenuDialog() {
        // The guard stops a second tap on the placeholder from stacking another copy of the menu.
        if (menuDialog != null && !menuDialog.isShowing()) {
            menuDialog.show();
        }
    }

    private void showSucceedDialog() {
        if (succeedDialog != null && !succeedDialog.isShowing()) {
            succeedDialog.show();
        }
    }

    private void onCustomerServiceClick(View view) {
        CustomerParams params = new CustomerParams();
        params.setUserId(getUserId2());
        // The channel code sent to the service helper is "21" for question type "1" and "20" for
        // "2". For any other value an empty code is sent.
        String s = "";
        if (TextUtils.equals(questionType, "1")) {
            s = "21";
        } else if (TextUtils.equals(questionType, "2")) {
            s = "20";
        }
        CustomerHelper.getInstance().startCustomer(context, s, JsonUtils.toJson(params), new CustomerCallback<CustomerServicesUrlBean>() {
            @Override
            public void onSuccess(RespInfo<CustomerServicesUrlBean> respInfo) {
                handleCustomerServiceUrl(respInfo);
            }

            @Override
            public void onFailure(RespInfo<CustomerServicesUrlBean> account) {
                // A business failure shows the server's message. A transport error shows a fixed
                // network toast instead.
                showToast(account.getBusinessMsg());
            }

            @Override
            public void onError(RespInfo<CustomerServicesUrlBean> account) {
                showToast("网络异常,请检查您的网络~");
            }
        });
    }

    /*处理在线客服的url*/
    private void handleCustomerServiceUrl(RespInfo<CustomerServicesUrlBean> respInfo) {
        CustomerServicesUrlBean bean = parseResponseData(respInfo);
        // Nothing happens unless the response carries a non-empty jump URL. Tracking therefore
        // fires only when a page was actually opened.
        if (bean == null || bean.getData() == null || BeanUtils.isEmpty(bean.getData().getJump_url())) {
            return;
        }
        ActivityUrlInterceptUtils.interceptActivityUrl(bean.getData().getJump_url(), context);
        // The page id follows the question type: "1" sends 10022 and every other value sends
        // 10023.
        if (TextUtils.equals("1", questionType)){
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withInt("page_id", 10022)
                    .withString("operation_module", "在线客服")
                    .track();
        }else{
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withInt("page_id", 10023)
                    .withString("operation_module", "在线客服")
                    .track();
        }
    }

    /*请求权限后的回调*/
    @Override
    public void onPermissionResult(int request, List<Permission> permissions, boolean allGranted) {
        // Handles permission results that arrive through the base activity. Request code 1 leads
        // to the camera, and 101 leads to the album with the same slot count as the menu.
        super.onPermissionResult(request, permissions, allGranted);
        switch (request) {
            case 1: //拍照权限
                if (!allGranted) {
                    return;
                }
                openCamera();
                break;
            case 101: //相册访问权限
                if (allGranted) {
                    openAlbum(3 - imageBeans.size() + 1);
                }
                break;
            default:
                break;
        }
    }


    /**
     * A denied permission simply returns, with no message, so the user stays on the form.
     */
    private void handleCameraPermission(Boolean grant) {
        if (!grant) {
            return;

        }
        openCamera();
    }

    private void handleAlbumPermission(int num, Boolean grant) {
        if (!grant) {
            return;
        }
        openAlbum(num);
    }

    private void openCamera() {
        Intent intent = new Intent();
        intent.setClass(context, CameraActivity.class);
        // Request code 2 is matched in onActivityResult, which also requires result code 101
        // before reading the photo path.
        startActivityForResult(intent, 2);
    }

    private void openFeedbackList() {
        Bundle bundle = new Bundle();
        // The self-services flag is checked first, so when both extras are "true" only
        // needLaunchSelfServicesActivity is forwarded.
        if (TextUtils.equals(fromSelfServices, "true")) {
            bundle.putString("needLaunchSelfServicesActivity", "true");
        } else if (TextUtils.equals(needLaunchMineFragment, "true")) {
            bundle.putString("needLaunchMineFragment", "true");
        }
        startActivitySafely(FeedbackListActivity.class, bundle);
    }

    @Override
    public void onRequestStart(int actionId) {
        Logger2.debug(className, "onFinish-->" + actionId);

    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int actionId) {
        Logger2.debug(className, "onSuccess-->" + actionId);
        switch (actionId) {
            case 139364:
                // Items are appended to questionTypes rather than replacing it, and the adapter is
                // set even when the body is missing. A failed parse therefore shows an empty
                // layout.
                FeedbackQuestionTypeBean bean = parseResponseData(respInfo);
                if (bean != null && bean.getData() != null) {
                    if (!BeanUtils.isEmpty(bean.getData().getData())) {
                        for (FeedbackQuestionTypeBean.ItemBean itemBean : bean.getData().getData()) {
                            questionTypes.add(itemBean);
                        }
                    }
                    // is_ts "1" shows the history link and "0" hides it. Any other value keeps the
                    // visibility set in setupViews.
                    String isTs = bean.getData().getIs_ts();
                    if (TextUtils.equals(isTs, "1")) {
                        titleBar.setRightTextVisible(true);
                    } else if (TextUtils.equals(isTs, "0")) {
                        titleBar.setRightTextVisible(false);
                    }
                }
                questionFlowLayout.setAdapter(new FeedbackFlowAdapter(context, questionTypes));
                break;
            case 139265:
                // The progress dialog shown in commitFeedback is closed before the success dialog
                // appears. Every other result path for 139265 closes it too.
                dismissProgressDialog();
                ProblemFeedbackBean pfb = parseResponseData(respInfo);
                showSucceedDialog();
                if (TextUtils.equals("1", questionType)) {
                    // Each successful submission is reported to both trackers, with the page id
                    // chosen by questionType.
                    ZLJDataTracker.getInstance().newDataProperty(this, "submit_feedback")
                            .putInt("page_id", 10022)
                            .send();
                    SensorDataTracker.getInstance().newSensorData("click_app")
                            .withInt("page_id", 10022)
                            .withString("operation_module", "提交反馈")
                            .track();
                } else {
                    ZLJDataTracker.getInstance().newDataProperty(this, "submit_feedback")
                            .putInt("page_id", 10023)
                            .send();
                    SensorDataTracker.getInstance().newSensorData("click_app")
                            .withInt("page_id", 10023)
                            .withString("operation_module", "提交反馈")
                            .track();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int actionId) {
        Logger2.debug(className, "onFailed-->" + actionId);
        // Only the submission action needs handling here. A failed category load is just logged,
        // leaving the layout without categories.
        switch (actionId) {
            case 139265:
                dismissProgressDialog();
                showToast(respInfo.getBusinessMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int actionId) {
        Logger2.debug(className, "onError-->" + actionId);
        switch (actionId) {
            case 139265:
                dismissProgressDialog();
                showToast(respInfo.getBusinessMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int actionId) {
        Logger2.debug(className, "onNetworkUnreachable-->" + actionId);
        switch (actionId) {
            case 139265:
                // An unreachable network during submission shows a fixed toast, in addition to
                // closing the progress dialog.
                dismissProgressDialog();
                showToast("网络异常,请检查您的网络~");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int actionId) {
        Logger2.debug(className, "onCancel-->" + actionId);
        switch (actionId) {
            case 139265:
                // A cancelled submission only closes the dialog; no toast is shown.
                dismissProgressDialog();
                break;
            default:
                break;
        }
    }

    public void commitFeedback() {
        String questionDesc = contentEditText.getText().toString().trim();
        if (!UserInfoHelper.checkIsLogin()) {
            Logger2.debug(className, "the user is not login");
            return;
        }
        // When both the category and the description are empty, the method returns silently. A
        // toast appears only when exactly one of them is missing.
        if (TextUtils.isEmpty(selectedTypeId) && TextUtils.isEmpty(questionDesc)) {
            Logger2.debug(className, "all must commit content is empty");
            return;
        }
        if (TextUtils.isEmpty(selectedTypeId)) {
            showToast("请您选择遇到的问题~");
            return;
        }
        if (TextUtils.isEmpty(questionDesc)) {
            showToast("请您填写反馈内容");
            return;
        }
        // Clearing here stops URLs from an earlier attempt being joined into this submission.
        imageUrls.clear();
        showProgressDialog(getString(R.string.hint_commit_progress_dialog), false);
        List<UploadParamsBean> params = new ArrayList<>();
        boolean isNeedUpload = false;
        for (int i = 0; i < imageBeans.size(); i++) {
            FeedbackImageBean imageBean = imageBeans.get(i);
            // Placeholder cells are skipped, so only user images are uploaded. Each one is tagged
            // "1" when FileUtil sees an image file and "2" otherwise.
            if (!imageBean.isTakePhone()) {
                String filePath = imageBean.getImagePath();
                Logger2.debug(className, "isImageFile : " + FileUtil.isImageFile(filePath));
                String fileType = "2";
                if (FileUtil.isImageFile(filePath)) {
                    fileType = "1";
                }
                params.add(new UploadParamsBean().setFileType(fileType).setFilePath(filePath));
                isNeedUpload = true;
            }
        }
        // The upload helper is called with the collected list. On success, handleUploadInfo
        // gathers the URLs and submits.
        UploadingHelper.getInstance().uploadFilesUnordered(context, params, new FileUpLoadCallback<JsFileUploadInfo>() {
            @Override
            public void onSuccess(JsFileUploadInfo jsFileUploadInfo) {
                handleUploadInfo(jsFileUploadInfo);
            }

            @Override
            public void onFailure(RespInfo respInfo, Throwable e) {
                dismissProgressDialog();
                showToast("上传失败");
            }
        });
        // With no images to send, the form is submitted right away with an empty images_url.
        if (!isNeedUpload) {
            submitFeedback();
        }
    }

    /**
     * Collects the uploaded URLs in the order the server returned them, then submits. A null or
     * empty result stops the submission with a toast and closes the progress dialog.
     */
    public void handleUploadInfo(JsFileUploadInfo uploadInfo) {
        if (uploadInfo == null) {
            dismissProgressDialog();
            showToast("上传失败");
            Logger2.error(className, "there is a data NULL");
            return;
        }
        List<JsFileUploadInfo.DataBean> datas = uploadInfo.getList();
        if (BeanUtils.isEmpty(datas)) {
            dismissProgressDialog();
            showToast("上传失败");
            Logger2.error(className, " there is a bug from Upload-Image~");
            return;
        }
        // Null entries are skipped, so imageUrls can hold fewer URLs than were uploaded.
        for (JsFileUploadInfo.DataBean dataBean : datas) {
            if (dataBean == null) continue;
            String imageUrl = dataBean.getUrl();
            imageUrls.add(imageUrl);
        }
        submitFeedback();

    }

    private void submitFeedback() {
        // Joins the URLs with commas and no trailing separator. For example, ["a", "b"] becomes
        // "a,b" and an empty list becomes "".
        StringBuilder imageLinks = new StringBuilder();
        for (int i = 0; i < imageUrls.size(); i++) {
            imageLinks.append(imageUrls.get(i));
            if (i != imageUrls.size() - 1) {
                imageLinks.append(",");
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", getUserToken());
        // Both text fields are trimmed again here, so leading and trailing spaces never reach the
        // server.
        map.put("content", contentEditText.getText().toString().trim());
        map.put("contact_way", contactEditText.getText().toString().trim());
        map.put("sys_version", SystemUtil.getSystemVersion());
        map.put("device", ZZPrivacy.information().buildInfo().model());
        map.put("app_version", AppConfigUtils.getVersionName(context));
        map.put("type", selectedTypeId);
        map.put("images_url", imageLinks.toString());
        // Action id 139265 routes the outcome to the response callbacks. Each of them closes the
        // progress dialog.
        presenter.submitProblemFeedback(map, 139265);
    }

    @NBSInstrumented
    public class compressBitmapTask extends AsyncTask<String, Void, List<String>> {
        private Context mContext;

        private compressBitmapTask() {
        }

        @Override
        public List<String> doInBackground(String... sourcePaths) {
            List<String> imagePaths = compressBitmap(sourcePaths);
            return imagePaths;
        }

        private List<String> compressBitmap(String[] sourcePaths) {
            // The weak reference is read back immediately, so mContext ends up holding the
            // activity itself.
            mContext = new WeakReference<ProblemFeedbackActivity>(ProblemFeedbackActivity.this).get();
            List<String> imagePaths = new ArrayList<>();
            for (String imagePath : sourcePaths) {
                try {
                    File imageFile = new File(imagePath);
                    String tempCompress = com.ralbenor.hdphone.record.tools.FileUtil.getTempDirPath() + File.separator;
                    String compressPath = PictureUtil.compressImage(mContext, imageFile, tempCompress, 85, false);
                    imagePaths.add(compressPath);
                    Logger2.debug(className, "compressPath-->" + compressPath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return imagePaths;
        }

        @Override
        public void onPostExecute(List<String> imagePaths) {
            super.onPostExecute(imagePaths);
            if (imagePaths == null) return;
            Logger2.debug(className, "onPostExecute-->" + imagePaths.size());
            addImagePaths(imagePaths);
        }
    }

    private void compressAndAddImage(String picturePath) {
        if (picturePath == null) return;
        try {
            File compressFile = new File(picturePath);
            List<File> imageFiles = new ArrayList<>();
            imageFiles.add(compressFile);
            // Clearing disposes any compression still running, so a newer photo cancels the result
            // of an older one.
            disposables.clear();
            LuBanUtils.compressList(this, disposables, imageFiles, new LuBanUtils.LuBanRxResultListener() {
                @Override
                public void onSuccess(@NonNull List<File> result) {
                    if (result.size() > 0) {
                        String mCameraPath = result.get(0).getAbsolutePath();
                        // When the list is full, the last entry (the placeholder) becomes the
                        // photo. With one or two entries, the photo is inserted just before the
                        // last entry. For example, [placeholder] becomes [photo, placeholder].
                        if (imageBeans.size() == 3) {
                            imageBeans.get(imageBeans.size() - 1).setTakePhone(false);
                            imageBeans.get(imageBeans.size() - 1).setImagePath(mCameraPath);
                        } else if (imageBeans.size() < 3 && imageBeans.size() > 0) {
                            FeedbackImageBean feedbackImageBean = new FeedbackImageBean();
                            feedbackImageBean.setTakePhone(false);
                            feedbackImageBean.setImagePath(mCameraPath);
                            imageBeans.add(imageBeans.size() - 1, feedbackImageBean);
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    showToast("图片处理失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addImagePaths(List<String> imagePaths) {
        // A full list only takes the first path, written into the last entry. Any further paths
        // are dropped.
        if (imageBeans.size() == 3) {
            if (imagePaths.size() > 0) {
                imageBeans.get(imageBeans.size() - 1).setTakePhone(false);
                imageBeans.get(imageBeans.size() - 1).setImagePath(imagePaths.get(0));
            }
        } else if (imageBeans.size() < 3) {
            int size = imageBeans.size();
            // Counts the free slots including the placeholder's, capped by the number of paths.
            // For example, size 1 with three paths gives count 3, which leaves [a, b, c,
            // placeholder].
            int count = 3 - size + 1;
            if (imagePaths.size() <= count) {
                count = imagePaths.size();
            }
            for (int i = 0; i < count; i++) {
                FeedbackImageBean imageBean = new FeedbackImageBean();
                imageBean.setTakePhone(false);
                imageBean.setImagePath(imagePaths.get(i));
                imageBeans.add(imageBeans.size() - 1, imageBean);
            }
            // Trims the trailing placeholder once four entries exist. In the example above this
            // leaves [a, b, c], which keeps the three-entry cap.
            if (imageBeans.size() > 3) {
                imageBeans.remove(imageBeans.size() - 1);
            }
        }
        imageAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a camera return with result code 101 carries the "path" extra. Every other result
        // is ignored.
        if (requestCode == 2 && resultCode == 101) {
            String picturePath = data.getStringExtra("path");
            Logger2.debug(className, "拍照picturePath : " + picturePath);
            Constants.featureSwitch = false;
            compressAndAddImage(picturePath);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Constants.featureSwitch = false;
        // Disposing drops any pending compression callback, so it cannot touch the adapter after
        // the screen is gone.
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on the first entry. Type "1" sends 10022 to both trackers
        // and every other value sends 10023.
        if (TextUtils.equals("1", questionType)) {
            ZLJDataTracker.getInstance().newDataProperty(this, "enter_cc_page")
                    .putInt("page_id", 10022)
                    .send();
            SensorDataTracker.getInstance().newSensorData("enter_page")
                    .withInt("page_id", 10022)
                    .track();
        } else {
            ZLJDataTracker.getInstance().newDataProperty(this, "enter_feedback_page")
                    .putInt("page_id", 10023)
                    .send();
            SensorDataTracker.getInstance().newSensorData("enter_page")
                    .withInt("page_id", 10023)
                    .track();
        }
    }


}
