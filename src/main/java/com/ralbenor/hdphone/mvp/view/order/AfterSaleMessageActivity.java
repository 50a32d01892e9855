/*
 * Collects an after-sale request for an order: a reason picked from a list passed in the launching
 * intent, an optional remark, and up to three voucher photos from the camera or gallery. Unless
 * the order is flagged as a part, it also asks whether the ID and power-on password will be
 * released, or else takes the account and both passwords. initData2 reads the intent extras and
 * then dereferences the views, so it relies on initView2 having already run findViews. On submit,
 * checkAndSubmit validates the form and checks login, then either uploads the photos first or
 * commits directly. The presenter reports back through request ids that the response callbacks
 * switch on: upload success feeds the returned image list into the commit, and commit success
 * opens the success screen, posts a close event and finishes.
 */
package com.ralbenor.hdphone.mvp.view.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.CopyOfPhotoListAdapter;
import com.ralbenor.hdphone.dialog.GetImageDialog;
import com.ralbenor.hdphone.dialog.ServiceTypeDialog;
import com.ralbenor.hdphone.mvp.contract.order.AfterSaleMessageContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.UploadBean;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleCommitBean;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleNextStepBean;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleSubmitMessageBean;
import com.ralbenor.hdphone.mvp.presenter.order.AfterSaleMessagePresenterImpl;
import com.ralbenor.hdphone.mvp.utils.HighLightKeyWordUtil;
import com.ralbenor.hdphone.mvp.utils.LuBanUtils;
import com.ralbenor.hdphone.utils.GifSizeFilter;
import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.hdphone.view.MyGridView;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.StringUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The lifecycle overrides at the end of the class wrap the superclass calls with instrumentation
 * hooks. Presenter creation, view lookup, click binding, toasts and the request callbacks below
 * all plug into the MVP base activity and its view contract.
 */
@NBSInstrumented
public class AfterSaleMessageActivity extends BaseMvpActivity<AfterSaleMessagePresenterImpl> implements AfterSaleMessageContract.AfterSaleMessageView {
    private String title = "";
    private TitleBar titleBar;
    private LinearLayout bottomLayout;
    private TextView tvHintRight;
    private TextView tvSubmit;
    private ScrollView scrollView;
    private View lineOne;
    private RelativeLayout repairLayout;
    private TextView star;
    private TextView repairName;
    private TextView repairType;
    private ImageView arrowImage;
    private View lineTwo;
    private TextView tvRemark;
    private EditText remarkEdit;
    private EditText openPasswordEdit;
    private EditText appPasswordEdit;
    private View lineThree;
    private TextView tvRelieve;
    private LinearLayout checkRelieveLayout;
    private ImageView leftCheckIcon;
    private ImageView rightCheckIcon;
    private TextView tvLeftType;
    private TextView tvRightType;
    private View lineFour;
    private TextView tvVoucher;
    private TextView tvVoucherRemark;
    private LinearLayout imageLayout;
    private TextView tvDetailThree;
    private TextView tvDetailOne;
    private TextView tvDetailFour;
    private MyGridView photoGridView;
    private LinearLayout openPasswordLayout;
    private LinearLayout openIdLayout;
    /**
     * Reason names from the intent. When this is null no reason dialog is built, so the reason
     * field can never be filled and checkAndSubmit stops at its first check.
     */
    private ArrayList<String> reasonList;
    /**
     * Local paths of compressed voucher images. The grid adapter shows this same list object, and
     * its remove callback edits it in place. Its size drives the three-photo limits, and its
     * entries are what gets uploaded.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    private ServiceTypeDialog serviceTypeDialog;
    private CopyOfPhotoListAdapter photoAdapter;
    /**
     * Folder for compressed images, chosen in setupViews. openCamera builds its own local folder
     * for the raw capture, and onActivityResult writes the compressed copies here.
     */
    private String cacheDir;
    /**
     * Target file handed to the camera intent. onActivityResult checks that it exists before
     * compressing it, or deletes it if the capture was cancelled.
     */
    private File captureFile;
    private GetImageDialog imageDialog;
    private ImageView takePhoneIcon;
    /**
     * Created in readIntentExtras. It is cleared before each gallery compression and again on
     * destroy, so only the latest batch can deliver results.
     */
    private CompositeDisposable disposables;
    private String warningInfo;
    /**
     * The string "1" hides the release section, skips its validation and leaves the password
     * fields out of the commit. Any other value, including null, shows the section.
     */
    private String isPart;
    /**
     * Null until one of the two icons is tapped, then "checktrue" (left) or "checkfalse" (right).
     * Only "checkfalse" requires and sends the account and password fields.
     */
    private String checkResult;
    private String inputBoxRemarks;
    private String cause;
    private String type;
    private String orderNo;
    private LinearLayout icloudLayout;
    private TextView tvHintLeft;
    private EditText icloudAccountEdit;

