/*
 * Shows a full-screen gallery of a product's inspection photos and videos, grouped into titled
 * tabs, with the check result for the current image, a download button and a feedback entry.
 * initData2 reads the intent extras and then runs these steps in order: initPhotoData flattens the
 * groups into photoBeans and titleIndexMap, then the title strip, check-result list, pager and
 * click listeners are set up. Pager swipes and tab clicks are kept in step through
 * ignoreNextPageSelect and setCurrentPhoto, which moves currentPosition and imageUrl and refreshes
 * the check-result area. Download saves imageUrl once storage permission is granted. Feedback
 * sends a request tagged 12347, whose success callback opens the feedback page.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.contract.product.ProductDetailPhotoContract;
import com.ralbenor.hdphone.mvp.entity.product.FeedbackImageBean;
import com.ralbenor.hdphone.mvp.entity.product.params.FeedbackInfoRequestBean;
import com.ralbenor.hdphone.mvp.presenter.product.IProductDetailPhotoPresenterImpl;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailPhotoAdapter;
import com.ralbenor.hdphone.mvp.view.product.view.PhotoDetailTitleViewGroup;
import com.ralbenor.hdphone.mvp.view.product.view.TitleView;
import com.ralbenor.hdphone.mvp.view.webview.logic.entity.ImageIndexBean;
import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsProductDetailPhotoBean;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.download.DownloadHelper;
import com.ralbenor.platformsdk.logic.core.http.download.FileDownloadCallback;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MD5Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhihu.matisse.internal.utils.DpUtils;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @des 图片详情页面
 */
