/*
 * Lets the user file a refund request for a leased item: it shows the goods passed in the intent,
 * loads refund reasons, collects up to three compressed pictures and submits the request. The flow
 * runs initRequest, then loadRefundReasons, then the user picks a reason and pictures, and onClick
 * either submits at once or uploads pictures first and submits from the upload success callback.
 * Request codes 36921 (upload), 36922 (submit) and 36923 (reasons) route each presenter callback
 * to the matching branch. pictureList is the shared state between the adapter, the compression
 * callback and the upload step, and ends in a "CHOOSE_PIC_PATH" placeholder while fewer than three
 * pictures are chosen.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.cameralibray.camera.common.CameraConfig;
import com.ralbenor.platformsdk.util.LuBanUtils;
import com.welbelix.shot.util.ShotFileUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseOrderDetailInfoBean;
import com.ralbenor.module_lease.entity.LeaseRefundBean;
import com.ralbenor.module_lease.entity.MenuItemInfo;
import com.ralbenor.module_lease.entity.RefundReasonResponse;
import com.ralbenor.module_lease.entity.UploadBean;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseRefundPictureAdapter;
import com.ralbenor.module_lease.mvp.view.dialog.LeaseRefundReasonDialog;
import com.ralbenor.module_lease.mvp.view.dialog.MenuDialog;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@NBSInstrumented
public class LeaseRefundActivity extends BaseMvpActivity<LeaseContract.ILeasePresenter>
        implements View.OnClickListener, LeaseContract.ILeaseView {
    private TitleBar titleBar;
    private ImageView ivPic;
    private TextView tvName;
    private TextView tvSpec;
    private ConstraintLayout clReason;
    private TextView tvStar;
    private TextView tvReason;
    private RecyclerView rvPic;
    private EditText etRemark;
    private RTextView btnCommit;
    private LinearLayout llBottom;

    private LeaseRefundPictureAdapter picAdapter;
    private MenuDialog menuDialog;

    /**
     * Menu codes tie each MenuItemInfo to a branch in showMenuDialog's callback; the request codes
     * pair startActivityForResult calls with onActivityResult cases.
     */
    private final String menuCodeAlbum = "1";
    private final String menuCodeCamera = "2";
    private final String menuCodeFile = "3";
    private final int requestCodeAlbum = 1;
    private final int requestCodeCamera = 2;

    /**
     * Holds chosen picture paths followed by the placeholder, e.g. [P] → [a,P] → [a,b,P] → [a,b,c]
     * once the third is added and the placeholder is dropped.
     */
    private List<String> pictureList = new ArrayList<>();
    private List<MenuItemInfo> menuItems = new ArrayList<>();
    private CompositeDisposable compositeDisposable;
    private LeaseRefundReasonDialog reasonDialog;

    /**
     * Set from the "basic_info" extra; submitRefund reads its order number, so the submit path
     * depends on it being non-null.
     */
    private LeaseOrderDetailInfoBean.DataBean.GoodsInfoBean.BasicInfoBean basicInfo;

    private StatusView statusView;

    /**
     * The same list object is handed to the reason dialog when it is first built, and reasons are
     * appended to it when the reasons request succeeds.
     */
    private List<RefundReasonResponse.Data> refundReasons = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_refund;
    }

    @Override
    public void initView2() {
        titleBar = findViewById(R.id.titleBar);
        ivPic = findViewById(R.id.iv_pic);
        tvName = findViewById(R.id.tv_name);
        tvSpec = findViewById(R.id.tv_spec);
        clReason = findViewById(R.id.cl_reason);
        tvStar = findViewById(R.id.tv_star);
        tvReason = findViewById(R.id.tv_reason);
        rvPic = findViewById(R.id.rv_pic);
        etRemark = findViewById(R.id.et_remark);
        btnCommit = findViewById(R.id.btn_commit);
        statusView = findViewById(R.id.statusView);
        llBottom = findViewById(R.id.ll_bottom);
    }

    @Override
    public void initListener() {
        // The presenter is created here, so every request method checks presenter for null before
        // calling it.
        this.presenter = new LeasePresenterImpl(this);
    }

    @Override
    public void initRequest() {
        basicInfo = (LeaseOrderDetailInfoBean.DataBean.GoodsInfoBean.BasicInfoBean) getIntent().getSerializableExtra("basic_info");
        // Without the goods extra the method stops here, so no click listeners, picture adapter,
        // menu items or reasons request are set up.
        if (basicInfo == null) {
            return;
        }

        tvName.setText(basicInfo.getGoods_name());
        // Label is a fixed Chinese prefix followed by the spec name.
        tvSpec.setText(String.format("规格: %s", basicInfo.getSpec_name()));
        ImageLoaderV4.getInstance().displayImage(this, basicInfo.getImg_url(), ivPic);

        titleBar.applyDefaultStyle();
        clReason.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        //选图片处理
        pictureList.add("CHOOSE_PIC_PATH");
        picAdapter = new LeaseRefundPictureAdapter(pictureList);
        picAdapter.setOnItemClickListener((adapter, view, position) -> onPictureItemClick(adapter, view, position));
        picAdapter.setOnDeleteClickListener(position -> onDeletePicture(position));
        rvPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPic.setAdapter(picAdapter);

        // Compression work registers on this container, so it can be cleared before a new
        // compression and in onDestroy.
        compositeDisposable = new CompositeDisposable();
        menuItems.add(new MenuItemInfo("选择图片", menuCodeFile, false));
        menuItems.add(new MenuItemInfo("拍摄照片", menuCodeCamera, true));
        menuItems.add(new MenuItemInfo("从相册中选取", menuCodeAlbum, true));
        // The status view wraps the scroll view so loading, error and no-network states replace
        // the form until reasons arrive; retry simply re-runs the reasons request.
        StatusViewHolder holder = new StatusViewHolder(context, findViewById(R.id.scrollView));
        statusView.setHolder(holder);
        holder.setRetryBtnListener(() -> loadRefundReasons());
        loadRefundReasons();

    }

    @Override
    public void initData2() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
    }

    private void showReasonDialog() {
        // Built once and reused, so it keeps the list reference and listener from the first call.
        if (reasonDialog == null) {
            reasonDialog = new LeaseRefundReasonDialog(this, refundReasons);
            reasonDialog.setOnSelectListener(data -> onReasonSelected(data));
        }
        reasonDialog.show();
    }

    private void showMenuDialog() {
        // A fresh dialog is built on every call; any one still showing is dismissed first so only
        // one is on screen.
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
        menuDialog = new MenuDialog(this, menuItems, new MenuDialog.IMenuCallback() {
            @Override
            public void onItemSelected(int groupId, int childId, MenuItemInfo menuItemInfo) {
                // childId is used as an index into menuItems, so the dialog's child positions must
                // match this list's order.
                String menuCode = menuItems.get(childId).getMenuCode();
                Intent phoneIntent = new Intent();
                if (menuCodeAlbum.equals(menuCode)) {
                    // Album needs both storage permissions; if either is missing, request 0x66 is
                    // made and onPermissionResult opens the gallery once granted.
                    if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        openGallery(phoneIntent);
                    } else {
                        requestPermissionsLegacy(0x00000066, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                } else if (menuCodeCamera.equals(menuCode)) {
                    // Camera needs storage, camera and audio permissions; only the denied ones are
                    // requested under 0x65, and onPermissionResult starts the camera route on
                    // success.
                    if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {

                        // Opens the camera screen in photo-only mode; its result returns to
                        // onActivityResult under requestCodeCamera.
                        ZLJRouter.getInstance().build("/camera/camera")
                                .withBoolean("isVideoEnable", false)
                                .navigateForResult(LeaseRefundActivity.this, requestCodeCamera);
                    } else {
                        String[] needPermission = getDeniedPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO);
                        requestPermissionsLegacy(0x00000065, needPermission);
                    }
                } else if (menuCodeFile.endsWith(menuCode)) {

                }
            }

            @Override
            public void onCancel(int groupId) {

            }
        });
        menuDialog.show();
    }

    private void onPictureItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击占位图时弹出选图菜单
        if (!BeanUtils.containIndex(pictureList, position)) {
            return;
        }
        String path = pictureList.get(position);
        // Only the placeholder tile reacts; clicks on real pictures do nothing here.
        if ("CHOOSE_PIC_PATH".equals(path)) {
            showMenuDialog();
        }
    }

    private void onDeletePicture(int position) {
        // After removal the placeholder is re-added at the end if it was dropped, e.g. deleting b
        // from [a,b,c] gives [a,c,P], which re-enables adding a third picture.
        pictureList.remove(position);
        //如果不包含上传占位符，则添加到末尾
        if (!pictureList.contains("CHOOSE_PIC_PATH")) {
            pictureList.add("CHOOSE_PIC_PATH");
        }
        picAdapter.notifyDataSetChanged();
    }

    private void onReasonSelected(RefundReasonResponse.Data data) {
        // The shown name is what submit checks for emptiness, and the tag carries the category id
        // sent as cate_two_id.
        tvReason.setText(data.getName());
        tvReason.setTag(data.getCat_id());
    }

    /**
     * 打开相册
     *
     * @param phoneIntent intent
     */
    private void openGallery(Intent phoneIntent) {
        // API level 19 uses ACTION_OPEN_DOCUMENT, every other level uses ACTION_GET_CONTENT, both
        // filtered to images.
        if (Build.VERSION.SDK_INT == 19) {
            phoneIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            phoneIntent.setAction(Intent.ACTION_GET_CONTENT);
        }
        phoneIntent.setType("image/*");
        startActivityForResult(phoneIntent, requestCodeAlbum);
    }

    @Override
    public void onCancelled(int requestCode) {
        // Upload and submit cancellations show a toast; cancelling the reasons request replaces
        // the form with the no-network view, since the page cannot work without reasons.
        switch (requestCode) {
            case 36921:
            case 36922:
                showToast("取消上传");
                break;
            case 36923:
                statusView.showNoNetwork();
                break;
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        // Same split as onCancelled: a network toast for upload or submit, the no-network state
        // for the reasons request.
        switch (requestCode) {
            case 36921:
            case 36922:
                showToastById(R.string.network_unreachable);
                break;
            case 36923:
                statusView.showNoNetwork();
                break;
        }
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        // Each branch reports the failure for its own request; the reasons branch shows the
        // business message and code in the status view.
        switch (requestCode) {
            case 36921:
                showResponseErrorToast(respInfo, "上传图片错误");
                break;
            case 36922:
                showResponseErrorToast(respInfo, "信息提交错误，请重试");
                break;
            case 36923:
                statusView.showErrorMessage(respInfo.getBusinessMsg() + "  " + respInfo.getBusinessCode());
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {

        switch (requestCode) {
            case 36921:
                showResponseErrorToast(respInfo, "上传图片失败");
                break;
            case 36922:
                showResponseErrorToast(respInfo, "信息提交失败，请重试");
                break;
            case 36923:
                statusView.showErrorMessage(respInfo.getBusinessMsg() + "  " + respInfo.getBusinessCode());
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        switch (requestCode) {
            case 36921:
                // Collects the returned URLs, skipping null items, and passes them as a JSON array
                // string to submitRefund, so submit runs only after the upload succeeds.
                UploadBean uploadBean = (UploadBean) parseResponseData(respInfo);
                if (uploadBean != null && uploadBean.getData() != null) {
                    // If the response has data but an empty image list, neither submit nor a toast
                    // happens.
                    if (!BeanUtils.isEmpty(uploadBean.getData().getImage())) {
                        List<String> imageList = new ArrayList<>();
                        for (int i = 0; i < uploadBean.getData().getImage().size(); i++) {
                            UploadBean.ItemBean itemBean = uploadBean.getData().getImage().get(i);
                            if (itemBean != null) {
                                imageList.add(itemBean.getUrl());
                            }
                        }
                        submitRefund(JsonUtils.toJson(imageList));
                    }
                } else {
                    showResponseErrorToast(respInfo, "上传图片失败");
                }
                break;
            case 36922:
                LeaseRefundBean resp = (LeaseRefundBean) parseResponseData(respInfo);
                // On a checked success an app event is posted, a toast shown, the returned jump
                // URL opened in the in-app browser route, and this screen finished.
                if (resp != null && resp.check()) {
                    postEvent(createEvent(null, 16399));
                    showToast("退款申请提交成功");
                    ZLJRouter.getInstance().build("/home_lease/browseractivity")
                            .withString("url", resp.getData().getJump_url())
                            .withBoolean("extra_need_auto_update_title", true)
                            .navigate();
                    finish();
                } else {
                    showResponseErrorToast(respInfo, "信息提交失败，请重试");
                }
                break;
            case 36923:
                RefundReasonResponse response = (RefundReasonResponse) parseResponseData(respInfo);
                if (response != null && response.check()) {
                    // Reasons are appended to the list the dialog shares, then the form and bottom
                    // bar are shown.
                    refundReasons.addAll(response.getData());
                    statusView.showContent();
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    // A parsed but failed response shows its message and code; an unparsable one
                    // falls back to the no-network view.
                    String message = "";
                    if (response != null) {
                        message = response.getMsg() + "  " + response.getCode();
                        statusView.showErrorMessage(message);
                    } else {
                        statusView.showNoNetwork();
                    }
                }
                break;
        }
    }

    @Override
    public void onPermissionResult(int requestCode, List<Permission> list, boolean b) {
        // Resumes the action that triggered the request only when the boolean result is true,
        // matching the codes used in showMenuDialog.
        super.onPermissionResult(requestCode, list, b);
        switch (requestCode) {
            case 0x00000065:
                if (b) {
                    ZLJRouter.getInstance().build("/camera/camera")
                            .withBoolean("isVideoEnable", false)
                            .navigateForResult(LeaseRefundActivity.this, requestCodeCamera);
                }
                break;
            case 0x00000066:
                if (b) {
                    openGallery(new Intent());
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestCodeAlbum:
                // The gallery result is a content Uri, resolved to a file path before compression.
                if (resultCode == Activity.RESULT_OK) {
                    Uri pictureUri = data.getData();
                    Logger2.debug(className, "相册pictureUri : " + pictureUri);
                    String picturePath = ShotFileUtils.getPathFromUri(this, pictureUri);
                    // Both picture sources disable the camera config; onDestroy enables it again.
                    CameraConfig.getInstance().setEnabled(false);
                    List<String> pic = new ArrayList<>();
                    pic.add(picturePath);
                    compressAndAddPictures(pic);
                }
                break;
            case requestCodeCamera:
                // The camera screen reports a photo with result code 101 and the path in the
                // "path" extra.
                if (resultCode == 101) {
                    String picturePath = data.getStringExtra("path");
                    Logger2.debug(className, "拍照picturePath : " + picturePath);
                    CameraConfig.getInstance().setEnabled(false);
                    List<String> pic = new ArrayList<>();
                    pic.add(picturePath);
                    compressAndAddPictures(pic);
                }
                break;
        }
    }

    /**
     * The parameter shadows the field, so the callback writes through
     * LeaseRefundActivity.this.pictureList.
     */
    private void compressAndAddPictures(List<String> pictureList) {
        try {
            if (BeanUtils.isEmpty(pictureList)) {
                return;
            }
            // Clearing first disposes any compression still pending from an earlier pick.
            compositeDisposable.clear();
            LuBanUtils.compressImages(LeaseRefundActivity.this,
                    compositeDisposable, pictureList, new LuBanUtils.LuBanRxResultListener() {
                        @Override
                        public void onSuccess(@NonNull List<File> list) {
                            if (BeanUtils.isEmpty(list)) {
                                return;
                            }
                            // Only the first compressed file is checked and inserted, matching the
                            // single path passed in by onActivityResult.
                            if (!isValidImageSize(list.get(0).getAbsolutePath())) {
                                showToast("每张图片不能超过2M哦");
                                return;
                            }
                            //插入到占位符之前
                            LeaseRefundActivity.this.pictureList.add(LeaseRefundActivity.this.pictureList.size() - 1, list.get(0).getAbsolutePath());
                            // Size above three means three pictures plus the placeholder, so the
                            // placeholder is removed to cap the list at three.
                            if (LeaseRefundActivity.this.pictureList.size() > 3) {
                                //已选满三张，移除占位符
                                LeaseRefundActivity.this.pictureList.remove("CHOOSE_PIC_PATH");
                            }
                            picAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable such) {
                            showToast("图片处理失败，请重试");
                        }
                    });
        } catch (Exception such) {
            such.printStackTrace();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The click handling sits between the tracing agent's enter and exit hooks, with the
        // analytics click record just before exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.btn_commit) {
            // A size of one means only the placeholder remains, so the refund is sent without
            // images; otherwise pictures are uploaded and submit follows from the upload callback.
            if (pictureList.size() <= 1) {
                submitRefund(null);
            } else {
                uploadPictures();
            }
        } else if (v.getId() == R.id.cl_reason) {
            showReasonDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void submitRefund(String pictureJsonStr) {
        // The reason is required; both submit and upload stop here with a toast when no reason
        // text is set.
        if (TextUtils.isEmpty(tvReason.getText().toString())) {
            showToast("请选择退款原因");
            return;
        }
        if (presenter != null) {
            HashMap<String, String> params = new ParamsMap();
            params.put("order_no", basicInfo.getOrder_no());
            params.put("token", getUserToken());
            // The tag set in onReasonSelected is the category id; a missing tag becomes an empty
            // string.
            params.put("cate_two_id", StringUtils.emptyIfNull((String) tvReason.getTag()));
            params.put("remark", StringUtils.emptyIfNull(etRemark.getText().toString()));
            params.put("is_authorize", "1");
            // A null JSON string becomes an empty image field when no pictures were chosen.
            params.put("image", StringUtils.emptyIfNull(pictureJsonStr));
            presenter.requestRefundInfo(params, 36922);
        }

    }

    private void loadRefundReasons() {
        if (presenter != null) {
            // Loading state is shown first; the result arrives in the 36923 branches of the
            // callbacks.
            statusView.showLoading();
            HashMap<String, String> params = new ParamsMap();
            params.put("token", getUserToken());
            presenter.getRefundReasons(params, 36923);
        }
    }

    /**
     * 上传图片
     */
    private void uploadPictures() {
        if (TextUtils.isEmpty(tvReason.getText().toString())) {
            showToast("请选择退款原因");
            return;
        }
        if (presenter != null) {
            List<RequestBody> pictureParts = new ArrayList<>();
            //只上传用户选择的图片
            for (String path : pictureList) {
                if (!"CHOOSE_PIC_PATH".equals(path)) {
                    pictureParts.add(buildImagePart(path, "image"));
                }
            }
            presenter.uploadImages(pictureParts, 36921);
        }
    }

    /**
     * Each picture becomes its own multipart form carrying the user token plus the file under
     * keyName, sent as image/jpeg whatever the file's actual format.
     */
    private RequestBody buildImagePart(@NonNull String imagePath, @NonNull String keyName) {
        MediaType MEDIA_TYPE_IMG = MediaType.parse("image/jpeg");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("token", getUserToken());
        File file = new File(imagePath);
        builder.addFormDataPart(keyName, file.getName(), RequestBody.create(MEDIA_TYPE_IMG, file));
        return builder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the camera config disabled when a picture was picked.
        CameraConfig.getInstance().setEnabled(true);
        // Clearing the composite cancels pending compression, so no callback touches the adapter
        // after the screen is destroyed.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }
    }

    /**
     * Accepts only an existing regular file strictly under 2 * 1024 * 1024 = 2097152 bytes; a file
     * of exactly 2097152 bytes is rejected.
     */
    private boolean isValidImageSize(String path) {
        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            return false;
        }
        long length = file.length();
        if (length < 1024 * 1024 * 2) {
            return true;
        }
        return false;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Lifecycle overrides below wrap the superclass call with the tracing agent's begin and
        // end hooks and add no behaviour of their own.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        NBSAppInstrumentation.activityCreateEndIns();

    }

    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