    /**
     * Returns true only when external storage reports the mounted state. openCamera refuses to
     * take a photo otherwise.
     */
    public static boolean isSdCardMounted() {
        return TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acticity_after_sale_message;
    }

    /**
     * Binds every view field. Two ids come from other modules' R classes, and two lookups go
     * through the base findView with a cast. Nothing else may touch these fields before this runs.
     */
    private void findViews() {
        titleBar = findViewById(com.ixlelor.fql_pay.R.id.title_bar);
        bottomLayout = findViewById(com.lanmetra.module_repair.R.id.ll_bottom);
        openPasswordLayout = findViewById(R.id.ll_open_password);
        icloudLayout = (LinearLayout) findView(R.id.ll_icloud_acount);
        openIdLayout = findViewById(R.id.ll_open_id);
        tvHintLeft = findViewById(R.id.tv_hint_left);
        tvHintRight = findViewById(R.id.tv_hint_right);
        tvSubmit = findViewById(R.id.tv_submit);
        scrollView = findViewById(R.id.scrollView);
        lineOne = findViewById(R.id.line_one);
        repairLayout = findViewById(R.id.rl_repair);
        star = findViewById(R.id.star);
        repairName = findViewById(R.id.repair_name);
        repairType = findViewById(R.id.repair_type);
        arrowImage = findViewById(R.id.arrow);
        lineTwo = findViewById(R.id.line_two);
        tvRemark = findViewById(R.id.tv_remark);
        remarkEdit = findViewById(R.id.et_remark);
        openPasswordEdit = findViewById(R.id.et_open_psw);
        appPasswordEdit = findViewById(R.id.et_open_id);
        lineThree = findViewById(R.id.line_three);
        tvRelieve = findViewById(R.id.tv_relieve);
        checkRelieveLayout = findViewById(R.id.ll_check_relieve);
        leftCheckIcon = findViewById(R.id.iv_left_check);
        tvLeftType = findViewById(R.id.tv_left_type);
        rightCheckIcon = findViewById(R.id.iv_right_check);
        takePhoneIcon = findViewById(R.id.iv_take_phone);
        tvRightType = findViewById(R.id.tv_right_type);
        lineFour = findViewById(R.id.line_four);
        tvVoucher = findViewById(R.id.tv_voucher);
        tvVoucherRemark = findViewById(R.id.tv_voucher_remark);
        imageLayout = findViewById(R.id.ll_image);
        tvDetailThree = findViewById(R.id.tv_detail_three);
        tvDetailOne = findViewById(R.id.tv_detail_one);
        tvDetailFour = findViewById(R.id.tv_detail_four);
        photoGridView = findViewById(R.id.gridView);
        icloudAccountEdit = (EditText) findView(R.id.et_icloud_acount);
    }

    /**
     * Creates the presenter. uploadPhotos guards against it being null, but submitAfterSale calls
     * it directly.
     */
    @Override
    public void initListener() {
        presenter = new AfterSaleMessagePresenterImpl(this);
    }

    /**
     * Extras must be read first, because initView reads isPart and setupViews reads title, cause,
     * warningInfo, inputBoxRemarks and reasonList.
     */
    @Override
    public void initData2() {
        readIntentExtras();
        initView();
        setupViews();
    }

    @Override
    public void initView2() {
        StatusBarUtils.applyStatusBarStyle(this);
        findViews();
    }