@NBSInstrumented
@Route(path = "/shopping/product/photo")
@PageInfo(id = 10193)
public class ProductDetailPhotoActivity extends LifeBaseMvpActivity<ProductDetailPhotoContract.IProductDetailPhotoPresenter> implements
        ProductDetailPhotoContract.IProductDetailPhotoView {

    private PhotoDetailTitleViewGroup titleViewGroup;
    private String productId;
    private String productName;
    private String zzProductId;
    private String checkResultTitle;
    private List<JsProductDetailPhotoBean.ListBean> checkResultItems;
    /**
     * Key of the selected tab in titleIndexMap, kept as a string and parsed to int where used;
     * onTitleClick rewrites it on each tab click.
     */
    private String titleIndexKey;
    /**
     * Starts empty, but initData2 overwrites it with the extra, which getStringExtra returns as
     * null when absent.
     */
    private String qcCode = "";
    /**
     * The flags below count as on only when equal to "1"; null or any other value means off.
     */
    private String isPassive;
    private String isHideFeedback;
    private String isHideDownImage;
    private String cancelAnimated;

    /**
     * Every non-null image of every group, in group order; a pager position is an index into this
     * list.
     */
    private final List<ProductPhotoBean> photoBeans = new ArrayList<>();
    /**
     * Maps tab index to its group, with keys 0, 1, 2… counting only groups that have images.
     */
    private final HashMap<Integer, TitleIndex> titleIndexMap = new HashMap<>();
    /**
     * Running number handed to each photo as its 1-based imgIndex across all groups.
     */
    private int imgCounter = 0;
    private ViewPager photoPager;
    private View headView, footView;
    private ImageView closeButton, downloadButton;
    /**
     * Index into photoBeans of the shown photo; starts at 0 and is shifted by initPhotoData to the
     * requested start page.
     */
    private int currentPosition;
    /**
     * titleText and qcCode1–3 are filled from the current tab and photo by submitFeedback, just
     * before they are tracked, requested and bundled.
     */
    private String channelId = "", titleText = "", typeId = "", qcCode1 = "", qcCode2 = "", qcCode3 = "";
    private String imageUrl;
    private ArrayList<CommodityDetailBean.DataBean.NewBannerModel> bannerModels = new ArrayList<>();
    private TextView checkResultView, feedbackView, checkResultTitleView;
    private RecyclerView checkResultList;
    private CheckResultDataAdapter checkResultAdapter;
    /**
     * Set by onTitleClick so that the next onPageSelected is treated as coming from the tab strip
     * and does not remap the tab again.
     */
    private boolean ignoreNextPageSelect = false;

    /**
     * Flattens bannerModels into photoBeans and builds one TitleIndex per non-empty group, then
     * moves currentPosition to the requested tab and index. Must run before initTitleView and
     * initPhotoPager, which read both collections.
     */
    private void initPhotoData() {
        // With no groups, nothing is built, the pager is empty and currentPosition stays 0.
        if (BeanUtils.isEmpty(bannerModels)) return;
        int tmpIndex = 0, itemOffset = 0;
        for (CommodityDetailBean.DataBean.NewBannerModel model : bannerModels) {
            // Null or empty groups are skipped without taking a tab index, so tab keys stay
            // consecutive.
            if (model == null || BeanUtils.isEmpty(model.getQcImgItemIdList())) {
                continue;
            }
            int dataCount = model.getQcImgItemIdList().size();
            // Example: groups A with 3 images and B with 2 give {0: count 3, offset 0} and {1:
            // count 2, offset 3}; selectIndex falls back to 0 when unparsable.
            titleIndexMap.put(tmpIndex, new TitleIndex(dataCount, model.getTitle(),
                    TextUtils.isEmpty(model.getChannelId()) ? "" : model.getChannelId(),
                    TextUtils.isEmpty(model.getTypeId()) ? "" : model.getTypeId(),
                    StringUtils.parseInt(model.getSelectIndex(), 0), itemOffset));
            int i = 0;
            for (CommodityDetailBean.DataBean.ImageBean item : model.getQcImgItemIdList()) {
                // A null item is skipped here but still counted in dataCount, itemOffset and
                // modelImgSize, because those use the list size.
                if (item == null) continue;
                ProductPhotoBean photo = new ProductPhotoBean(item.getImg(),
                        ++imgCounter, item.getCheckResultTitle(), item.getCheckResult(),
                        item.getFirstItemId(),item.getSecondItemId(),item.getThirdItemId(), model.getQcImgItemIdList().size(),++i);
                // Only items flagged "1" become video pages; others stay photos with no video
                // address.
                if (TextUtils.equals(item.getIsVideo(), "1")) {
                    photo.setVideo(item.getVideoUrl(), item.getVideoCoverUrl());
                }
                photoBeans.add(photo);
            }
            tmpIndex++;
            itemOffset += dataCount;
        }
        // Example: titleIndexKey "1" with B's selectIndex "1" gives currentPosition 0 + 1 + 3 = 4,
        // B's second photo. An unknown key leaves position and channel unchanged.
        TitleIndex t = titleIndexMap.get(StringUtils.parseInt(titleIndexKey));
        if (t != null) {
            currentPosition += t.currentIndex + t.itemOffset;
            channelId = t.getChannelId();
        }
    }

    /**
     * Hands the tab map and the starting tab to the title strip; the map must already be filled by
     * initPhotoData.
     */
    private void initTitleView() {
        titleViewGroup.setTitleIndex(StringUtils.parseInt(titleIndexKey));
        titleViewGroup.setData(titleIndexMap);
        // A tab click reports the previous and the new pager position; see onTitleClick.
        titleViewGroup.setTitleViewClickListener((oldPosition, newPosition) -> onTitleClick(oldPosition, newPosition));

    }

    /**
     * Builds the photo pager and keeps it in step with the tab strip in both directions.
     */
    private void initPhotoPager() {
        final ProductDetailPhotoAdapter adapter = new ProductDetailPhotoAdapter(getSupportFragmentManager(), photoBeans, productId, productName, false);

        // A photo at its least zoom counts as below the header: the title, feedback and footer show.
        adapter.setListeners(top -> updateOverlay(top ? Float.MAX_VALUE : 0f, top), (view, x, y) -> {});

        photoPager.setAdapter(adapter);
        // The listener is attached only afterwards, so the start photo's download button, image
        // address and check result are set directly here.
        setCurrentPhoto(currentPosition);
        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Trace instrumentation brackets the handler; the exit call must stay last.
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                Logger2.debug(className, "onPageSelected position : " + position);
                // Lets the adapter refresh its child pages for the newly selected position before
                // the UI is updated.
                adapter.refreshChildFragments(position);
                // The flag is consumed once: only the page change caused by a tab click is skipped
                // for remapping.
                if (ignoreNextPageSelect) {
                    //如果是点击tab触发的viewpager切换
                    ignoreNextPageSelect = false;
                    titleViewGroup.updateSelectedStatus();
                    setCurrentPhoto(position);
                } else if (titleViewGroup.selectPosition(position)) { //如果映射tab发生改变
                    // ViewPager raises no new selection when told to move to the page it already
                    // shows, so that case is updated here.
                    if (titleViewGroup.getCurrentPosition() == position) {
                        setCurrentPhoto(position);
                    }
                    // If this differs from the page just selected, the move raises another
                    // onPageSelected, which then updates the photo.
                    photoPager.setCurrentItem(titleViewGroup.getCurrentPosition());
                } else {
                    //如果映射tab没有发生改变，只处理UI更新
                    setCurrentPhoto(position);
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

        // Jumps without animation to the start page computed by initPhotoData.
        photoPager.setCurrentItem(currentPosition, false);
    }

    /**
     * Chooses between two check-result displays from the current tab's typeId. typeId "1" shows
     * the current photo's own title and result text. Any other typeId shows the horizontal list
     * with the intent's shared title.
     */
    private void updateCheckResultView() {
        TitleIndex t = titleIndexMap.get(titleViewGroup.getTitleIndex());
        if (t != null) {
            // If the tab is missing, typeId keeps its previous value.
            typeId = t.getTypeId();
        }
        if (TextUtils.equals(typeId, "1")) {
            String title = "", result = "";
            checkResultView.setVisibility(View.VISIBLE);
            checkResultList.setVisibility(View.GONE);
            // Out-of-range positions leave both texts empty rather than failing.
            if (BeanUtils.containIndex(photoBeans, currentPosition)) {
                ProductPhotoBean p = photoBeans.get(currentPosition);
                if (null != p) {
                    result = p.getCheckResult();
                    title = p.getCheckResultTitle();
                }
            }
            checkResultTitleView.setText(title);
            checkResultView.setText(result);
        } else {
            checkResultView.setVisibility(View.GONE);
            checkResultList.setVisibility(View.VISIBLE);
            checkResultTitleView.setText(checkResultTitle);
        }
    }

    /**
     * Makes position the current photo: it updates the download button, imageUrl, currentPosition,
     * the index event and the check-result area. Positions outside photoBeans are ignored.
     */
    private void setCurrentPhoto(int position) {
        if (BeanUtils.containIndex(photoBeans, position)) {
            ProductPhotoBean productPhotoBean = photoBeans.get(position);
            // Only shows the button; hiding it for zoomed photos is left to updateOverlay.
            if (!isDownloadHidden()) {
                downloadButton.setVisibility(View.VISIBLE);
            }
            imageUrl = productPhotoBean.getUrl();
            currentPosition = position;
            notifyImageIndex();
            updateCheckResultView();
        }
    }

    /**
     * Posts event code 10 carrying the current position and product id so other screens can follow
     * the index.
     */
    private void notifyImageIndex() {
        ImageIndexBean imageIndexBean = new ImageIndexBean();
        imageIndexBean.setPosition(currentPosition);
        imageIndexBean.setProductId(productId);
        postEvent(createEvent(imageIndexBean, 10));
    }

    /**
     * Fills the shared check-result list from the intent. With no items only the title is set and
     * no adapter is attached.
     */
    private void initCheckResultList() {
        checkResultTitleView.setText(checkResultTitle);
        if (BeanUtils.isEmpty(checkResultItems)) {
            Logger2.warn(className, "check result == null");
            return;
        }
        // The adapter is created once and reused if this runs again.
        if (null == checkResultAdapter)
            checkResultAdapter = new CheckResultDataAdapter(checkResultItems);
        checkResultList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        checkResultList.setAdapter(checkResultAdapter);

    }

    private boolean isAnimationCancelled() {
        return TextUtils.equals(cancelAnimated, "1");
    }

    private boolean isDownloadHidden() {
        return TextUtils.equals(isHideDownImage, "1");
    }

    private boolean isFeedbackHidden() {
        return TextUtils.equals(isHideFeedback, "1");
    }

    /**
     * Shows or hides the header controls by comparing y with a threshold 5dp below the header's
     * bottom. Example: header bottom 120px at density 3 gives a threshold of 135, so
     * Float.MAX_VALUE shows them and 0 hides them.
     */
    private void updateOverlay(float y, boolean fromPageSelect) {
        int minY = headView.getBottom() + DpUtils.dp2px(this, 5);
        boolean showHead = y > minY;
        titleViewGroup.setBackground(null);
        if (showHead) {
            titleViewGroup.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayAllTypeImage(this, R.drawable.icon_photo_close_new, closeButton);
            if (!isFeedbackHidden()) {
                feedbackView.setVisibility(View.VISIBLE);
            }

        } else {
            titleViewGroup.setVisibility(View.GONE);
            // The hidden state switches to the white close icon and removes the feedback entry
            // regardless of its flag.
            ImageLoaderV4.getInstance().displayAllTypeImage(this, R.drawable.icon_photo_close_white, closeButton);
            feedbackView.setVisibility(View.GONE);
        }
        // Download and footer follow fromPageSelect, not y; the download button also respects its
        // hide flag.
        downloadButton.setVisibility(fromPageSelect && !isDownloadHidden() ? View.VISIBLE : View.GONE);
        footView.setVisibility(fromPageSelect ? View.VISIBLE : View.GONE);

    }

    /**
     * Closing posts event code 11 unless the screen was opened as passive, and uses fades when
     * animations were cancelled.
     */
    @Override
    public void finish() {
        super.finish();
        if (!TextUtils.equals(isPassive, "1")) {
            postEvent(createEvent(null, 11));
        }
        if (isAnimationCancelled()) {
            // overridePendingTransition after finish replaces the default exit animation with
            // fades.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void onVideoPlayChanged(boolean isPlaying) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail_photo;
    }

    /**
     * The presenter is created here; requestFeedbackInfo does nothing while it is null.
     */
    @Override
    public void initListener() {
        presenter = new IProductDetailPhotoPresenterImpl(this);
    }

    /**
     * Reads the extras, then sets up screen state in dependency order; it uses views bound in
     * initView2, so those must exist first.
     */
    @Override
    public void initData2() {
        Intent intent = getIntent();
        if (null != intent) {
            productId = intent.getStringExtra("extra_product_id");
            productName = intent.getStringExtra("product_name");
            bannerModels = (ArrayList<CommodityDetailBean.DataBean.NewBannerModel>) intent.getSerializableExtra("extra_imgList");
            zzProductId = intent.getStringExtra("zzProductId");
            checkResultTitle = intent.getStringExtra("extra_check_result_title");
            checkResultItems = intent.getParcelableArrayListExtra("extra_check_result_list");
            titleIndexKey = intent.getStringExtra("extra_title_index");
            qcCode = intent.getStringExtra("extra_qcCode");
            isPassive = intent.getStringExtra("extra_isPassive");
            isHideFeedback = intent.getStringExtra("extra_isHideFeedback");
            isHideDownImage = intent.getStringExtra("extra_isHideDownImage");
            cancelAnimated = intent.getStringExtra("extra_cancleAnimated");
        }
        // Same fade override as in finish, applied to the entering transition.
        if (isAnimationCancelled()) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        // Order matters: data first, then the title strip and pager that read it, and click
        // listeners last, since they also set the final button visibility.
        initPhotoData();
        initTitleView();
        initCheckResultList();
        initPhotoPager();
        setClickListeners();
    }

    private void initStatusBar() {
        StatusBarUtils.setTransparent(this);
    }

    /**
     * Binds the layout's views and makes the status bar transparent so the photos run under it.
     */
    @Override
    public void initView2() {
        initStatusBar();
        photoPager = findView(R.id.vpPhoto);
        headView = findViewById(R.id.rlHead);
        closeButton = findViewById(R.id.ivClose);
        footView = findViewById(R.id.rlFooter);
        downloadButton = findViewById(R.id.ivDownLoad);
        feedbackView = findViewById(R.id.tvFeedback);
        checkResultList = findViewById(R.id.rvCheckResultList);
        checkResultTitleView = findViewById(R.id.tvCheckResultTitle);
        checkResultView = findViewById(R.id.tvCheckResult);
        titleViewGroup = findViewById(R.id.dtv_title_view);
    }


    /**
     * Only the feedback request (tag 12347) shows an error; other tags are just logged.
     */
    @Override
    public void onResponseError(RespInfo info, int reqTag) {
        Logger2.debug(className, "onFailed-->" + reqTag);
        if (reqTag == 12347) {
            showHttpError(info);
        }
    }

    /**
     * For the feedback tag, an empty response, empty body or empty option list shows a failure
     * toast; otherwise the options open the feedback page.
     */
    @Override
    public void onResponseSuccess(RespInfo info, int reqTag) {
        Logger2.debug(className, "gonSuccess-->" + reqTag);
        if (reqTag == 12347) {
            FeedbackImageBean data = (FeedbackImageBean) info.getData();
            if (BeanUtils.isEmpty(data) || BeanUtils.isEmpty(data.getRespData()) || BeanUtils.isEmpty(data.getRespData().getOptionList())) {
                showToast("很抱歉，获取反馈列表信息失败，请稍后再试");
            } else {
                openFeedbackPage(data.getRespData().getOptionList());
            }
        }
    }

    /**
     * Passes the current product, tab and photo identifiers together with the options to the
     * feedback route. It does nothing for an empty list.
     */
    private void openFeedbackPage(List<FeedbackImageBean.ItemBean> itemBeans) {
        if (!BeanUtils.isEmpty(itemBeans)) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_product_id", productId);
            bundle.putString("extra_channel_id", channelId);
            bundle.putString("extra_qc_code", qcCode);
            bundle.putString("extra_first_item_id", qcCode1);
            bundle.putString("extra_second_item_id", qcCode2);
            bundle.putString("extra_third_item_id", qcCode3);
            bundle.putString("extra_zzProductId", zzProductId);
            bundle.putString("extra_product_name", productName);
            bundle.putString("extra_title", titleText);
            bundle.putParcelableArrayList("itemBeans", (ArrayList) itemBeans);
            ZLJRouter.getInstance().build("/shopping/product/photo/feedback").withBundle(bundle).navigateFrom(this);
        }
    }

    /**
     * For the feedback tag this hides the loading indicator shown by requestFeedbackInfo.
     */
    @Override
    public void onRequestStart(int reqTag) {
        Logger2.debug(className, "onFinish-->" + reqTag);
        if (reqTag == 12347) {
            hideLoading2();
        }
    }

    /**
     * The feedback tag shows the HTTP error here; other tags are passed to onResponseError, which
     * only logs them.
     */
    @Override
    public void onMergedSuccess(RespInfo info, int reqTag) {
        Logger2.debug(className, "onError-->" + reqTag);
        if (reqTag == 12347) {
            showHttpError(info);
        } else {
            onResponseError(info, reqTag);
        }
    }

    /**
     * Shows the network toast for every tag; loading is not hidden here.
     */
    @Override
    public void onRequestEnd(int reqTag) {
        Logger2.debug(className, "onNetworkUnreachable-->" + reqTag);
        showToast("网络好像出问题啦");
    }

    @Override
    public void onCancelled(int reqTag) {
        Logger2.debug(className, "onCancel-->" + reqTag);
    }

    /**
     * 当tabItem被点击时，统一上报tab点击埋点
     */
    private void trackTitleClick(int clickIndex) {
        TitleIndex t = titleIndexMap.get(clickIndex);
        if (null != t) {
            SensorDataTracker.getInstance().newSensorData("click_goods_details_page").withPageInfoClass(getClass())
                    .withString("business_type", "5")
                    .withString("operation_module", t.title)
                    .withString("operation_area", "10193.1")
                    .withString("zz_goods_id", zzProductId)
                    .withString("goods_name", productName)
                    .track();
        }
    }

    /**
     * 当反馈按钮被点击时，统一上报反馈埋点
     */
    private void trackFeedbackClick() {
        // tab_name uses titleText, which submitFeedback sets just before this call.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withString("event_type", "click")
                .withString("operation_area", "10193.1")
                .withString("operation_module", "反馈")
                .withString("tab_name", titleText)
                .withString("business_type", "5")
                .withString("zz_goods_id", zzProductId)
                .withString("goods_name", productName)
                .withPageInfoClass(getClass()).track();
    }

    /**
     * Shows or hides download and feedback from their flags once at startup; updateOverlay and
     * setCurrentPhoto change visibility later.
     */
    private void setClickListeners() {
        closeButton.setOnClickListener(v -> onCloseClick(v));
        downloadButton.setVisibility(isDownloadHidden() ? View.GONE : View.VISIBLE);
        downloadButton.setOnClickListener(v -> onDownloadClick(v));
        feedbackView.setVisibility(isFeedbackHidden() ? View.GONE : View.VISIBLE);
        feedbackView.setOnClickListener(v -> onFeedbackClick(v));
    }


    /**
     * Saves the current image if storage permission is held; otherwise it asks and, on grant,
     * re-enters through onPermissionResult, which checks again and downloads.
     */
    public void downloadImage() {
        if (ZZPrivacy.permission().checkPermission(this, "browseImage", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            download();
        } else {
            ZZPrivacy.permission().requestPermission(this,
                    RequestParams.create().setUsageScene(ZLJPermissionConfig.Scenes.browseImageScene)
                            .addPermission(new PermissionBasic("android.permission.WRITE_EXTERNAL_STORAGE",
                                    "我们需要您的同意，以便您能正常保存图片、视频以及文件到本地")),
                    result -> onPermissionResult(result));
        }
    }

    // 将当前图片保存到本地并通知相册
    private void download() {
        // Nothing happens while no photo has been made current.
        if (imageUrl != null) {
            String dirPath = "";
            // Uses a folder on external storage when it is mounted, otherwise the app cache
            // directory.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                dirPath = Environment.getExternalStorageDirectory().getPath() + "/HDPhoneCache";
            } else {
                dirPath = getCacheDir().getAbsolutePath();
            }
            // A non-empty address containing a path separator is needed to derive a file name;
            // anything else shows the failure toast below.
            if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains(File.separator)) {
                // The substring keeps the leading separator, e.g. "/b.jpg". Its MD5 plus the
                // current millis and ".png" gives a name that differs on every save.
                String fileName = imageUrl.substring(imageUrl.lastIndexOf(File.separator));
                fileName = MD5Utils.getMD5(fileName) + System.currentTimeMillis() + ".png";
                showLoading2();
                DownloadHelper.getInstance().downloadFile(imageUrl, fileName, dirPath, new FileDownloadCallback<File>() {
                    @Override
                    public void onDownLoadSuccess(File target) {
                        // The success toast is shown even when the callback gives no file; media
                        // registration is then skipped.
                        hideLoading2();
                        showToast("图片已保存到手机");
                        if (null == target) {
                            return;
                        }
                        try {
                            // Inserts the file into the media store and broadcasts a scan so
                            // galleries list it. Errors are only printed, and the download already
                            // counts as saved.
                            MediaStore.Images.Media.insertImage(getContentResolver(), target.getAbsolutePath(), target.getName(), null);
                            // update the gallery
                            Uri uri = Uri.fromFile(target);
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onDownLoadFail(Throwable e) {
                        hideLoading2();
                        String msg = "";
                        if (e != null && !BeanUtils.isEmpty(e.getMessage()))
                            msg = e.getMessage();
                        else
                            msg = "网络异常，请检查您的网络~";
                        showToast(msg);
                    }
                });
                // Returns so the failure toast below is reached only for an unusable address.
                return;
            }
            showToast("保存失败，异常的图片地址");
            Logger2.debug(className, "保存失败，异常的图片地址 --> " + imageUrl);
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDownloadClick(View view) {
        downloadImage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFeedbackClick(View view) {
        submitFeedback();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //点击tab后切换到对应的图片
    private void onTitleClick(int clickIndex, int currentPosition) {
        Logger2.debug(className, "zt clickPosition : " + clickIndex + "   currentPosition: " + currentPosition);
        titleIndexKey = String.valueOf(clickIndex);
        TitleIndex t = titleIndexMap.get(StringUtils.parseInt(titleIndexKey));
        if (null != t) {
            channelId = t.getChannelId();
        }
        // Set before moving the pager so that the resulting onPageSelected skips remapping the
        // tab.
        ignoreNextPageSelect = true;
        photoPager.setCurrentItem(currentPosition);
        trackTitleClick(clickIndex);
    }

    /**
     * Denial does nothing; the user can tap download again.
     */
    private void onPermissionResult(Boolean result) {
        if (result) {
            downloadImage();
        }
    }

    /**
     * Captures the current tab's title and channel and the current photo's three item ids, then
     * tracks the click and requests feedback options.
     */
    private void submitFeedback() {
        TitleIndex titleIndex = titleIndexMap.get(titleViewGroup.getTitleIndex());
        if (null != titleIndex) {
            titleText = titleIndex.getTitle();
            channelId = titleIndex.getChannelId();
        }

        if (!BeanUtils.isEmpty(photoBeans)) {
            // The three item ids come from the photo shown, so feedback refers to that image.
            ProductPhotoBean photoBean = photoBeans.get(currentPosition);
            if (null != photoBean) {
                qcCode1 = photoBean.getFirstItemId();
                qcCode2 = photoBean.getSecondItemId();
                qcCode3 = photoBean.getThirdItemId();
            }
        }

        trackFeedbackClick();
        requestFeedbackInfo();
    }

    /**
     * Builds the feedback request from the channel, qcCode and item ids, shows loading and sends
     * it with tag 12347, the tag every callback above checks.
     */
    private void requestFeedbackInfo(){
        if (null != presenter) {
            FeedbackInfoRequestBean request = new FeedbackInfoRequestBean();
            FeedbackInfoRequestBean.RequestBean requestBean = new FeedbackInfoRequestBean.RequestBean();
            requestBean.setChannelId(channelId);
            requestBean.setQcCode(qcCode);
            requestBean.setFirstItemId(qcCode1);
            requestBean.setSecondItemId(qcCode2);
            requestBean.setThirdItemId(qcCode3);
            request.setRequest(requestBean);
            showLoading2();
            presenter.requestFeedbackImages(request, 12347);
        }
    }

    /**
     * Cancels any download of the current image when the screen goes away; an exception here is
     * printed and reported instead of thrown.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            DownloadHelper.getInstance().cancelAndDelete(imageUrl, null);
        } catch (Exception e) {
            e.printStackTrace();
            ProductPhotoReportManager.getInstance().reportError(e);
        }
    }

    /**
     * One tab of the title strip: its group's image count, title, channel and type, the start
     * index inside the group, and itemOffset. itemOffset is the sum of the list sizes of the
     * earlier groups.
     */
    public static class TitleIndex {
        private final int dataCount;
        private final String title;
        /**
         * Index within the group, taken from selectIndex; added to itemOffset to get the pager
         * start page.
         */
        private int currentIndex;
        private String channelId;
        private String typeId;
        private TitleView titleView;
        private int itemOffset;

        public int getItemOffset() {
            return itemOffset;
        }

        /**
         * Private, so entries are built only by the enclosing activity, in initPhotoData.
         */
        private TitleIndex(int dataCount, String title, String channelId, String typeId, int currentIndex, int itemOffset) {
            this.dataCount = dataCount;
            this.title = title;
            this.channelId = channelId;
            this.typeId = typeId;
            this.currentIndex = currentIndex;
            this.itemOffset = itemOffset;
        }

        public String getChannelId() {
            return channelId;
        }

        public int getCurrentIndex() {
            return currentIndex;
        }

        public int getDataCount() {
            return dataCount;
        }

        public String getTitle() {
            return title;
        }

        public TitleView getTitleView() {
            return titleView;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setCurrentIndex(int currentIndex) {
            this.currentIndex = currentIndex;
        }

        public void setTitleView(TitleView titleView) {
            this.titleView = titleView;
        }

        @Override
        public String toString() {
            // Lists only count, title and index; channel, type and offset are left out.
            return "TitleIndex{" +
                    ", dataCount=" + dataCount +
                    ", title='" + title + '\'' +
                    ", currentIndex=" + currentIndex +
                    '}';
        }
    }

    /**
     * One pager page: image address, check-result texts, three item ids used for feedback, and
     * optional video addresses.
     */
    public static class ProductPhotoBean {
        private String url, checkResultTitle, checkResult, firstItemId, secondItemId, thirdItemId;
        /**
         * imgIndex counts across all groups from 1; modelImgPosition counts from 1 within the
         * group; modelImgSize is the group's list size.
         */
        private int imgIndex, modelImgPosition, modelImgSize;
        /** A video item's address and cover (the pager shows it as a video page); a photo has none. */
        private String videoUrl, videoCoverUrl;

        /**
         * A page is a video only when a non-empty video address was set through setVideo.
         */
        public boolean isVideo() {
            return !TextUtils.isEmpty(videoUrl);
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoCoverUrl() {
            return videoCoverUrl;
        }

        public void setVideo(String videoUrl, String videoCoverUrl) {
            this.videoUrl = videoUrl;
            this.videoCoverUrl = videoCoverUrl;
        }

        /**
         * Stores only the address; imgIndex is not kept, and the other fields stay null or 0.
         */
        public ProductPhotoBean(int imgIndex, String url) {
            this.url = url;
        }

        public ProductPhotoBean(String url, int imgIndex, String checkResultTitle,
                                String checkResult, String firstItemId, String secondItemId, String thirdItemId, int modelImgSize, int modelImgPosition) {
            this.url = url;
            this.imgIndex = imgIndex;
            this.checkResultTitle = checkResultTitle;
            this.checkResult = checkResult;
            this.firstItemId = firstItemId;
            this.secondItemId = secondItemId;
            this.thirdItemId = thirdItemId;
            this.modelImgSize = modelImgSize;
            this.modelImgPosition = modelImgPosition;
        }

        public String getCheckResult() {
            return checkResult;
        }

        public String getCheckResultTitle() {
            return checkResultTitle;
        }

        public String getFirstItemId() {
            return firstItemId;
        }

        public int getImgIndex() {
            return imgIndex;
        }

        public int getModelImgPosition() {
            return modelImgPosition;
        }

        public int getModelImgSize() {
            return modelImgSize;
        }

        public String getSecondItemId() {
            return secondItemId;
        }

        public String getThirdItemId() {
            return thirdItemId;
        }

        public String getUrl() {
            return url;
        }

        public void setCheckResult(String checkResult) {
            this.checkResult = checkResult;
        }

        public void setCheckResultTitle(String checkResultTitle) {
            this.checkResultTitle = checkResultTitle;
        }

        public void setFirstItemId(String firstItemId) {
            this.firstItemId = firstItemId;
        }

        public void setModelImgPosition(int modelImgPosition) {
            this.modelImgPosition = modelImgPosition;
        }

        public void setModelImgSize(int modelImgSize) {
            this.modelImgSize = modelImgSize;
        }

        public void setSecondItemId(String secondItemId) {
            this.secondItemId = secondItemId;
        }

        public void setThirdItemId(String thirdItemId) {
            this.thirdItemId = thirdItemId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    /**
     * Horizontal list of title/content pairs used when the current tab's typeId is not "1". It is
     * an inner class so it can use the activity's context for inflating.
     */
    public class CheckResultDataAdapter extends RecyclerView.Adapter<CheckResultDataAdapter.ViewHolder> {
        private final List<JsProductDetailPhotoBean.ListBean> items;

        CheckResultDataAdapter(List<JsProductDetailPhotoBean.ListBean> items) {
            this.items = items;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }

            /**
             * Fills the title and content texts of one row; a null entry leaves the recycled row's
             * previous texts.
             */
            private void bind(int position) {
                JsProductDetailPhotoBean.ListBean itemBean = items.get(position);
                if (null == itemBean) return;
                // The title id comes from a different resource class than the content id; both
                // must exist in the item layout.
                TextView tvTitle = itemView.findViewById(com.welbelix.shot.R.id.tv_title);
                TextView tvContent = itemView.findViewById(R.id.tv_content);
                tvTitle.setText(itemBean.getTitle());
                tvContent.setText(itemBean.getContent());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ProductDetailPhotoActivity.CheckResultDataAdapter.ViewHolder holder, int position) {
            holder.bind(position);
        }

        @NonNull
        @Override
        public ProductDetailPhotoActivity.CheckResultDataAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_image_detail_check_result, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // The list must be non-null; initCheckResultList creates the adapter only for a
            // non-empty list.
            return items.size();
        }
    }

    /**
     * Adds nothing, so back and other keys behave as in the base activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Each resume sends a page-view event with the product id and name, between the trace start
     * and end calls.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        SensorDataTracker.getInstance().newSensorData("enter_page").withString("event_type", "pageview")
                .withString("business_type", "5")
                .withString("goods_id", zzProductId)
                .withString("zz_goods_id", zzProductId)
                .withString("goods_name", productName)
                .withPageInfoClass(getClass()).track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The trace engine must start before the base onCreate so the whole setup is measured.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
