/*
 * Builds a review form for one ordered product, lets the user attach up to nine compressed photos
 * or a single video, and publishes the review. The form is held in the items list, which addItems
 * fills in a fixed order and EvaluateReleaseAdapter renders; most methods reach rows by hard-coded
 * positions, so that order is shared state. Photos come from the gallery, the camera page or the
 * quick-pictures page, the last of which answers through an RxBus event; all three paths pass
 * through compressImages before they reach row 1. On commit, validateAndSubmit checks the form and
 * uploads the media, and the upload response leads to submitReview, which publishes the review
 * with the returned file references. Every presenter call carries a request id, and the id routes
 * its response: 24577 image upload, 24578 video upload, 24579 publish, 24580 labels.
 */
package com.ralbenor.hdphone.mvp.view.evaluate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import sylatec.com.playerlibrary.common.AspectRatio;

import com.ralbenor.hdphone.R;
import com.ralbenor.module_content.mvp.view.home.activity.CameraActivity;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.mvp.bean.multiple.evaluate.EvaluateReleaseMultipleItem;
import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateReleaseContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateLabelBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateReleaseBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateReleaseSuccessBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.UploadBean;
import com.ralbenor.hdphone.mvp.presenter.evaluate.EvaluateReleasePresenterImpl;
import com.ralbenor.hdphone.mvp.utils.LuBanUtils;
import com.ralbenor.hdphone.mvp.view.dialog.CancelSendEvaluateDialog;
import com.ralbenor.hdphone.mvp.view.dialog.MenuDialog;
import com.ralbenor.module_lease.entity.MenuItemInfo;
import com.ralbenor.hdphone.mvp.view.evaluate.adapter.EvaluateReleaseAdapter;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.hdphone.record.tools.FileUtil;
import com.ralbenor.hdphone.utils.Constants;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.welbelix.shot.util.ShotFileUtils;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.ralsavex.zpm.ZPMPage;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 评价晒单发布类
 */