    @Override
    public void initRequest() {
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    /**
     * An event with code 28673 and the string "true" closes this screen. This activity posts
     * exactly that event itself after a successful commit.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // 关闭页面
        if (event.code == 28673) {
            if (TextUtils.equals((String) event.data, "true")) {
                finish();
            }
        }
    }

    /**
     * Shows the release section for anything but "1". Hidden views stay hidden, because nothing
     * else here changes them.
     */
    private void initView() {
        if (TextUtils.equals(isPart, "1")) {
            lineThree.setVisibility(View.GONE);
            tvRelieve.setVisibility(View.GONE);
            checkRelieveLayout.setVisibility(View.GONE);
        } else {
            lineThree.setVisibility(View.VISIBLE);
            tvRelieve.setVisibility(View.VISIBLE);
            checkRelieveLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the whole form once the extras are known. The reason label and hint embed cause; for
     * example, a cause of "换货" gives "换货原因" and "请选择换货原因". The reason dialog and image dialog are
     * each created only if still null.
     */
    private void setupViews() {
        //判断SD卡是否挂载
        if (TextUtils.equals(android.os.Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
            cacheDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "HDPhoneCache" + File.separator;
        } else {
            cacheDir = getCacheDir().getAbsolutePath();
        }
        tvDetailFour.setText(HighLightKeyWordUtil.highLightKeyWord(ContextCompat.getColor(this, R.color.dialog_sure_color), "注：换机时效以寄出物流时间为准。", "注"));
        tvDetailOne.setText(warningInfo);
        repairName.setText(cause + "原因");
        repairType.setHint("请选择" + cause + "原因");
        titleBar.setTitle(title);
        titleBar.setTitleSize(getResources().getDimension(R.dimen.text_size_18));
        titleBar.setTitleColor(ContextCompat.getColor(this, R.color.text_color));
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType type) {
                switch (type) {
                    case BACK:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        remarkEdit.setHint(TextUtils.isEmpty(inputBoxRemarks) ? "请您输入备注信息" : inputBoxRemarks);
        // The dialog is built only when reasons arrived, and picking an item writes its "name"
        // entry into the reason field that checkAndSubmit requires.
        if (reasonList != null && serviceTypeDialog == null) {
            serviceTypeDialog = new ServiceTypeDialog(this, cause, reasonList, new ServiceTypeDialog.OnClick() {
                @Override
                public void onItemSelected(Map<String, String> map) {
                    repairType.setText(map.get("name"));
                }
            });
        }
        if (imageDialog == null) {
            imageDialog = new GetImageDialog(this, new GetImageDialog.GetImageCallback() {
                @Override
                public void onCameraClick() {
                    // The camera needs all three permissions. Any that are missing are requested
                    // under id 101, and onPermissionResult reopens the camera once they are all
                    // granted.
                    if (hasPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                        openCamera();
                    } else {
                        String[] permissions = getDeniedPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
                        requestPermissionsLegacy(101, permissions);
                    }
                }

                @Override
                public void onAlbumClick() {
                    if (hasPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        // Asks the picker for the remaining slots. With one photo it allows 3 - 1
                        // = 2; with three it passes 0, and openImagePicker returns at once.
                        if (photoPaths.size() <= 3) {
                            openImagePicker(3 - photoPaths.size());
                        }
                    } else {
                        String[] permissions = getDeniedPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                        requestPermissionsLegacy(102, permissions);
                    }
                }
            });
        }
        bindClickById(R.id.repair_type, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (serviceTypeDialog != null && !serviceTypeDialog.isShowing()) {
                    serviceTypeDialog.show();
                }
            }
        });
        // Choosing "released" hides the account and password inputs and their divider.
        // checkAndSubmit then skips those fields, and submitAfterSale does not send them.
        leftCheckIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                checkResult = "checktrue";
                leftCheckIcon.setImageResource(R.drawable.sale_message_checked);
                rightCheckIcon.setImageResource(R.drawable.sale_message_unchecked);
                openIdLayout.setVisibility(View.GONE);
                openPasswordLayout.setVisibility(View.GONE);
                icloudLayout.setVisibility(View.GONE);
                lineFour.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Choosing "not released" shows the account, power-on password and app password inputs.
        // All three must then be non-blank to submit.
        rightCheckIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                checkResult = "checkfalse";
                leftCheckIcon.setImageResource(R.drawable.sale_message_unchecked);
                rightCheckIcon.setImageResource(R.drawable.sale_message_checked);
                openIdLayout.setVisibility(View.VISIBLE);
                openPasswordLayout.setVisibility(View.VISIBLE);
                icloudLayout.setVisibility(View.VISIBLE);
                lineFour.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        bindClickById(R.id.iv_take_phone, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The source dialog opens only while fewer than three photos are held. With three,
                // a size above 2 shows the limit toast instead.
                if (photoPaths.size() > 2) {
                    showToast("最多上传三张凭证");
                } else {
                    if (imageDialog != null && !imageDialog.isShowing()) {
                        imageDialog.show();
                    }
                }
            }
        });
        bindClickById(R.id.tv_hint_right, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens customer service for the current user id under this screen's entrance key.
                String params = new CustomerParams().setUserId(getUserId2()).toJson();
                CustomerHelper.getInstance().startCustomer(AfterSaleMessageActivity.this, "zlj_entrance_after_sale_message", params, null);
            }
        });
        bindClickById(R.id.tv_submit, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                checkAndSubmit();
            }
        });
        // Tapping a photo removes the first entry with that path from the shared list and
        // refreshes the grid.
        photoAdapter = new CopyOfPhotoListAdapter(photoPaths, this, new CopyOfPhotoListAdapter.PhotoClick() {
            @Override
            public void onPhotoClick(String path) {
                photoPaths.remove(path);
                photoAdapter.notifyDataSetChanged();
            }
        });
        photoGridView.setAdapter(photoAdapter);
    }

    /**
     * Checks run in a fixed order, and the first failure toasts and returns. First the reason,
     * then (unless isPart is "1") the release choice, and for "checkfalse" all three inputs. For
     * example, choosing "not released" with an empty account stops at that check. Login is checked
     * only after the form passes.
     */
    public void checkAndSubmit() {
        if (TextUtils.isEmpty(repairType.getText().toString().trim())) {
            showToast("还有带星选项未选,请选择" + cause + "原因");
            return;
        }
        if (!TextUtils.equals(isPart, "1")) {
            if (TextUtils.isEmpty(checkResult)) {
                showToast("还有带星选项未选,请确认手机寄出前解除您的ID和开机密码");
                return;
            } else if (TextUtils.equals(checkResult, "checkfalse")) {
                if (TextUtils.isEmpty(openPasswordEdit.getText().toString().trim())
                        || TextUtils.isEmpty(appPasswordEdit.getText().toString().trim())
                        || TextUtils.isEmpty(icloudAccountEdit.getText().toString().trim())) {
                    showToast("请输入您的ID账号信息和开机密码");
                    return;
                }
            }
        }
        if (!UserInfoHelper.checkIsLogin()) {
            Logger2.debug(className, "the user is not login");
            LoginManager.getInstance().loginDialog(this);
            return;
        }
        // With photos, the commit is deferred until the upload succeeds in handleImageData.
        // Without photos, it goes out at once with no image list.
        if (!BeanUtils.isEmpty(photoPaths)) {
            uploadPhotos();
            return;
        } else {
            submitAfterSale(null);
        }
    }

    /**
     * Builds one multipart body per non-empty path and sends them together in a single presenter
     * call under id 102421. onResponseSuccess routes that id to handleImageData.
     */
    private void uploadPhotos() {
        if (presenter == null) return;
        List<RequestBody> uploadList = new ArrayList<>();
        for (String localTempImgDir : photoPaths) {
            if (!BeanUtils.isEmpty(localTempImgDir)) {
                uploadList.add(buildUploadBody(localTempImgDir, "image"));
            }
        }
        presenter.uploadImages(uploadList, 102421);
    }

    /**
     * Each body is a form carrying the user token and one file part under fileKey. The part uses
     * the file's own name and is declared image/jpeg whatever the file actually holds.
     */
    private RequestBody buildUploadBody(@NonNull String localImgDir, @NonNull String fileKey) {
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpeg");
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);

        /*添加其他参数*/
        requestBody.addFormDataPart("token", getUserToken());

        /*添加文件*/
        File file = new File(localImgDir);
        requestBody.addFormDataPart(fileKey, file.getName(), RequestBody.create(MEDIA_TYPE_JPG, file));
        return requestBody.build();
    }

    /**
     * Commits only when the upload response carries a non-empty image list, passing that list as
     * JSON. Any other successful response ends here with no commit and no message.
     */
    private void handleImageData(RespInfo respInfo) {
        UploadBean uploadBean = (UploadBean) parseResponseData(respInfo);
        if (uploadBean != null && uploadBean.getData() != null && !BeanUtils.isEmpty(uploadBean.getData().getImage())) {
            Logger2.debug(className, "handleImageData --> " + uploadBean.getData().getImage());
            submitAfterSale(JsonUtils.toJson(uploadBean.getData().getImage()));
        }
    }

    /**
     * The order number, type and trimmed reason are always sent. Password fields are added only
     * when the section is shown and "checkfalse" is chosen, the remark only when non-blank, and
     * images_json only when an image list is given. The result returns under id 102405.
     */
    private void submitAfterSale(String imageList) {
        Map<String, String> params = new HashMap<>(6);
        params.put("token", getUserToken());
        params.put("order_no", orderNo);
        params.put("type", type);
        params.put("reason", repairType.getText().toString().trim());
        if (!TextUtils.equals(isPart, "1")) {
            if (TextUtils.equals(checkResult, "checkfalse")) {
                params.put("open_password", openPasswordEdit.getText().toString().trim());
                params.put("app_password", appPasswordEdit.getText().toString().trim());
                params.put("icloud_account", icloudAccountEdit.getText().toString().trim());
            }
        }
        if (!TextUtils.isEmpty(remarkEdit.getText().toString().trim())) {
            params.put("user_remark", remarkEdit.getText().toString().trim());
        }
        if (!BeanUtils.isEmpty(imageList)) {
            params.put("images_json", StringUtils.toSafeString(imageList));
        }
        presenter.commitAfterSale(params, 102405);
    }

    /**
     * Routes each successful response by request id. On commit success, jumpToSubmitSucceed
     * finishes this screen before the close event is posted.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case 102421: // 上传凭证
                handleImageData(respInfo);
                break;
            case 102405: // 提交售后申请
                AfterSaleSubmitMessageBean messageSubmitBean = (AfterSaleSubmitMessageBean) parseResponseData(respInfo);
                if (messageSubmitBean != null && messageSubmitBean.getData() != null) {
                    jumpToSubmitSucceed(messageSubmitBean.getData().getDescribe(), messageSubmitBean.getData().getAfter_id());
                    postEvent(createEvent("true", 28673));
                }
                break;
            case 102406: // 获取售后申请下一步页面参数
                // Copies the current form and the returned step data into a serializable bean. It
                // then opens the send-back screen with the bean under "after_sale_commit_bean".
                AfterSaleNextStepBean afterSaleNextStepBean = (AfterSaleNextStepBean) parseResponseData(respInfo);
                AfterSaleCommitBean afterSaleCommitBean = new AfterSaleCommitBean();
                afterSaleCommitBean.setOrder_no(orderNo);
                afterSaleCommitBean.setType(type);
                afterSaleCommitBean.setReason(repairType.getText().toString().trim());
                afterSaleCommitBean.setIs_check_result(checkResult);
                afterSaleCommitBean.setOpen_password(openPasswordEdit.getText().toString().trim());
                afterSaleCommitBean.setApp_password(appPasswordEdit.getText().toString().trim());
                afterSaleCommitBean.setUser_remark(remarkEdit.getText().toString().trim());
                afterSaleCommitBean.setPhone_image_list(photoPaths);
                afterSaleCommitBean.setStep_bean(afterSaleNextStepBean);
                Bundle bundle = new Bundle();
                bundle.putSerializable("after_sale_commit_bean", afterSaleCommitBean);
                startActivitySafely(CustomerSendBackActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Each request id gets its own error toast. Ids not listed show nothing.
     */
    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case 102421: // 上传凭证
                showResponseErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
                break;
            case 102405: // 提交售后申请
                showResponseErrorToast(respInfo, "提交失败啦");
                break;
            case 102406: // 获取售后申请下一步页面参数
                showToast("获取信息失败, 请点击重试~");
                break;
            default:
                break;
        }
    }

    /**
     * Shows the server's message for the three known request ids.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case 102405: // 提交售后申请
                showHttpError(respInfo);
                break;
            case 102406: // 获取售后申请下一步页面参数
                showToast(respInfo.getBusinessMsg());
                break;
            case 102421: // 上传凭证
                showHttpError(respInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Only the commit and next-step requests show a network toast here. The upload id falls
     * through to nothing.
     */
    @Override
    public void onRequestEnd(int taskId) {
        switch (taskId) {
            case 102405: // 提交售后申请
                showNetworkUnreachableToast();
                break;
            case 102406: // 获取售后申请下一步页面参数
                showToast("网络异常, 请重试~");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestStart(int taskId) {

    }

    /**
     * Only a cancelled commit tells the user.
     */
    @Override
    public void onCancelled(int taskId) {
        switch (taskId) {
            case 102405: // 提交售后申请
                showToast("提交已取消~");
                break;
            default:
                break;
        }
    }

    /**
     * With no intent every extra stays null, so the release section shows and the reason dialog is
     * never built. The disposable container is created either way.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            reasonList = intent.getStringArrayListExtra("aftersale_reason");
            warningInfo = intent.getStringExtra("warning_info");
            inputBoxRemarks = intent.getStringExtra("input_box_remarks");
            isPart = intent.getStringExtra("is_part");
            title = intent.getStringExtra("title");
            cause = intent.getStringExtra("cause");
            type = intent.getStringExtra("type");
            orderNo = intent.getStringExtra("order_no");
        }
        disposables = new CompositeDisposable();
    }

    /**
     * Hands the server's description and after-sale id to the success screen, then finishes this
     * one.
     */
    private void jumpToSubmitSucceed(String describe, String afterId) {
        Bundle bundle = new Bundle();
        bundle.putString("describe", describe);
        bundle.putString("after_id", afterId);
        startActivitySafely(AfterSaleSubmitSucceedActivity.class, bundle);
        finish();
    }

    /**
     * 多图选择
     */
    private void openImagePicker(int maxCount) {
        // Opens the gallery picker for images only, with numbered selection, no in-picker camera
        // and at most maxCount picks. The size filter and original-size limits are applied, and
        // the result returns to onActivityResult under request code 102. A count of zero or less
        // opens nothing.
        if (maxCount <= 0) return;
        /*打开选择器*/
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.ralbenor.hdphone.fileprovider"))
                .maxSelectable(maxCount)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> stringList) {
                        Logger2.info("onSelected", "onSelected: pathList=" + stringList);
                    }
                }).originalEnable(true)
                .maxOriginalSize(10).setOnCheckedListener(new OnCheckedListener() {
            @Override
            public void onCheck(boolean isChecked) {
                Logger2.info("isChecked", "onCheck: isChecked=" + isChecked);
            }
        }).forResult(102);
    }

    /**
     * Writes the raw photo to a timestamped .jpg, for example a path ending in 1700000000000.jpg,
     * after creating its parent folder. It then launches the system camera with that file as
     * output under request code 1. Any failure building the URI or starting the camera shows a
     * toast instead.
     */
    private void openCamera() {
        if (!isSdCardMounted()) {
            showToast("SD卡不存在，不能拍照");
            return;
        }
        String userImagePath = "";
        String cacheDir = "";
        //判断SD卡是否挂载
        if (TextUtils.equals(android.os.Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
            cacheDir = Environment.getExternalStorageDirectory().getPath() + "/HDPhoneCache/";
            userImagePath = cacheDir;
        } else {
            cacheDir = getCacheDir().getAbsolutePath();
            userImagePath = cacheDir;
        }
        captureFile = new File(userImagePath + System.currentTimeMillis() + ".jpg");
        captureFile.getParentFile().mkdirs();
        try {
            Uri uri = getPhotoUri(AfterSaleMessageActivity.this, captureFile);
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("无法打开相机");
        }
    }

    //图片uri根据系统版本获取，7.0及以上使用FileProvider
    public Uri getPhotoUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Each branch appends compressed copies to photoPaths and refreshes the grid only when the
     * list is non-empty. The camera and legacy branches compress synchronously into cacheDir,
     * creating it if needed. The picker branch compresses asynchronously.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0: //相册回传
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // Reads the chosen paths from the "dataList" extra. A failure partway through
                    // keeps the images already added and only logs the exception.
                    ArrayList<String> paths = (ArrayList<String>) bundle.getSerializable("dataList");
                    if (paths != null) {
                        try {
                            File file = new File(cacheDir);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            for (int i = 0; i < paths.size(); i++) {
                                File mFile = new File(paths.get(i));
                                String path = PictureUtil.compressImage(this.getApplicationContext(), mFile, cacheDir, 80, false);
                                this.photoPaths.add(path);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (photoPaths.size() > 0) {
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 1: //相机回传
                // A capture with no file on disk is ignored. A cancelled capture deletes the raw
                // file, so nothing is added.
                if (captureFile != null && captureFile.exists()) {
                    if (resultCode == RESULT_OK) {
                        try {
                            File file = new File(cacheDir);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            String path = PictureUtil.compressImage(this.getApplicationContext(), this.captureFile, cacheDir, 80, true);
                            this.photoPaths.add(path);
                        } catch (FileNotFoundException e) {
                            showToast("文件不存在");
                        }
                        if (photoPaths.size() > 0) {
                            photoAdapter.notifyDataSetChanged();
                        }
                    } else {
                        captureFile.delete();
                    }
                }
                break;
            case 102: //图片选择回传
                if (resultCode == RESULT_OK) {
                    // 图片选择结果回调
                    List<Uri> mUriList = Matisse.obtainResult(data);
                    List<String> mPathList = Matisse.obtainPathResult(data);
                    // 打印选择图片的信息
                    for (Uri uri : mUriList) {
                        Logger2.debug(className, "uriList-->" + uri.toString());
                    }
                    for (String path : mPathList) {
                        Logger2.debug(className, "stringList-->" + path);
                    }

                    // Clearing first disposes any earlier compression still running, so only this
                    // batch's results are appended.
                    disposables.clear();
                    LuBanUtils.compressList(this, disposables, mPathList, new LuBanUtils.LuBanRxResultListener() {
                        @Override
                        public void onSuccess(@NonNull List<File> files) {
                            /*进行图片压缩完成后的回调操作*/
                            List<String> absolutePathList = new ArrayList<>();
                            for (File f : files) {
                                absolutePathList.add(f.getAbsolutePath());
                            }
                            photoPaths.addAll(absolutePathList);
                            if (photoPaths.size() > 0) {
                                photoAdapter.notifyDataSetChanged();
                            }
                        }

                        // A compression failure adds nothing and tells the user.
                        @Override
                        public void onError(Throwable throwable) {
                            /*进行图片压缩失败后的回调操作*/
                            showToast("图片压缩失败");
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Disposing pending compression stops its success callback from appending to photoPaths after
     * the screen is gone. Nulling the field keeps a second destroy from touching it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
    }

    /**
     * Ids 101 and 102 come from the image dialog's permission requests. Only a full grant
     * continues, and the gallery path applies the same three-photo arithmetic as onAlbumClick.
     */
    @Override
    public void onPermissionResult(int requestId, List<Permission> permissionNames, boolean isAllGranted) {
        super.onPermissionResult(requestId, permissionNames, isAllGranted);
        switch (requestId) {
            case 101:
                if (isAllGranted) {
                    openCamera();
                }
                break;
            case 102:
                if (isAllGranted) {
                    if (photoPaths.size() <= 3) {
                        openImagePicker(3 - photoPaths.size());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The lifecycle overrides keep the base behaviour and add tracing calls around each superclass
     * call.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