@PageInfo(id = 10063,name = "发布晒单页")
@NBSInstrumented
@ZPMPage(id = "X3480", level = 1)
public class EvaluateReleaseActivity extends BaseMvpActivity<EvaluateReleasePresenterImpl>
        implements EvaluateReleaseContract.IEvaluateReleaseView {
    private RecyclerView recyclerView;
    private TextView commitView;
    private EvaluateReleaseAdapter releaseAdapter;
    /**
     * Row models in the order addItems creates them: 0 product, 1 images plus text and labels, 2
     * the row whose anonymity and share flags are read, 3 to 5 the describe, attitude and
     * logistics ratings. validateAndSubmit, onBackRequested and the image methods read rows by
     * these numbers, so a reorder here breaks them.
     */
    private List<EvaluateReleaseMultipleItem> items = new ArrayList<>();
    private String productName;
    private String productAttr;
    private String mainPic;
    private String orderNo;//订单号
    private String productId;
    private String productType;
    /**
     * Read from row 1's bean by validateAndSubmit and also overwritten by getMaxImageCount.
     * submitReview sends it, and handleSubmitSuccess puts it in tracking data.
     */
    private String content;//描述内容
    private String anonymousFlag;//匿名评价 标识
    /**
     * Set in validateAndSubmit in the order describe, attitude, logistics, with the values taken
     * from rows 3, 4 and 5.
     */
    private String scoreList;//描述得分，逗号分隔
    /**
     * Assigned only by collectSelectedLabels, so it stays null until a label is clicked.
     * submitReview then sends an empty string in its place.
     */
    private String tagStr;//标签列表
    /**
     * Holds "1" or "0", copied from the share flag each time setShare runs, and sent as sync_sns.
     */
    private String syncSnsFlag = "0";//同步分享

    private MenuDialog menuDialog;
    private List<MenuItemInfo> menuItems = new ArrayList<>();
    private CancelSendEvaluateDialog cancelDialog;//取消编辑弹窗
    private TitleBar titleBar;

    /**
     * These codes must match the ones given to the MenuItemInfo entries in addMenuItems. The
     * request codes in the trailing notes are the permission request codes that onMenuItemClick
     * uses.
     */
    private final String menuCodeAlbum = "1";//从相册中选取 requestCode=102
    private final String menuCodeCamera = "2";//拍摄(拍照或小视频) requestCode=101
    private final String menuCodeLimit = "3";//最多可传9张图片

    /**
     * Created in readIntentExtras, cleared before each compression batch, and cleared and nulled
     * in onDestroy.
     */
    private CompositeDisposable disposables;//图片压缩任务

    private final int mediaTypeImage = 1;//图片
    private final int mediaTypeVideo = 2;//视频
    /**
     * Stores the id returned by the last publishEvaluate call, which submitReview checks before it
     * publishes again.
     */
    private int lastRequestId = 0;

    /**
     * Flips the anonymity flag on the tapped row and redraws only that row. A position outside the
     * list is ignored.
     */
    private void toggleAnonymity(int position) {
        if (BeanUtils.containIndex(items, position)) {
            EvaluateReleaseBean evaluateReleaseBean = items.get(position).
                    getEvaluateReleaseBean();
            evaluateReleaseBean.setAnonymity(!evaluateReleaseBean.isAnonymity());
            releaseAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Compresses the chosen local images and inserts the results at the front of row 1's image
     * list, ahead of the two placeholder entries. Exceptions thrown while starting are printed and
     * swallowed, so a bad path leaves the list unchanged.
     */
    private void compressImages(List<String> selectList) {
        try {
            // An empty selection returns at once. This matters for quick pictures, where
            // filterExistingPaths can drop every path.
            if (BeanUtils.isEmpty(selectList)) return;
            // Disposes any batch still running, so a slower earlier batch cannot add its files
            // after this one.
            disposables.clear();
            LuBanUtils.compressListWithSize(this, disposables,
                    selectList, 80,
                    new LuBanUtils.LuBanRxResultListener() {

                        @Override
                        public void onSuccess(@NonNull List<File> imageFiles) {
                            // A compression failure reaches the empty onError below, and an empty
                            // result returns here, so in both cases the list and the screen stay
                            // as they were.
                            if (BeanUtils.isEmpty(imageFiles)) return;
                            //描述图片处理
                            if (BeanUtils.containIndex(items, 1)) {
                                List<EvaluateReleaseBean.SendEvaluateImageBean> dataList = items.get(1)
                                        .getEvaluateReleaseBean().getEvaluate_image();
                                // Each file goes in at index 0, so a batch ends up in reverse
                                // order. For files A then B, the list becomes B, A, followed by
                                // the old entries.
                                for (File imageFile : imageFiles) {
                                    EvaluateReleaseBean.SendEvaluateImageBean sendEvaluateImageBean = new
                                            EvaluateReleaseBean.SendEvaluateImageBean();
                                    sendEvaluateImageBean.setImagePath(imageFile.getAbsolutePath());
                                    sendEvaluateImageBean.setDefaultImage(false);
                                    dataList.add(0, sendEvaluateImageBean);
                                }
                                //已满9张图片时移除末尾的两个默认占位项
                                if (dataList.size() == 11) {
                                    dataList.remove(dataList.size() - 1);
                                    dataList.remove(dataList.size() - 1);
                                } else {
                                    if (BeanUtils.containIndex(dataList, dataList.size() - 2)) {
                                        // The add placeholder sits at size - 2 and gets the count
                                        // of real images. For example, 3 images plus 2
                                        // placeholders is size 5, so index 3 gets allCount 3.
                                        dataList.get(dataList.size() - 2).setAllCount(dataList.size() - 2);
                                    }
                                }
                                // Only row 1 is redrawn, because only its list changed.
                                releaseAdapter.notifyItemChanged(1);
                            }
                        }

                        // Failures are ignored without a message.
                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param reCancelShare 不可提交时是否先调用 onCancelShare
     */
    private void setShare(int position, Boolean isShare, boolean reCancelShare) {
        // Sets the share flag on the row at position and mirrors it into syncSnsFlag. A null
        // isShare toggles the flag; true or false sets it. When the adapter reports it cannot
        // submit, the flag is forced to false whatever was asked.
        if (BeanUtils.containIndex(items, position)) {
            EvaluateReleaseBean shareBean = items.get(position).getEvaluateReleaseBean();
            if (releaseAdapter.canSubmit()) {
                if (isShare == null) {
                    shareBean.setShare(!shareBean.isShare());
                } else {
                    shareBean.setShare(isShare);
                }
            } else {
                // Only the "share" tap passes reCancelShare as true, so only that path calls
                // onCancelShare before the flag is cleared.
                if (reCancelShare) {
                    onCancelShare();
                    shareBean.setShare(false);
                } else {
                    shareBean.setShare(false);
                }
            }
            // This runs after both branches, so syncSnsFlag always matches the final flag,
            // including the forced false.
            syncSnsFlag = shareBean.isShare() == true ? "1" : "0";
            // RecyclerView throws IllegalStateException if notified while it computes layout, so
            // in that case the refresh is posted to run afterwards. Both branches refresh row 2,
            // whatever position was passed in.
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(this::refreshShareItem);
            } else {
                releaseAdapter.notifyItemChanged(2);
            }
        }
    }

    private void onCancelShare() {
    }

    /**
     * Turns row 1 into a single video entry. It only does so when the list holds nothing but the
     * two placeholders, which means no photos have been added.
     */
    private void replaceWithVideo(String selectListPath) {
        if (BeanUtils.containIndex(items, 1)) {
            List<EvaluateReleaseBean.SendEvaluateImageBean> dataList = items.get(1).getEvaluateReleaseBean()
                    .getEvaluate_image();
            // When photos are already present the video path is dropped without a message. When
            // the video is accepted, the placeholders are cleared too, so no further media can be
            // added until removeImage brings them back.
            if (dataList.size() == 2) {
                dataList.clear();
                EvaluateReleaseBean.SendEvaluateImageBean sendEvaluateImageBean = new
                        EvaluateReleaseBean.SendEvaluateImageBean();
                sendEvaluateImageBean.setImagePath(selectListPath);
                sendEvaluateImageBean.setDefaultImage(false);
                sendEvaluateImageBean.setVideo(true);
                dataList.add(sendEvaluateImageBean);
                releaseAdapter.notifyItemChanged(1);
            }
        }
    }

    /**
     * The call order fixes the row positions that the rest of the class indexes by number:
     * product, images, content, then three ratings.
     */
    public void addItems() {
        addProductItem();
        addImageItem();
        addContentItem();
        addStarItems();
    }

    /**
     * Row 0 shows the product name, attributes and main picture taken from the intent extras, so
     * readIntentExtras must run first.
     */
    private void addProductItem() {
        EvaluateReleaseBean evaluateReleaseBean = new EvaluateReleaseBean();
        evaluateReleaseBean.setProduct_name(productName);
        evaluateReleaseBean.setProduct_attri(productAttr);
        evaluateReleaseBean.setMain_pic(mainPic);
        items.add(new EvaluateReleaseMultipleItem(evaluateReleaseBean,
                1));
    }

    /**
     * Each rating starts at 5. onBackRequested treats exactly 5 as untouched, and
     * validateAndSubmit rejects 0.
     */
    private void addStarItems() {
        EvaluateReleaseBean evaluateReleaseBean1 = new EvaluateReleaseBean();
        EvaluateReleaseBean evaluateReleaseBean2 = new EvaluateReleaseBean();
        EvaluateReleaseBean evaluateReleaseBean3 = new EvaluateReleaseBean();
        evaluateReleaseBean1.setStarName(getResources().getString(R.string.evaluate_release_describe_content));
        evaluateReleaseBean1.setStarCount(5f);
        evaluateReleaseBean2.setStarName(getResources().getString(R.string.evaluate_release_service_attitude));
        evaluateReleaseBean2.setStarCount(5f);
        evaluateReleaseBean3.setStarName(getResources().getString(R.string.evaluate_release_service_logistics));
        evaluateReleaseBean3.setStarCount(5f);
        items.add(new EvaluateReleaseMultipleItem(evaluateReleaseBean1,
                4));
        items.add(new EvaluateReleaseMultipleItem(evaluateReleaseBean2,
                4));
        items.add(new EvaluateReleaseMultipleItem(evaluateReleaseBean3,
                4));
    }

    /**
     * Row 1 starts with exactly two placeholders: the add tile, then the quick-pictures tile. Code
     * elsewhere treats a list size of 2 as "no media chosen" and expects real images to sit before
     * these two.
     */
    private void addImageItem() {
        EvaluateReleaseBean evaluateReleaseBean = new EvaluateReleaseBean();
        List<EvaluateReleaseBean.SendEvaluateImageBean> dataList = new ArrayList<>();
        EvaluateReleaseBean.SendEvaluateImageBean sendEvaluateImageBean = new
                EvaluateReleaseBean.SendEvaluateImageBean();
        sendEvaluateImageBean.setDefaultImage(true);
        dataList.add(sendEvaluateImageBean);
        EvaluateReleaseBean.SendEvaluateImageBean sendEvaluateQuickPicturesBean = new
                EvaluateReleaseBean.SendEvaluateImageBean();
        sendEvaluateQuickPicturesBean.setDefaultQuickPictures(true);
        dataList.add(sendEvaluateQuickPicturesBean);
        evaluateReleaseBean.setEvaluate_image(dataList);
        setShare(2, true, false);
        items.add(new EvaluateReleaseMultipleItem(evaluateReleaseBean,
                2));
    }

    /**
     * Row 2 starts empty. Its anonymity and share flags are the ones that validateAndSubmit and
     * setShare read.
     */
    private void addContentItem() {
        EvaluateReleaseBean evaluateReleaseBean = new EvaluateReleaseBean();
        items.add(new EvaluateReleaseMultipleItem(evaluateReleaseBean,
                3));
    }

    @Override
    public void initData2() {
        // The views bound here are used later by setupTitleBar, setupAdapter and setupCommitClick.
        titleBar = findView(R.id.tb_title);
        commitView = findView(R.id.tv_commit);
        recyclerView = findView(R.id.recyclerView);
    }

    @Override
    public void initListener() {
        // The presenter is created here. loadProductInfo, the upload methods and submitReview all
        // check it for null and do nothing when it is missing.
        presenter = new EvaluateReleasePresenterImpl(this);
    }

    @Override
    public void initRequest() {
        // The extras must be read before setupAll, because addProductItem copies them into row 0.
        // The rows must exist before loadProductInfo, because its label response writes into row
        // 1.
        readIntentExtras();
        setupAll();
        setupCommitClick();
        loadProductInfo();
    }

    /**
     * Missing extras stay null. orderNo being null later makes validateAndSubmit refuse to submit
     * and makes onBackRequested close without asking.
     */
    private void readIntentExtras() {
        Intent extras = this.getIntent();
        if (extras != null) {
            productName = extras.getStringExtra("extra_product_name");
            productAttr = extras.getStringExtra("extra_product_attr");
            mainPic = extras.getStringExtra("extra_main_pic");
            productId = extras.getStringExtra("extra_product_id");
            productType = extras.getStringExtra("extra_product_type");
            orderNo = extras.getStringExtra("extra_order_no");
        }
        // Resets the shared static flag to true on start. The flag is set to false when photos are
        // added and back to true for video or when row 1 returns to only placeholders.
        Constants.featureSwitch = true;
        disposables = new CompositeDisposable();
    }

    /**
     * addMenuItems and addItems fill their lists before the dialog and the adapter read them.
     * setupAdapter must come last, because it hands items to the adapter.
     */
    private void setupAll() {
        addMenuItems();
        setupTitleBar();
        addItems();
        setupAdapter();
    }

    private void setupCommitClick() {
        // Every commit tap goes straight to validateAndSubmit.
        bindClick(commitView, obj -> onCommitClick(obj));
    }

    private void onCommitClick(Object o) {
        validateAndSubmit();
    }

    /**
     * Sends the product id and type, with null replaced by an empty string, under request id
     * 24580. onResponseSuccess routes that id to handleLabelResponse, which fills row 1's labels.
     */
    private void loadProductInfo() {
        if (presenter != null) {
            presenter.submitEvaluate(new ParamsMap().
                            putParams(new String[]{"product_id", "product_type"},
                                    StringUtils.nullToEmptyString(productId), StringUtils.nullToEmptyString(productType)),
                    24580);
        }
    }

    /**
     * Validates the form in order (order number and rows, text, three ratings, image sizes), fills
     * the fields that submitReview reads, then starts the matching upload. The first check that
     * fails shows its toast and stops the whole submission.
     */
    private void validateAndSubmit() {
        // The check stops when either condition holds, that is, when there is no order number
        // or the list is not fully built. The get calls below assume that positions 1 to 5 exist.
        if (TextUtils.isEmpty(orderNo) || items.size() < 6) {
            showToastById(R.string.evaluate_release_data_empty);
            return;
        }
        // Both the text and the media list come from row 1's bean.
        EvaluateReleaseBean contentBean = items.get(1).getEvaluateReleaseBean();
        content = contentBean.getEvaluate_content();
        List<EvaluateReleaseBean.SendEvaluateImageBean> contentImageList = contentBean.
                getEvaluate_image();
        //验证数据
        if (TextUtils.isEmpty(content)) {
            showToastById(R.string.evaluate_release_content);
            return;
        } else if (content.length() < 8) {
            showToastById(R.string.evaluate_release_less_then);
            return;
        }
        // A rating of 0 on any of rows 3 to 5 stops the submission, with one toast for each row
        // checked in order.
        EvaluateReleaseBean evaluateReleaseBean1 = items.get(3).getEvaluateReleaseBean();
        if (evaluateReleaseBean1.getStarCount() == 0) {
            showToastById(R.string.evaluate_release_play_describe_content);
            return;
        }
        EvaluateReleaseBean evaluateReleaseBean2 = items.get(4).getEvaluateReleaseBean();
        if (evaluateReleaseBean2.getStarCount() == 0) {
            showToastById(R.string.evaluate_release_play_service_attitude);
            return;
        }
        EvaluateReleaseBean evaluateReleaseBean3 = items.get(5).getEvaluateReleaseBean();
        if (evaluateReleaseBean3.getStarCount() == 0) {
            showToastById(R.string.evaluate_release_play_service_logistics);
            return;
        }
        scoreList = new StringBuffer().append(evaluateReleaseBean1.getStarCount()).append(",")
                .append(evaluateReleaseBean2.getStarCount()).append(",")
                .append(evaluateReleaseBean3.getStarCount()).toString();
        // Anonymity is read from row 2, which is the same row that setShare updates.
        if (items.get(2).getEvaluateReleaseBean().isAnonymity()) {
            anonymousFlag = "1";
        } else {
            anonymousFlag = "0";
        }
        //验证上传的图片不能大于2M
        if (!BeanUtils.isEmpty(contentImageList)) {
            // When the list holds only the two placeholders, nothing is uploaded and the review is
            // published at once as type "3" with no file list.
            if (contentImageList.size() == 2) {
                EvaluateReleaseBean.SendEvaluateImageBean imageBean1 = contentImageList.get(0);
                EvaluateReleaseBean.SendEvaluateImageBean imageBean2 = contentImageList.get(1);
                if (imageBean1.isDefaultImage() && imageBean2.isDefaultQuickPictures()) {
                    submitReview("3","");
                    return;
                }
            }
            // Only local, non-video files that exist are size-checked. The limit is 2 * 1024 *
            // 1024 = 2,097,152 bytes, so a file of 2,097,153 bytes blocks the submission.
            for (EvaluateReleaseBean.SendEvaluateImageBean imageBean : contentImageList) {
                if (imageBean != null && imageBean.getImagePath() != null && !imageBean.isVideo()) {
                    Logger2.log("devlog", " " + imageBean.getImagePath());
                    File imageFile = new File(imageBean.getImagePath());
                    if (imageFile.exists() && imageFile.isFile()) {
                        long imageSize = imageFile.length();
                        //判断图片大小
                        if (imageSize > 2 * 1024 * 1024) {
                            showToastById(R.string.evaluate_release_more_size);
                            return;
                        }
                    }
                }
            }
        }
        //上传图片或视频
        if (!BeanUtils.isEmpty(contentImageList))
            if (contentImageList.get(0).isVideo()) {
                // The first entry decides the upload kind, because replaceWithVideo leaves the
                // video as the only entry in the list.
                uploadVideo(contentImageList);
            } else {
                uploadImages(contentImageList);
            }

    }

    /**
     * Placeholders and entries without a path are skipped, and each remaining image becomes its
     * own multipart body. The whole list is sent under 24577, whose success leads to
     * handleImageUploaded.
     */
    private void uploadImages(List<EvaluateReleaseBean.SendEvaluateImageBean> contentImageList) {
        if (presenter == null) return;
        List<RequestBody> imageList = new ArrayList<>();
        for (EvaluateReleaseBean.SendEvaluateImageBean imageBean : contentImageList) {
            if (!imageBean.isDefaultImage() && !imageBean.isDefaultQuickPictures() && !BeanUtils.isEmpty(imageBean.getImagePath())) {
                imageList.add(buildImagePart(imageBean.getImagePath(), "image"));
            }
        }
        presenter.uploadImages(imageList, 24577);
    }

    private void uploadVideo(List<EvaluateReleaseBean.SendEvaluateImageBean> datas) {
        if (presenter == null) return;
        // These MediaType locals are separate from the int fields with the same names.
        MediaType mediaTypeImage = MediaType.parse("image/jpeg");
        MediaType mediaTypeVideo = MediaType.parse("video/mp4");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Builds a single multipart form holding the token, the video direction, the cover image
        // and the video. It is sent under 24578, whose success leads to handleVideoUploaded.
        builder.addFormDataPart("token", getUserToken());
        //获取封面图片实体
        for (int i = 0; i < datas.size(); i++) {
            EvaluateReleaseBean.SendEvaluateImageBean bean = datas.get(i);
            boolean defaultImage = bean.isDefaultImage();
            String path = bean.getImagePath();//图片,视频路径
            // The loop stops at the first entry without a path, so later entries are not read.
            if (TextUtils.isEmpty(path)) {
                break;
            }
            File videoFile = new File(path);
            // The cover is a separate image file whose path FileUtil derives from the video path.
            // The cover's dimensions decide the direction value.
            String pathVideo = FileUtil.getVideoCoverPath(path);//封面图片路径
            File pathVideoFile = new File(pathVideo);
            // 防止OOM
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, only the width and height are read and no pixel memory
            // is allocated.
            options.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeFile(pathVideo, options);
            // A width greater than or equal to the height gives "2", otherwise "1". For example, a
            // 1280x720 cover gives "2" and a 720x1280 cover gives "1"; a square cover also gives
            // "2".
            String direction = options.outWidth >= options.outHeight ? "2" : "1";//视频判断 1，竖屏 2 横屏
            // Placeholder entries add no parts, so only the real video entry contributes cover,
            // video and direction.
            if (!defaultImage) {
                builder.addFormDataPart("video_direction", direction).addFormDataPart("cover",
                        pathVideoFile.getName(), RequestBody.create(mediaTypeImage, pathVideoFile));
                builder.addFormDataPart("video", videoFile.getName(),
                        RequestBody.create(mediaTypeVideo, videoFile));
            }
        }
        MultipartBody body = builder.build();
        presenter.uploadVideo(body, 24578);
    }

    /**
     * 返回还能上传的图片数量
     */
    private int getMaxImageCount() {
        // Returns 9 minus the number of real images. For example, 3 real images leaves 6. When row
        // 1 is missing it returns 0.
        if (BeanUtils.containIndex(items, 1)) {
            EvaluateReleaseBean evaluateReleaseBean = items.get(1).getEvaluateReleaseBean();
            // As a side effect this also overwrites the content field with the current text.
            content = evaluateReleaseBean.getEvaluate_content();
            List<EvaluateReleaseBean.SendEvaluateImageBean> contentImageList = evaluateReleaseBean.
                    getEvaluate_image();
            int maxSubmitCount = countUserImages(contentImageList);
            return 9 - maxSubmitCount;
        }
        return 0;
    }

    /**
     * Counts entries that are neither placeholder. A video entry is also counted as one.
     */
    private int countUserImages(List<EvaluateReleaseBean.SendEvaluateImageBean> contentImageList) {
        //上传的真实图片数量
        int uploadCount = 0;
        for (EvaluateReleaseBean.SendEvaluateImageBean sendEvaluateImageBean : contentImageList) {
            if (!sendEvaluateImageBean.isDefaultImage() && !sendEvaluateImageBean.isDefaultQuickPictures()) {
                uploadCount++;
            }
        }
        return uploadCount;
    }


    /**
     * 构建单张图片表单项
     */
    private RequestBody buildImagePart(@NonNull String imagePath, @NonNull String name) {
        MediaType mediaType = MediaType.parse("image/jpeg");
        // Each image body carries its own copy of the token next to its file part.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("token", getUserToken());
        File file = new File(imagePath);
        // 最后数据，有文件和参数
        builder.addFormDataPart(name, file.getName(), RequestBody.create(mediaType, file));
        return builder.build();
    }

    /**
     * Builds and publishes the review from the fields that validateAndSubmit filled, under 24579.
     * reviewType "1" adds image_json, "2" adds video_json, and "3" sends neither, so fileListJson
     * is ignored in that case.
     */
    private void submitReview(String reviewType, String fileListJson) {
        if (presenter != null) {
            Map<String, String> map = new HashMap<>(8);
            map.put("token", getUserToken());
            map.put("order_no", StringUtils.nullToEmptyString(orderNo));
            map.put("score", StringUtils.nullToEmptyString(scoreList));
            map.put("content", StringUtils.nullToEmptyString(content));
            map.put("tag_str", StringUtils.nullToEmptyString(tagStr));
            map.put("review_type", StringUtils.nullToEmptyString(reviewType));
            if ("1".equals(reviewType)) {
                map.put("image_json", StringUtils.nullToEmptyString(fileListJson));
            } else if ("2".equals(reviewType)) {
                map.put("video_json", StringUtils.nullToEmptyString(fileListJson));
            }
            map.put("is_anonymous", StringUtils.nullToEmptyString(anonymousFlag));
            // Before a new publish call, the previous request id is passed to these base-class
            // checks.
            if (isRequestCancelled(lastRequestId)) {
                isRequestInProgress(lastRequestId);
            }
            // sync_sns is not passed through nullToEmptyString; syncSnsFlag starts as "0" and
            // setShare only ever writes "1" or "0".
            map.put("sync_sns", syncSnsFlag);
            // The returned id is kept for the check above on the next submission.
            lastRequestId = presenter.publishEvaluate(map, 24579);
        }
    }

    /**
     * Runs after a successful publish. The page closes only when the response carries data, so a
     * reply without data leaves the user on the form with no message.
     */
    private void handleSubmitSuccess(RespInfo respInfo) {
        EvaluateReleaseSuccessBean bean = (EvaluateReleaseSuccessBean) parseResponseData(respInfo);
        if (bean != null && bean.getData() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_review_id", StringUtils.nullToEmptyString(bean.getData().getReview_id()));
            // The success page opens with the new review id before tracking runs and before this
            // page finishes.
            startActivitySafely(EvaluateSuccessActivity.class, bundle);
            SensorDataTracker.getInstance().newSensorData("post_shared_order").
                    withClassId("page_id", getClass()).
                    withString("order_id", orderNo).
                    withString("shared_order_content", StringUtils.nullToEmptyString(content)).
                    withString("shared_order_id", StringUtils.nullToEmptyString(bean.getData().getReview_id())).
                    track();

            // The second event reports the review as an article, using the model id and name from
            // the response and the current user's id and nickname.
            SensorDataTracker.getInstance().newSensorData("post_article").
                    withString("tag_id", bean.getData().getModel_id()).
                    withString("tag_name", bean.getData().getModel_name()).
                    withString("tag_type", "2").
                    withString("topic_name", "晒单").
                    withString("article_type", "3").
                    withString("author_id", getUserId2()).//作者id
                    withString("author_name", getNickName2()).//作者名称
                    withPageInfoClass(getClass()).
                    track();
            // finish runs only inside this branch.
            finish();
        }
    }

    /**
     * Turns each tag string from the label response into an unselected label on row 1 and redraws
     * that row. An empty tag list or missing data leaves the labels unchanged.
     */
    private void handleLabelResponse(RespInfo respInfo) {
        EvaluateLabelBean labelBean = parseResponseData(respInfo);
        if (labelBean.getData() != null && !BeanUtils.isEmpty(labelBean.getData().getTags()) && BeanUtils.containIndex(items, 1)) {
            List<EvaluateReleaseBean.LabelBean> labelList = new ArrayList<>();
            for (String tag : labelBean.getData().getTags()) {
                EvaluateReleaseBean.LabelBean label = new EvaluateReleaseBean.LabelBean();
                label.setLabel(tag);
                labelList.add(label);
            }
            items.get(1).getEvaluateReleaseBean().setLabel_list(labelList);
            releaseAdapter.notifyItemChanged(1);
        }
    }

    /**
     * Only a non-empty list of uploaded images leads on to publishing, with the list serialised to
     * JSON as image_json.
     */
    private void handleImageUploaded(RespInfo respInfo) {
        UploadBean uploadImageBean = parseResponseData(respInfo);
        if (uploadImageBean != null && uploadImageBean.getData() != null && !BeanUtils.isEmpty(uploadImageBean.getData().getImage())) {
            Logger2.log(className, "handleImageData --> " + uploadImageBean.getData().getImage());

            submitReview("1", JsonUtils.toJson(uploadImageBean.getData().getImage()));
        }
    }

    /**
     * The uploaded cover and video references are put under the keys "cover" and "video" and
     * serialised to JSON as video_json.
     */
    private void handleVideoUploaded(RespInfo respInfo) {
        UploadBean uploadVideoBean = parseResponseData(respInfo);
        if (uploadVideoBean != null && uploadVideoBean.getData() != null) {
            Map<String, UploadBean.ItemBean> map = new HashMap<>(2);
            map.put("cover", uploadVideoBean.getData().getCover());
            map.put("video", uploadVideoBean.getData().getVideo());
            submitReview("2", JsonUtils.toJson(map));
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        // Shows a toast with a message for each request kind. The label request (24580) has no
        // case, so a label failure shows nothing.
        switch (requestId) {
            case 24577:
                showResponseErrorToast(respInfo, getString(R.string.evaluate_release_fail_upload_img_text));
                break;
            case 24578:
                showResponseErrorToast(respInfo, getString(R.string.evaluate_release_fail_upload_video_text));
                break;
            case 24579:
                showResponseErrorToast(respInfo, getString(R.string.evaluate_release_fail_commit_text));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        // Routes each success to its handler. Uploads lead to submitReview, publish leads to the
        // success page, and labels fill row 1.
        switch (requestId) {
            case 24577:
                handleImageUploaded(respInfo);
                break;
            case 24578:
                handleVideoUploaded(respInfo);
                break;
            case 24579:
                handleSubmitSuccess(respInfo);
                break;
            case 24580:
                handleLabelResponse(respInfo);
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        // Despite its name, this shows the HTTP error toasts for the upload and publish requests.
        // The label request again shows nothing.
        switch (requestId) {
            case 24577:
                showHttpErrorToast(respInfo, getString(R.string.evaluate_release_error_upload_img_text));
                break;
            case 24578:
                showHttpErrorToast(respInfo, getString(R.string.evaluate_release_error_upload_video_text));
                break;
            case 24579:
                showHttpErrorToast(respInfo, getString(R.string.evaluate_release_error_commit_text));
                break;
        }
    }

    @Override
    public void onCancelled(int requestId) {
        // Any cancelled request, whatever its id, shows the same cancelled-upload toast.
        Logger2.log("devlog", "onCancel");
        showToastById(R.string.evaluate_release_cancel_upload);
    }

    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onRequestEnd(int requestId) {
        // Shows the network-unreachable toast for every request id whenever the base class reports
        // that a request ended.
        Logger2.log(className, "onNetworkUnreachable");
        showToastById(R.string.network_unreachable);
    }

    /**
     * onMenuItemClick looks up the code by list position, so this order (limit notice, camera,
     * album) is what the dialog's positions mean. The limit entry is added with false.
     */
    public void addMenuItems() {
        menuItems.add(new MenuItemInfo("最多可传9张图片", menuCodeLimit, false));
        menuItems.add(new MenuItemInfo("拍摄 (拍照或小视频)", menuCodeCamera, true));
        menuItems.add(new MenuItemInfo("从相册中选取", menuCodeAlbum, true));
    }

    public void setupAdapter() {
        // The adapter shares the items list itself, so changes to rows only appear after the
        // notifyItemChanged calls made elsewhere.
        releaseAdapter = new EvaluateReleaseAdapter(items);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Every row callback goes through handleItemClick with the row type, the view tag and the
        // row position.
        releaseAdapter.setCallBackListener((itemType, viewTag, data, view,
                                            itemPosition) -> handleItemClick(itemType, viewTag, data, view, itemPosition));
        releaseAdapter.bindToRecyclerView(recyclerView);
    }

    public void setupTitleBar() {
        // Title-bar clicks are handled in onTitleClick, which only reacts to BACK.
        titleBar.setTitle(getResources().getString(R.string.evaluate_release_title));
        titleBar.setTitleColor(ContextCompat.getColor(this, R.color.text_color));
        titleBar.setTitleSize(getResources().getDimension(R.dimen.text_size_18));
        titleBar.setOnTitleClickListener(this::onTitleClick);
    }

    /**
     * Dispatches adapter callbacks first by callback type and then by view tag. Type 1 opens the
     * quick-pictures page or a preview, type 2 forwards a link, and type 5 changes the form.
     */
    private void handleItemClick(int itemType, String viewTag, Object data, View view,
                                 int position) {
        Bundle bundle = new Bundle();
        Class<? extends Activity> clazz = null;
        switch (itemType) {
            case 1:
                switch (viewTag) {
                    // The quick-pictures page is opened only after the storage permissions are
                    // granted; otherwise the permission result reopens this path under request
                    // code 103.
                    case "quickPic":
                        checkStoragePermissionAndPick();
                        break;
                    // Previews a single image. The map holds one entry under "img0", and the index
                    // is 0.
                    case "imgCheck":
                        clazz = ShowImageActivity.class;
                        HashMap<String, String> imgMap = new HashMap<>();
                        imgMap.put("img0", (String) data);
                        bundle = new Bundle();
                        bundle.putSerializable("map", imgMap);
                        bundle.putInt("index", 0);
                        bundle.putString("extra_image_transform", "0");
                        break;
                    case "videoPlayer":
                        clazz = FullScreenVideoActivity.class;
                        bundle = new Bundle();
                        bundle.putString("extra_video_url", (String) data);
                        bundle.putBoolean("show_delete",
                                false);
                        bundle.putSerializable("extra_aspectRatio", AspectRatio.ASPECT_RATIO_FILL_HEIGHT);
                        break;
                }
                // The preview page is not started when an activity of that class is already
                // running, so repeated taps do not stack pages.
                if (clazz != null && !ActivityUtils.isActivityRunning(clazz.getName())) {
                    startActivitySafely(clazz, bundle);
                }
                break;
            case 2:
                // The callback data is passed on as a link string to the shared link-handling
                // utility.
                ActivityUrlInterceptUtils.interceptActivityUrl((String) data, context);
                break;
            // Here position means the adapter row for the anonymity and share tags, but the index
            // within row 1's media list for deleteImage.
            case 5:
                switch (viewTag) {
                    case "anonymity":
                        toggleAnonymity(position);
                        break;
                    case "addImage":
                        showMenuDialog();
                        break;
                    case "shareQuestion":
                        onCancelShare();
                        break;
                    case "deleteImage":
                        removeImage(position);
                        break;
                    case "shareSelect":
                        setShare(position, true, false);
                        break;
                    case "share":
                        setShare(position, null, true);
                        break;
                    case "click_label":
                        collectSelectedLabels();
                        break;
                    case "shareNo":
                        setShare(position, false, false);//点击不分享继续编辑本页面
                        break;
                }
                break;
        }
    }

    /**
     * BACK shares the same confirmation logic as the hardware back key.
     */
    private void onTitleClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                onBackRequested();
                break;
        }
    }

    /**
     * Posted by setShare when the list is computing layout, so that row 2 is refreshed after
     * layout ends.
     */
    private void refreshShareItem() {
        releaseAdapter.notifyItemChanged(2);
    }

    /**
     * Both storage permissions must be held. When they are not, code 103 is requested and
     * onPermissionResult opens the page once they are granted.
     */
    private void checkStoragePermissionAndPick() {
        if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openQuickPictures();
        } else {
            requestPermissionsLegacy(103,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Any menu still showing is dismissed and a new one is built, so only one add-media menu is
     * shown at a time.
     */
    private void showMenuDialog() {
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
        menuDialog = new MenuDialog(this, menuItems, new MenuDialog.IMenuCallback() {
            @Override
            public void onMenuItemClick(int layoutId, int position, MenuItemInfo info) {
                // The code is read from menuItems by position, which relies on the dialog listing
                // the items in the order addMenuItems added them.
                String menuCode = menuItems.get(position).getMenuCode();
                Intent intent = new Intent();
                // The album needs only the storage permissions; it uses permission code 102 and
                // activity request code 1.
                if (menuCodeAlbum.equals(menuCode)) {
                    if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        launchGalleryPicker(intent);
                    } else {
                        requestPermissionsLegacy(102,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                } else if (menuCodeCamera.equals(menuCode)) {
                    // The camera needs storage, camera and audio permission. Only the permissions
                    // still denied are requested, under code 101, and the camera page starts with
                    // activity request code 2.
                    if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO)) {
                        intent.setClass(context, CameraActivity.class);
                        startActivityForResult(intent, 2);
                    } else {
                        String[] permission = getDeniedPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO);
                        requestPermissionsLegacy(101,
                                permission);
                    }
                } else if (menuCodeLimit.endsWith(menuCode)) {

                }
            }

            @Override
            public void onMenuCancel(int menuId) {

            }
        });
        menuDialog.show();
    }

    /**
     * On API 19 only, ACTION_OPEN_DOCUMENT is used; every other level uses ACTION_GET_CONTENT.
     * Either way the picker is limited to images, and the result arrives in onActivityResult under
     * code 1.
     */
    private void launchGalleryPicker(Intent intent) {
        if (Build.VERSION.SDK_INT == 19) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * Passes the number of free slots from getMaxImageCount, so the picker page can limit its
     * selection. Its chosen paths come back through RxBus event 4102.
     */
    private void openQuickPictures() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_order_no", orderNo);
        bundle.putInt("extra_max_img_num", getMaxImageCount());
        startActivitySafely(EvaluateQuickPicturesActivity.class, bundle);
    }

    /**
     * Removes one media entry from row 1 and restores the placeholder invariant. When no add
     * placeholder is left, both placeholders are appended; otherwise the add placeholder's count
     * is updated.
     */
    private void removeImage(int index) {
        if (BeanUtils.containIndex(items, 1)) {
            List<EvaluateReleaseBean.SendEvaluateImageBean> dataList = items.get(1).getEvaluateReleaseBean().
                    getEvaluate_image();
            if (BeanUtils.containIndex(dataList, index)) {
                dataList.remove(index);
                //移除重组数据
                if (!hasDefaultImage(dataList)) {
                    EvaluateReleaseBean.SendEvaluateImageBean sendEvaluateImageBean = new
                            EvaluateReleaseBean.SendEvaluateImageBean();
                    sendEvaluateImageBean.setAllCount(dataList.size());
                    sendEvaluateImageBean.setDefaultImage(true);
                    dataList.add(sendEvaluateImageBean);
                    EvaluateReleaseBean.SendEvaluateImageBean sendEvaluateQuickPicturesBean = new
                            EvaluateReleaseBean.SendEvaluateImageBean();
                    sendEvaluateQuickPicturesBean.setDefaultQuickPictures(true);
                    dataList.add(sendEvaluateQuickPicturesBean);
                } else {
                    // With the placeholders still present, the add placeholder at size - 2 gets
                    // the number of real images left. For example, size 6 minus 1 gives size 5, so
                    // allCount becomes 3.
                    if (BeanUtils.containIndex(dataList, dataList.size() - 2)) {
                        dataList.get(dataList.size() - 2).setAllCount(dataList.size() - 2);
                    }
                }
            }
            // A size of 2 means only placeholders remain, so the shared flag goes back to true, as
            // it is when the page starts.
            if (dataList.size() == 2) {
                Constants.featureSwitch = true;
            }
            releaseAdapter.notifyItemChanged(1);
        }
    }

    /**
     * Only the add placeholder counts here. The quick-pictures placeholder alone does not make
     * this return true.
     */
    private boolean hasDefaultImage(List<EvaluateReleaseBean.SendEvaluateImageBean> datas) {
        for (EvaluateReleaseBean.SendEvaluateImageBean imageBean : datas) {
            if (imageBean.isDefaultImage()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins the text of the selected labels with commas into tagStr. For example, selected "fast"
     * and "neat" give "fast,neat". When nothing is selected the result is an empty string, and an
     * empty label list leaves tagStr unchanged.
     */
    private void collectSelectedLabels() {
        if (BeanUtils.containIndex(items, 1) && !BeanUtils.isEmpty(
                items.get(1).getEvaluateReleaseBean())) {
            List<EvaluateReleaseBean.LabelBean> labelList = items.get(1).getEvaluateReleaseBean()
                    .getLabel_list();
            if (!BeanUtils.isEmpty(labelList)) {
                StringBuilder sb = new StringBuilder();
                for (EvaluateReleaseBean.LabelBean labelBean : labelList) {
                    if (labelBean != null && labelBean.isSelect()) {
                        if (!BeanUtils.isEmpty(labelBean.getLabel())) {
                            sb.append(labelBean.getLabel());
                            sb.append(",");
                        }
                    }
                }
                // Strips the trailing comma. For example, "fast," becomes "fast".
                if (sb.length() > 1) {
                    tagStr = sb.substring(0, sb.length() - 1);
                } else {
                    tagStr = sb.toString();
                }
            }
        }
    }

    /**
     * Keeps only non-empty paths whose file exists, preserving their order.
     */
    private List<String> filterExistingPaths(List<String> paths) {
        List<String> existingPaths = new ArrayList<>();
        for (String path : paths) {
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                existingPaths.add(path);
            }
        }
        return existingPaths;
    }

    /**
     * Decides whether leaving needs a confirmation. The page closes at once when the form is
     * untouched (no text, only the two placeholders, every rating still 5) or when there is no
     * order number or the rows are incomplete; otherwise the discard dialog is shown.
     */
    private void onBackRequested() {
        int countItemNum = 6;
        if (!TextUtils.isEmpty(orderNo) && items.size() >= countItemNum) {
            EvaluateReleaseMultipleItem itemCommitAndImage = items.get(1);
            EvaluateReleaseMultipleItem itemDescribeScore = items.get(3);
            EvaluateReleaseMultipleItem itemAttitudeScore = items.get(4);
            EvaluateReleaseMultipleItem itemLogisticsScore = items.get(5);
            EvaluateReleaseBean contentAndImage = itemCommitAndImage.
                    getEvaluateReleaseBean();
            List<EvaluateReleaseBean.SendEvaluateImageBean> datas = contentAndImage.getEvaluate_image();
            // Text, media and ratings each count as a change on their own. For example, lowering
            // any one rating to 4 is enough to bring up the dialog.
            boolean hasCommit = !TextUtils.isEmpty(contentAndImage.getEvaluate_content());
            //图片处理
            boolean isDataHasDefault = datas != null && datas.size() == 2;
            //评分初始默认5分
            int defaultScore = 5;
            boolean isDescribeScore = itemDescribeScore.getEvaluateReleaseBean().getStarCount() == defaultScore ? false : true;
            boolean isAttitude = itemAttitudeScore.getEvaluateReleaseBean().getStarCount() == defaultScore ? false : true;
            boolean isLogistics = itemLogisticsScore.getEvaluateReleaseBean().getStarCount() == defaultScore ? false : true;
            //返回修改评价是否需要弹窗
            if (!hasCommit && isDataHasDefault && !isDescribeScore && !isAttitude && !isLogistics) {
                finish();
                return;
            }
            // The dialog is created once and then reused; its listener is set again on each back
            // request.
            if (cancelDialog == null) {
                cancelDialog = new CancelSendEvaluateDialog(this,
                        getResources().getString(R.string.evaluate_release_cancel));
            }
            if (!cancelDialog.isShowing()) {
                cancelDialog.show();
            }
            // Only the cancel button closes the page. The confirm callback does nothing here.
            cancelDialog.setOnDialogClickListener(new CancelSendEvaluateDialog.OnDialogClickListener() {
                @Override
                public void onCancel(View v) {
                    finish();
                }

                @Override
                public void onConfirm(View v) {
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onPermissionResult(int requestCode, List<Permission> results, boolean isHavePermission) {
        super.onPermissionResult(requestCode, results, isHavePermission);
        switch (requestCode) {
            case 103:
                if (isHavePermission) {
                    openQuickPictures();
                }
                break;
            case 102:
                if (isHavePermission) {
                    Intent intent = new Intent();
                    launchGalleryPicker(intent);
                }
                break;
            case 101:
                if (isHavePermission) {
                    Intent intent = new Intent();
                    intent.setClass(context, CameraActivity.class);
                    startActivityForResult(intent, 2);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.evaluate_activity_release;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    /**
     * Request 1 is the gallery picker and request 2 is the camera page. The camera page's result
     * code separates a photo (101) from a video (102).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The content Uri is turned into a file path by ShotFileUtils before
                    // compression, because compressImages takes file paths.
                    Uri uri = data.getData();
                    Logger2.log(className, "相册pictureUri : " + uri);
                    Constants.featureSwitch = false;
                    List<String> selectListPath = new ArrayList<>();
                    selectListPath.add(ShotFileUtils.getPathFromUri(this, uri));
                    compressImages(selectListPath);//压缩图片
                }
                break;
            case 2:
                // A photo from the camera sets the shared flag to false and goes through the same
                // compression path as gallery images.
                if (resultCode == 101) {
                    String picturePath = data.getStringExtra("path");
                    Logger2.log(className, "拍照picturePath : " + picturePath);
                    Constants.featureSwitch = false;
                    List<String> selectListPath = new ArrayList<>();
                    selectListPath.add(picturePath);
                    compressImages(selectListPath);//压缩图片
                }
                // A video sets the flag to true and goes to replaceWithVideo, which accepts it
                // only when no photos have been added yet.
                if (resultCode == 102) {
                    String selectListPath = data.getStringExtra("path");
                    Logger2.log(className, "视频Path : " + selectListPath);
                    Constants.featureSwitch = true;
                    replaceWithVideo(selectListPath);//视频处理
                }
                break;
        }
    }

    /**
     * Disposes pending compression so its callback cannot change the list after the page is gone.
     * Constants.featureSwitch is reset to true here, as it is when the page starts.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Constants.featureSwitch = true;
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        // super.onKeyDown is skipped for the back key, so onBackRequested alone decides whether
        // the page closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackRequested();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onReceivedEvent(RxBusEvent busEvent) {
        super.onReceivedEvent(busEvent);
        if (busEvent.code == 4102) {
            // The data is cast to List<String> without a check, so event 4102 must always carry a
            // list of path strings.
            List<String> path = (List<String>) busEvent.data;
            handleQuickPictures(path);
        }
    }

    /**
     * Quick-picture paths are filtered down to files that exist and are then compressed like
     * gallery and camera images. The shared flag is set to false first.
     */
    private void handleQuickPictures(List<String> path) {
        Logger2.log(className, "quickPicture --> " + path);
        if (!BeanUtils.isEmpty(path) && BeanUtils.containIndex(items, 1) && items.get(1).
                getEvaluateReleaseBean() != null) {
            List<String> validPaths = null;
            Constants.featureSwitch = false;
            validPaths = filterExistingPaths(path);
            compressImages(validPaths);//压缩图片
        }
    }

    @Override
    public boolean shouldInitRxBus() {
        // Returning true makes the base class deliver RxBus events to onReceivedEvent.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture instrumentation sees each touch before normal dispatch, and the result of
        // super is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Both page-entry events fire on every resume, including returns from the preview, picker
        // and camera pages.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_share_order")
                .putPageClass("page_id", getClass()).send();
        SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(getClass()).track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The monitoring calls bracket super.onCreate so that the create time is measured around
        // it; the same pattern wraps restart, start and resume.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // On stop, the monitoring call runs before super.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
