/*
 * Shows one bargain campaign to the signed-in user and lets them act on it. The campaign and join
 * ids come from the launching intent, the presenter fetches the detail under request tag 225281,
 * and onDetailLoaded redraws the countdown, progress bar, helper list and bottom button from the
 * returned DataBean. That DataBean is kept in detailData, and every click handler returns early
 * while it or the part it needs is null, so taps before the first good load do nothing. Clicks
 * route by join status ("0" is the active state) to product pages, a coupon or shortfall dialog,
 * the order detail or a WeChat mini-program share. Presenter callbacks are told apart by their tag
 * number, and a WeChat share result comes back as an RxBus event.
 */
package com.ralbenor.hdphone.mvp.view.bargain;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.iwgang.countdownview.BaseCountdown;
import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.bargain.BargainDetailContact;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainDetailBean;
import com.ralbenor.hdphone.mvp.presenter.bargain.BargainDetailPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.WXUtils;
import com.ralbenor.hdphone.mvp.view.bargain.dialog.BargainAlreadyDialog;
import com.ralbenor.hdphone.mvp.view.bargain.dialog.BargainCouponDialog;
import com.ralbenor.hdphone.mvp.view.bargain.dialog.BargainShareDialog;
import com.ralbenor.hdphone.mvp.view.order.NewOrderDetailActivity;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.library.wechat.WechatOperateHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BitmapTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View side of BargainDetailContact. initView2 fills the view fields that initData2 and every
 * later method dereference, so it has to run before them. The presenter is only created in
 * initListener, so no request can be sent before that runs.
 */
@NBSInstrumented
public class BargainDetailActivity extends
        BaseMvpActivity<BargainDetailContact.IBargainDetailPresenter> implements
        BargainDetailContact.IBargainDetailView {
    /**
     * bargainId is read from the "bargain_id" extra and goes into every request. joinId starts
     * from the "join_id" extra and is replaced by the join id of each loaded response, so later
     * refreshes and shares use the user's own join record.
     */
    private String bargainId, joinId;
    /**
     * Ids returned by the presenter, checked with RequestMgr.contains to drop a second detail or
     * coupon request while one is still running; both start at 0.
     */
    private int detailRequestId, couponRequestId;
    /**
     * Last successfully parsed detail; null until the first good response. A failed refresh keeps
     * the previous value, so the screen stays filled instead of switching to an empty or
     * no-network state.
     */
    private BargainDetailBean.DataBean detailData;
    private TitleBar titleBar;
    private ScrollView scrollView;
    private RelativeLayout rl_count_down;
    private CountdownView count_down_view;
    private TextView action_status;
    private TextView action_rule;
    private RelativeLayout rl_product_detail;
    private ImageView iv_main_pic;
    private TextView tv_product_name;
    private TextView tv_price;
    private TextView tv_see_type;
    private IndicatorProgressBar indicator;
    private LinearLayout ll_bargain;
    private LinearLayout ll_help_bargain_root;
    private LinearLayout ll_help_bargain;
    private RTextView tv_bottom_action;
    private TextView tv_help_bargain;
    private TextView tv_help_bargain_num;
    private LinearLayout ll_bargain_person;
    private StatusView mStatusViewLayout;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The three dialogs are created lazily on their first show and reused for the rest of the
     * activity's life.
     */
    private BargainAlreadyDialog mAlreadyDialog;
    private BargainCouponDialog mCouponDialog;
    private BargainShareDialog mShareDialog;
    /**
     * Off-screen rendered share card, built asynchronously once the product image has been
     * fetched; shareToWeChat returns silently while it is null, and onDestroy recycles it.
     */
    private Bitmap shareBitmap;
    private IWXAPI wxApi;

    /**
     * Some ids come from the module_user and module_repair R classes, so activity_bargain_detail
     * must contain views with those ids or the matching fields stay null.
     */
    private void findViews() {
        titleBar = findViewById(R.id.title_view);
        scrollView = findViewById(R.id.scrollView);
        rl_count_down = findViewById(R.id.rl_count_down);
        count_down_view = findViewById(R.id.countDownView);
        action_status = findViewById(R.id.tv_action_status);
        action_rule = findViewById(R.id.tv_action_rule);
        rl_product_detail = findViewById(R.id.rl_product_detail);
        iv_main_pic = findViewById(com.ralbenor.module_user.R.id.iv_main_pic);
        tv_product_name = findViewById(com.ralbenor.module_user.R.id.tv_product_name);
        tv_price = findViewById(com.lanmetra.module_repair.R.id.tv_price);
        tv_see_type = findViewById(R.id.tv_see_type);
        indicator = findViewById(R.id.indicator);
        ll_bargain = findViewById(R.id.ll_bargain);
        ll_help_bargain_root = findViewById(R.id.ll_help_bargain_root);
        ll_help_bargain = findViewById(R.id.ll_help_bargain);
        tv_bottom_action = findViewById(R.id.tv_bottom_action);
        tv_help_bargain = findViewById(R.id.tv_help_bargain);
        tv_help_bargain_num = findViewById(R.id.tv_help_bargain_num);
        ll_bargain_person = findViewById(R.id.ll_bargain_person);
        mStatusViewLayout = findViewById(R.id.stateView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    public void initListener() {
        presenter = new BargainDetailPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bargain_detail;
    }

    @Override
    public void initData2() {
        // readIntentExtras must come before any request, because every request puts bargainId into
        // its params; initStatusView ends by showing the loading state, which stays until a
        // callback replaces it.
        setupTitleBar();
        readIntentExtras();
        registerWeChat();
        setupListeners();
        initStatusView();
    }

    /**
     * The first load, once the presenter is bound.
     */
    @Override
    public void initRequest() {
        // If the user is not logged in, requestBargainDetail only shows the login dialog, so the
        // status view stays on loading.
        requestBargainDetail();
    }

    @Override
    public boolean shouldInitRxBus() {
        // Keeps RxBus delivery on; onReceivedEvent below relies on it for the WeChat share result.
        return true;
    }


    private void setupTitleBar() {
        // Title clicks are dispatched by type in onTitleClick.
        titleBar.setOnTitleClickListener(this::onTitleClick);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // With no intent both ids stay null, and requests then carry a null bargain_id.
        if (intent == null) {
            return;
        }
        bargainId = intent.getStringExtra("bargain_id");
        joinId = intent.getStringExtra("join_id");
    }

    private void registerWeChat() {
        // The same app id is given to the helper and to the SDK instance; wxApi has to be
        // registered before shareToWeChat calls sendReq.
        WechatOperateHelper.getInstance().setWechatInfo("YOUR_WECHAT_APP_ID");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void setupListeners() {
        bindClickListeners();
        // Pull-to-refresh reuses the normal detail request, so the in-flight guard in
        // requestBargainDetail also stops repeated pulls from stacking requests.
        swipeRefreshLayout.setOnRefreshListener(this::requestBargainDetail);
    }

    private void initStatusView() {
        // The holder wraps swipeRefreshLayout so the StatusView can swap the content for loading,
        // empty or no-network states, with a custom empty image and text.
        StatusViewHolder holder = new StatusViewHolder(this, swipeRefreshLayout);
        holder.setEmptyImageResource(R.drawable.bargain_empty_icon);
        holder.setEmptyTextResource(R.string.bargain_empty_hint);
        mStatusViewLayout.setHolder(holder);
        // Retry puts the loading state back before re-requesting, because the empty or no-network
        // screen would otherwise stay up until a callback.
        holder.setRetryBtnListener(this::retryLoad);
        mStatusViewLayout.showLoading();
    }

    private void retryLoad() {
        mStatusViewLayout.showLoading();
        requestBargainDetail();
    }

    /**
     * The back icon closes the page and the right image starts the same WeChat share as the help
     * area.
     */
    private void onTitleClick(TitleBar.ClickType type) {
        switch (type) {
            case BACK:
                finish();
                break;
            case RIGHT_IMG:
                shareToWeChat();
                break;
            default:
                break;
        }
    }

    /**
     * The see-type button and the whole product area both lead to onDetailClick, the bottom button
     * goes through onBottomButtonClick with its own view id, the help area shares, and the
     * helper-count text opens the helper record list.
     */
    private void bindClickListeners() {
        bindClick(action_rule, this::onRuleClick);
        bindClick(tv_see_type, this::onDetailButtonClick);
        bindClick(tv_bottom_action, this::onBuyButtonClick);
        bindClick(ll_help_bargain_root, this::onShareButtonClick);
        bindClick(tv_help_bargain_num, this::onHelpButtonClick);
        bindClick(rl_product_detail, this::onDetailAreaClick);
    }

    private void onRuleClick(Object ignore) throws Exception {
        openRuleUrl();
    }

    private void onDetailButtonClick(Object ignore) throws Exception {
        onDetailClick();
    }

    private void onBuyButtonClick(Object ignore) throws Exception {
        onBottomButtonClick(R.id.tv_bottom_action);
    }

    private void onShareButtonClick(Object ignore) throws Exception {
        shareToWeChat();
    }

    private void onHelpButtonClick(Object ignore) throws Exception {
        openJoinRecord();
    }

    private void onDetailAreaClick(Object ignore) throws Exception {
        onDetailClick();
    }

    //打开助力详情页
    private void openJoinRecord() {
        // Does nothing until a detail with join info has loaded, since the record list needs its
        // join id.
        if (detailData == null || detailData.getBg_data() == null || detailData.getBg_data().getJoin_info() == null) {
            return;
        }
        BargainDetailBean.JoinInfo joinInfo = detailData.getBg_data().getJoin_info();
        // This is the join id of the loaded response, which onDetailLoaded also copies into the
        // joinId field.
        openRecordList(joinInfo.getJoin_id());
    }

    //打开助力详情页
    private void openRecordList(String joinId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_join_id", joinId);
        // The record list reads its join id from the "extra_join_id" key.
        startActivitySafely(BargainRecordListActivity.class, bundle);
    }

    //打开商品详情页
    private void onDetailClick() {
        // Acts only for join statuses "0", "1" and "4"; any other status, or a missing part of the
        // detail, makes the tap a no-op.
        if (detailData == null || detailData.getBargain_info() == null || detailData.getBg_data() == null || detailData.getBg_data().getJoin_info() == null) {
            return;
        }
        BargainDetailBean.BgData bgData = detailData.getBg_data();
        BargainDetailBean.JoinInfo joinInfo = bgData.getJoin_info();
        if (TextUtils.equals(joinInfo.getJoin_status(), "0") || TextUtils.equals(joinInfo.getJoin_status(), "1") || TextUtils.equals(joinInfo.getJoin_status(), "4")) {
            //判断库存的数量
            if (bgData.getStock_num() == 0 && bgData.getBg_discount_price() > 0) {
                showCouponDialog(String.valueOf(bgData.getBg_discount_price()));
                return;
            }
            //这里得根据detail_type做跳转
            BargainDetailBean.BargainInfo bargainInfo = detailData.getBargain_info();
            // A detail_type of "1" opens the model filter list and "2" opens the accessory page;
            // any other value opens nothing.
            String detailType = bargainInfo.getDetail_type();
            if (TextUtils.equals(detailType, "1")) {
                openFilterList(bargainInfo);
            } else if (TextUtils.equals(detailType, "2")) {
                openAccessoryPage(bargainInfo);
            }
        }
    }

    //展示配件列表
    private void openAccessoryPage(BargainDetailBean.BargainInfo bargainInfo) {
        // The accessory page takes the sku, product and bargain ids straight from the loaded
        // bargain info.
        Bundle bundle = new Bundle();
        bundle.putString("extra_sku_id", bargainInfo.getSku_id());
        bundle.putString("extra_product_id", bargainInfo.getProduct_id());
        bundle.putString("extra_bargain_id", bargainInfo.getBargain_id());
        startActivitySafely(BargainirgAccessoryActivity.class, bundle);
    }

    //展示机型列表
    private void openFilterList(BargainDetailBean.BargainInfo bargainInfo) {
        // SKU names are collected in sku_data order; a null sku_data still launches the list, with
        // an empty name list.
        ArrayList<String> names = new ArrayList<>();
        if (bargainInfo.getSku_data() != null) {
            for (BargainDetailBean.SkuData skuData : bargainInfo.getSku_data()) {
                names.add(skuData.getSku_name());
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("extra_type_id", bargainInfo.getType_id());
        bundle.putString("extra_brand_id", bargainInfo.getBrand_id());
        bundle.putString("extra_model_id", bargainInfo.getModel_id());
        // The bargain id here is the one from the launching intent, not bargainInfo's own id as in
        // openAccessoryPage.
        bundle.putString("extra_bargain_id", bargainId);
        bundle.putString("extra_title", bargainInfo.getModel_name());
        bundle.putStringArrayList("extra_property_name", names);
        bundle.putString("extra_property_ids", bargainInfo.getSku_ids());
        bundle.putString("extra_min_price", bargainInfo.getMin_price());
        bundle.putString("extra_max_price", bargainInfo.getMax_price());
        startActivitySafely(BargainFilterListActivity.class, bundle);
    }

    //打开规则页面
    private void openRuleUrl() {
        // Nothing happens until a detail with a non-empty rule URL is loaded;
        // ActivityUrlInterceptUtils decides how the URL is opened.
        if (detailData == null || TextUtils.isEmpty(detailData.getBargain_rule_url())) {
            return;
        }
        ActivityUrlInterceptUtils.interceptActivityUrl(detailData.getBargain_rule_url(), this);
    }

    //打开订单详情
    private void openOrderDetail(BargainDetailBean.JoinInfo joinInfo) {
        Bundle bundle = new Bundle();
        // The order detail page is keyed only by the order number of this join.
        bundle.putString("order_no", joinInfo.getOrder_no());
        startActivitySafely(NewOrderDetailActivity.class, bundle);
    }

    //展示已经砍不动了的弹窗
    private void showAlreadyDialog(String price) {
        // The dialog is built once with the first price; on later calls only setDetailText updates
        // the amount it shows.
        if (mAlreadyDialog == null) {
            mAlreadyDialog = new BargainAlreadyDialog(this, price);
            mAlreadyDialog.setOnBargainClickListener(this::onShareClick);
        }
        mAlreadyDialog.setDetailText(price);
        // Skips showing on a finishing activity and avoids calling show on a dialog that is
        // already up.
        if (!isFinishing() && !mAlreadyDialog.isShowing()) {
            mAlreadyDialog.show();
        }
    }

    //展示优惠券的弹窗
    private void showCouponDialog(String couponAmount) {
        // The amount is passed only when the dialog is first built; a reused dialog keeps its
        // original amount.
        if (mCouponDialog == null) {
            mCouponDialog = new BargainCouponDialog(this, couponAmount);
            mCouponDialog.setOnBargainClickListener(this::onCouponDialogClick);
        }
        if (!isFinishing() && !mCouponDialog.isShowing()) {
            mCouponDialog.show();
        }
    }

    //展示分享的弹窗
    private void showShareDialog(BargainDetailBean.ZljInfo zljData) {
        // Built with the first zlj_info received; later loads reuse this dialog unchanged.
        if (mShareDialog == null) {
            mShareDialog = new BargainShareDialog(this, zljData);
            mShareDialog.setOnBargainClickListener(this::onShareDialogClick);
        }
        if (!isFinishing() && !mShareDialog.isShowing()) {
            mShareDialog.show();
        }
    }

    //隐藏优惠券弹窗
    private void dismissCouponDialog() {
        // Dismiss is skipped while finishing or if the dialog was never created.
        if (mCouponDialog != null && !isFinishing()) {
            mCouponDialog.dismiss();
        }
    }

    //隐藏分享弹窗
    private void dismissShareDialog() {
        if (mShareDialog != null && !isFinishing()) {
            mShareDialog.dismiss();
        }
    }

    //砍价弹窗的分享点击事件
    private void onShareClick(View view) {
        shareToWeChat();
    }

    //优惠券点击事件
    private void onCouponDialogClick(View view) {
        requestCouponData();
    }

    //分享的点击事件
    private void onShareDialogClick(View view) {
        shareToWeChat();
    }

    //刷新详情页面
    private void onDetailLoaded(RespInfo info) {
        // When parsing yields no data, an earlier good detail stays on screen; the empty state
        // appears only if nothing has loaded yet.
        BargainDetailBean bargainDetail = parseResponseData(info);
        if (bargainDetail == null || bargainDetail.getData() == null) {
            if (detailData == null) {
                mStatusViewLayout.showEmpty();
            }
            return;
        }

        // The content is shown before detailData is replaced, and all the blocks below read the
        // new value.
        mStatusViewLayout.showContent();
        detailData = bargainDetail.getData();

        BargainDetailBean.ZljInfo zlj_info = detailData.getZlj_info();
        // Each load that carries zlj_info tries to pop the share dialog and posts event 102657
        // with the campaign's bargain id.
        if (zlj_info != null) {
            //弹出分享的框
            showShareDialog(zlj_info);
            if (detailData.getBargain_info() != null) {
                postEvent(createEvent(detailData.getBargain_info().getBargain_id(), 102657));
            }
        }
        //助力的人
        List<BargainDetailBean.SupportList> support_list = detailData.getSupport_list();
        // Helper rows are rebuilt on every load; a null list leaves the previous rows in place.
        showSupportList(support_list);

        BargainDetailBean.BgData bg_data = detailData.getBg_data();
        if (bg_data != null) {
            // Shows the total helper count followed by the fixed Chinese suffix.
            tv_help_bargain_num.setText(String.format("%s人砍价", bg_data.getTotal_bg_count()));
            if (bg_data.getJoin_info() != null) {
                BargainDetailBean.JoinInfo joinInfo = bg_data.getJoin_info();
                // Later refreshes send this join id, and shares put it into the mini-program path.
                joinId = joinInfo.getJoin_id();
                // Status "0" is the active join: the countdown runs, and the bottom label depends
                // on whether total_bg_num has reached third_price. For example, with third_price
                // 300, a total of 300 hides the help area and shows the buy-now text, while a
                // total of 120 keeps the help area visible and pulsing.
                if (TextUtils.equals(joinInfo.getJoin_status(), "0")) {
                    //开始倒计时
                    count_down_view.setVisibility(View.VISIBLE);
                    action_status.setText("后结束");
                    startCountdownIfNeeded(detailData);
                    if (detailData.getBargain_info() != null) {
                        double thirdPrice = detailData.getBargain_info().getThird_price();
                        if (bg_data.getTotal_bg_num() >= thirdPrice) {
                            tv_bottom_action.setText("立即购买");
                            tv_bottom_action.setSolidColor(ContextCompat.getColor(this, R.color.bargain_buy_text_color));
                            ll_help_bargain_root.setVisibility(View.GONE);
                        } else {
                            tv_bottom_action.setText("我要购买");
                            tv_bottom_action.setSolidColor(ContextCompat.getColor(this, R.color.bargain_buy_text_color));
                            ll_help_bargain_root.setVisibility(View.VISIBLE);
                            startPulseAnimation();
                        }
                    }
                } else {
                    //判断是否是已完成，
                    if (TextUtils.isEmpty(joinInfo.getOrder_no())) {
                        //结束后显示不可用，注意
                        count_down_view.setVisibility(View.GONE);
                        action_status.setText("砍价已结束");
                        tv_bottom_action.setText("已失效");
                        tv_bottom_action.setSolidColor(ContextCompat.getColor(this, R.color.indicator_progress_background_color));
                        ll_help_bargain_root.setVisibility(View.GONE);
                    } else {
                        //根据结束时间计算剩余时间
                        if ((detailData.getEnd_time() - detailData.getServer_time()) > 0) {
                            count_down_view.setVisibility(View.VISIBLE);
                            action_status.setText("后结束");
                            startCountdownIfNeeded(detailData);
                        } else {
                            count_down_view.setVisibility(View.GONE);
                            action_status.setText("砍价已结束");
                        }
                        // With an order present, the button leads to the order detail, whether or
                        // not time remains.
                        tv_bottom_action.setText("查看砍价订单");
                        tv_bottom_action.setSolidColor(ContextCompat.getColor(this, R.color.bargain_buy_text_color));
                        ll_help_bargain_root.setVisibility(View.GONE);
                    }
                }
            }
        }

        BargainDetailBean.BargainInfo bargainInfo = detailData.getBargain_info();

        if (bargainInfo != null) {
            // The see-type label follows the same detail_type split as the navigation in
            // onDetailClick.
            String detailType = bargainInfo.getDetail_type();
            if (TextUtils.equals(detailType, "1")) {
                tv_see_type.setText("查看机型");
            } else if (TextUtils.equals(detailType, "2")) {
                tv_see_type.setText("查看详情");
            }
            ImageLoaderV4.getInstance().displayImage(this, bargainInfo.getMax_img(), iv_main_pic);
            tv_product_name.setText(bargainInfo.getProduct_name());
            // Shows a price range, for example "¥99-199".
            tv_price.setText(String.format("¥%s-%s", bargainInfo.getMin_price(), bargainInfo.getMax_price()));
            updateProgressBar(detailData);
            // The product image is fetched again as a 100 dp square bitmap. The callback reads the
            // detailData field when it fires, which may be a newer response, and builds the share
            // card only when that detail has join info.
            ImageLoaderV4.getInstance().downBitmapFromCache(this, bargainInfo.getMax_img(), new SimpleTarget<Bitmap>(Dimen2Utils.dpToPx(this, 100), Dimen2Utils.dpToPx(this, 100)) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (detailData.getBg_data() != null && detailData.getBg_data().getJoin_info() != null) {
                        shareBitmap = buildShareBitmap(detailData, resource);
                    }
                }
            });
        }
    }

    /**
     * Works in hundredths: prices are multiplied by 100 and truncated by intValue, so a
     * first_price of 12.5 becomes the point 1250. first_price and second_price are the two marks,
     * third_price is the bar length, and total_bg_num is the filled part. An active join ("0")
     * uses the foreground colour for both bar and indicator; any other status uses the grey
     * background colour.
     */
    private void updateProgressBar(BargainDetailBean.DataBean detailData) {
        if (detailData.getBg_data() != null && detailData.getBargain_info() != null && detailData.getBg_data().getJoin_info() != null) {
            BargainDetailBean.BargainInfo bargainInfo = detailData.getBargain_info();
            BargainDetailBean.BgData bgData = detailData.getBg_data();
            int progressColor;
            if (TextUtils.equals(bgData.getJoin_info().getJoin_status(), "0")) {
                progressColor = R.color.indicator_progress_foreground_color;
            } else {
                progressColor = R.color.indicator_progress_background_color;
            }
            List<Integer> pointList = new ArrayList<>();
            pointList.add(Double.valueOf(bargainInfo.getFirst_price() * 100).intValue());
            pointList.add(Double.valueOf(bargainInfo.getSecond_price() * 100).intValue());
            indicator.setProgressForegroundColor(ContextCompat.getColor(this, progressColor));
            indicator.setIndicatorBackgroundColor(ContextCompat.getColor(this, progressColor));
            indicator.setPointList(pointList);
            indicator.setMaxLength(Double.valueOf(bargainInfo.getThird_price() * 100).intValue());
            indicator.setCurrentLength(Double.valueOf(bgData.getTotal_bg_num() * 100).intValue());
            indicator.refresh();
        }
    }

    //展示助力的人
    private void showSupportList(List<BargainDetailBean.SupportList> support_list) {
        if (support_list == null) {
            return;
        }
        // Shows at most the first five entries. Null entries are skipped but still count toward
        // the five, so seven entries with a null second one give four rows.
        int count = support_list.size() > 5 ? 5 : support_list.size();
        // Old rows are cleared so a refresh does not append duplicates.
        ll_bargain_person.removeAllViews();
        for (int i = 0; i < count; i++) {
            BargainDetailBean.SupportList supportList = support_list.get(i);
            if (supportList == null) {
                continue;
            }
            // Inflating with a null parent drops the item root's XML layout params, which is why
            // explicit params with a 20 dp top and 26 dp right margin are set below.
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_bargain_detail_person_list, null);
            ImageView iv_head_portrait = inflate.findViewById(R.id.iv_head_portrait);
            TextView tv_name = inflate.findViewById(R.id.tv_name);
            TextView tv_reduce_price = inflate.findViewById(R.id.tv_reduce_price);
            ImageLoaderV4.getInstance().displayRoundImage(this, supportList.getSupport_user_img(), iv_head_portrait, 0, Dimen2Utils.dpToPx(this, 19));
            tv_name.setText(supportList.getSupport_user_name());
            tv_reduce_price.setText(String.format("-¥%s", supportList.getBargain_price()));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, Dimen2Utils.dpToPx(this, 20), Dimen2Utils.dpToPx(this, 26), 0);
            inflate.setLayoutParams(layoutParams);
            ll_bargain_person.addView(inflate);
        }
    }


    //根据剩余时间开始或停止倒计时
    private void startCountdownIfNeeded(BargainDetailBean.DataBean bargainData) {
        // Example: end_time 1000 and server_time 940 give 60 seconds, so the view counts down
        // 60000 ms; zero or less shows all zeros and stops instead.
        long actualEndTime = bargainData.getEnd_time() - bargainData.getServer_time();
        if (actualEndTime > 0) {
            startCountdown(actualEndTime * 1000L);
        } else {
            stopCountdown();
        }
    }

    private void stopCountdown() {
        // Zeros are drawn first so the stopped view does not freeze on a stale remaining time.
        count_down_view.allShowZero();
        count_down_view.stop();
    }

    /**
     * Runs when the timer reaches zero: posts event 102658 with the intent's bargain id, closes
     * any share dialog, and switches the page to its ended state.
     */
    private void onCountdownEnd(CountdownView cv) {
        postEvent(createEvent(bargainId, 102658));
        dismissShareDialog();
        showBargainEnded();
    }

    private void startCountdown(long endTime) {
        // Ticks every 100 ms. Each call restarts the view with the new duration and re-sets the
        // end listener.
        count_down_view.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND);
        count_down_view.start(endTime);
        count_down_view.setOnCountdownEndListener(this::onCountdownEnd);
    }

    /**
     * Also called after a coupon is claimed successfully. Besides the labels, it rewrites the
     * cached join_info to status "2" with an empty order number, so later clicks and shares treat
     * the join as ended without an order. The progress bar and the share card are then rebuilt in
     * grey.
     */
    private void showBargainEnded() {
        count_down_view.setVisibility(View.GONE);
        action_status.setText("砍价已结束");
        tv_bottom_action.setText("已失效");
        tv_bottom_action.setSolidColor(ContextCompat.getColor(this, R.color.indicator_progress_background_color));
        stopPulseAnimation();
        ll_help_bargain_root.setVisibility(View.GONE);
        if (detailData != null && detailData.getBargain_info() != null && detailData.getBg_data() != null && detailData.getBg_data().getJoin_info() != null) {
            BargainDetailBean.JoinInfo joinInfo = detailData.getBg_data().getJoin_info();
            BargainDetailBean.BargainInfo bargainInfo = detailData.getBargain_info();
            joinInfo.setJoin_status("2");
            joinInfo.setOrder_no("");
            updateProgressBar(detailData);
            ImageLoaderV4.getInstance().downBitmapFromCache(this, bargainInfo.getMax_img(), new SimpleTarget<Bitmap>(Dimen2Utils.dpToPx(this, 100), Dimen2Utils.dpToPx(this, 100)) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // This callback runs after the null checks above, so buildShareBitmap gets
                    // bg_data, join_info and bargain_info present.
                    shareBitmap = buildShareBitmap(detailData, resource);
                }
            });
        }
    }


    //构建分享图片
    private Bitmap buildShareBitmap(BargainDetailBean.DataBean detailData, Bitmap resource) {
        // Callers must make sure bg_data, its join_info and bargain_info are present. The card
        // repeats the on-screen image, name, price range and progress (the same colour rule and
        // hundredths scaling as updateProgressBar) in a separate layout. It is captured at 320 by
        // 256 dp and scaled to 800 by 640, which keeps the same 5:4 ratio.
        int progressColor;
        BargainDetailBean.BgData bgData = detailData.getBg_data();
        BargainDetailBean.BargainInfo bargainInfo = detailData.getBargain_info();
        if (TextUtils.equals(bgData.getJoin_info().getJoin_status(), "0")) {
            progressColor = R.color.indicator_progress_foreground_color;
        } else {
            progressColor = R.color.indicator_progress_background_color;
        }

        View inflate = LayoutInflater.from(this).inflate(R.layout.bargain_detail_share, null);
        ImageView iv_main_pic = inflate.findViewById(com.ralbenor.module_user.R.id.iv_main_pic);
        TextView tv_product_name = inflate.findViewById(com.ralbenor.module_user.R.id.tv_product_name);
        TextView tv_price = inflate.findViewById(com.lanmetra.module_repair.R.id.tv_price);
        IndicatorProgressBar indicator = inflate.findViewById(R.id.indicator);
        iv_main_pic.setImageBitmap(resource);

        tv_product_name.setText(bargainInfo.getProduct_name());
        tv_price.setText(String.format("¥%s-%s", bargainInfo.getMin_price(), bargainInfo.getMax_price()));
        List<Integer> pointList = new ArrayList<>();
        pointList.add(Double.valueOf(bargainInfo.getFirst_price() * 100).intValue());
        pointList.add(Double.valueOf(bargainInfo.getSecond_price() * 100).intValue());
        indicator.setProgressForegroundColor(ContextCompat.getColor(this, progressColor));
        indicator.setIndicatorBackgroundColor(ContextCompat.getColor(this, progressColor));
        indicator.setPointList(pointList);
        indicator.setMaxLength(Double.valueOf(bargainInfo.getThird_price() * 100).intValue());
        indicator.setCurrentLength(Double.valueOf(bgData.getTotal_bg_num() * 100).intValue());
        indicator.refresh();
        Bitmap bitmap = BitmapTools.captureView(inflate, Dimen2Utils.dpToPx(this, 320), Dimen2Utils.dpToPx(this, 256));
        return com.ralbenor.platformsdk.util.BitmapTools.scaleBitmap(bitmap, 800, 640, true);
    }

    //分享到wechat
    private void shareToWeChat() {
        // Conditions are checked in order: loaded detail, join info, active status "0" (otherwise
        // an expired toast), WeChat installed (otherwise an install toast), and a ready share
        // card; the first failing check ends the share.
        if (detailData == null || detailData.getBargain_info() == null || detailData.getBg_data() == null) {
            return;
        }
        BargainDetailBean.BgData bgData = detailData.getBg_data();
        BargainDetailBean.JoinInfo joinInfo = bgData.getJoin_info();
        if (joinInfo == null) {
            return;
        }
        if (!TextUtils.equals(joinInfo.getJoin_status(), "0")) {
            showToast("同学 活动已经失效啦~");
            return;
        }

        if (!AppAvilibleUtil.isWechatInstalled(this)) {
            showToast("老铁 你还没有下载微信呀");
            return;
        }

        if (shareBitmap == null || detailData == null || detailData.getBargain_info() == null) {
            return;
        }

        // The mini-program page receives the current user id, the intent's bargain id and the
        // latest join id as query parameters.
        StringBuilder path = new StringBuilder();
        path.append("pages/bargain-detail/bargain-detail?uid=")
                .append(getUserId2())
                .append("&activityId=")
                .append(bargainId)
                .append("&joinId=")
                .append(joinId);
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // webpageUrl is the page WeChat falls back to where the mini program cannot open.
        miniProgram.webpageUrl = "https://m.shop.example";

        // The build flavour picks which mini-program version opens: release for XW_RELEASE,
        // XW_DEBUG and any unlisted flavour, preview for XW_PREVIEW, test for NW_DEBUG.
        switch (GlobalConfig.version) {
            case XW_RELEASE:
            case XW_DEBUG:
                miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                break;
            case XW_PREVIEW:
                miniProgram.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
                break;
            case NW_DEBUG:
                miniProgram.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;
                break;
            default:
                miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                break;
        }

        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgram.path = path.toString();
        miniProgram.withShareTicket = true;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = detailData.getBargain_info().getShare_title();
        msg.description = "追求性价比的都在这";
        // The thumbnail is the rendered share card compressed by WXUtils.
        msg.thumbData = WXUtils.compressBitmap(shareBitmap, false);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = generateTransactionId("weixin_bargain");
        req.message = msg;
        // WXSceneSession sends the card to a chat rather than to moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The outcome comes back later as event 131073, handled in onReceivedEvent.
        wxApi.sendReq(req);
    }

    //生成一个id
    private String generateTransactionId(String defaultAction) {
        // Produces "weixin_bargain" followed by the current milliseconds, or the bare milliseconds
        // when the prefix is null.
        return defaultAction == null ? String.valueOf(System.currentTimeMillis()) : defaultAction + System.currentTimeMillis();
    }

    /**
     * Active joins ("0") go by progress: with zero stock and a positive discount the coupon dialog
     * wins; a total at or above third_price, or above zero and at least first_price, opens the
     * product page for the detail_type; anything else shows how much is missing. Example:
     * first_price 50 and total 30 show 20, and a total of 0 shows the full 50. Inactive joins open
     * the order detail from the bottom button when an order exists, or the filter list for status
     * "4" from the see-type or product-area ids.
     */
    private void onBottomButtonClick(@IdRes int id) {
        if (detailData == null || detailData.getBargain_info() == null || detailData.getBg_data() == null) {
            return;
        }
        BargainDetailBean.BgData bgData = detailData.getBg_data();
        BargainDetailBean.BargainInfo bargainInfo = detailData.getBargain_info();
        BargainDetailBean.JoinInfo joinInfo = bgData.getJoin_info();
        if (joinInfo == null) {
            return;
        }
        if (TextUtils.equals(joinInfo.getJoin_status(), "0")) {
            if (id == R.id.tv_bottom_action && bgData.getStock_num() == 0 && bgData.getBg_discount_price() > 0) {
                showCouponDialog(String.valueOf(bgData.getBg_discount_price()));
                return;
            }
            double firstPrice = bargainInfo.getFirst_price();
            double thirdPrice = bargainInfo.getThird_price();
            double bgNum = bgData.getTotal_bg_num();
            if (bgNum >= thirdPrice) {
                //跳转到选择机型并购买
                String detailType = bargainInfo.getDetail_type();
                if (TextUtils.equals(detailType, "1")) {
                    openFilterList(detailData.getBargain_info());
                } else if (TextUtils.equals(detailType, "2")) {
                    openAccessoryPage(detailData.getBargain_info());
                }
            } else if (bgNum > 0 && bgNum >= firstPrice) {
                //跳转到选择机型
                String detailType = bargainInfo.getDetail_type();
                if (TextUtils.equals(detailType, "1")) {
                    openFilterList(detailData.getBargain_info());
                } else if (TextUtils.equals(detailType, "2")) {
                    openAccessoryPage(detailData.getBargain_info());
                }
            } else {
                //展示不可砍弹窗
                showAlreadyDialog(MathUtil.formatNumber(NumberUtils.subtract2(firstPrice, bgNum)));
            }
        } else {
            if (id == R.id.tv_bottom_action) {
                if (!TextUtils.isEmpty(joinInfo.getOrder_no())) {
                    openOrderDetail(joinInfo);
                }
            } else if (id == R.id.tv_see_type) {
                if (TextUtils.equals(joinInfo.getJoin_status(), "4")) {
                    openFilterList(detailData.getBargain_info());
                }
            } else if (id == R.id.rl_product_detail) {
                if (TextUtils.equals(joinInfo.getJoin_status(), "4")) {
                    openFilterList(detailData.getBargain_info());
                }
            }
        }
    }

    public void requestBargainDetail() {
        // A detail request that is still running makes this call a no-op, which covers repeated
        // pulls and retries.
        if (RequestMgr.getInstance().contains(detailRequestId)) {
            Logger2.debug(className, "the getBargainDetailData is running");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Without a login the refresh spinner is stopped and the login dialog shown; no request is
        // sent and the status view is left as it is.
        if (isLogin()) {
            params.put("token", getUserToken());
            // join_id is sent only once known, from the intent or an earlier response; bargain_id
            // is always sent.
            if (!TextUtils.isEmpty(joinId)) {
                params.put("join_id", joinId);
            }
            params.put("bargain_id", bargainId);
            // Tag 225281 is how the callbacks below recognise the detail request.
            detailRequestId = presenter.getBargainDetailData(params, 225281);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            LoginManager.getInstance().loginDialog(this);
        }
    }

    // 分享完成之后，能够获取通知
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        int eventCode = event.code;
        // Event 131073 carries the WeChat BaseResp error code as an int; only ERR_OK requests the
        // share reward, and both outcomes show a toast.
        if (eventCode == 131073) {
            int errorCode = (int) event.data;
            if (errorCode == BaseResp.ErrCode.ERR_OK) {
                requestShareReward();
                showToast("分享成功啦~");
            } else {
                showToast("分享失败啦~");
            }
            Logger2.debug(className, "EVENT_GET_WX_CODE-->" + errorCode);
        }
    }

    public void requestShareReward() {
        // Unlike the other requests there is no in-flight guard, so each successful share sends
        // one reward request under tag 225290.
        Map<String, String> params = new HashMap<>();
        if (isLogin()) {
            params.put("token", getUserToken());
            params.put("bargain_id", bargainId);
            presenter.getShareRewardData(params, 225290);
        } else {
            LoginManager.getInstance().loginDialog(this);
        }
    }

    public void requestCouponData() {
        // A coupon claim still running blocks a second tap on the coupon dialog.
        if (RequestMgr.getInstance().contains(couponRequestId)) {
            Logger2.debug(className, "the getBargainCouponData is running");
            return;
        }

        Map<String, String> params = new HashMap<>();
        if (isLogin()) {
            params.put("token", getUserToken());
            params.put("bargain_id", bargainId);
            // Tag 225289 routes the coupon result to the coupon branches of the callbacks.
            couponRequestId = presenter.getBargainCouponData(params, 225289);
        } else {
            LoginManager.getInstance().loginDialog(this);
        }
    }

    @Override
    public void onRequestStart(int page) {
        // The pull-to-refresh spinner is stopped as soon as the detail request starts.
        if (page == 225281) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResponseError(RespInfo info, int page) {
        // A detail error shows the empty state only if nothing has loaded yet; a coupon error
        // shows a toast.
        if (page == 225281) {
            if (detailData == null) {
                mStatusViewLayout.showEmpty();
            }
        } else if (page == 225289) {
            showToast("领取失败~");
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int page) {
        // A successful coupon claim ends the bargain locally, posts event 102660 with the intent's
        // bargain id, and closes the coupon dialog.
        if (page == 225281) {
            onDetailLoaded(info);
        } else if (page == 225289) {
            showBargainEnded();
            postEvent(createEvent(bargainId, 102660));
            showToast("领取成功~");
            dismissCouponDialog();
        }
    }

    @Override
    public void onMergedSuccess(RespInfo info, int page) {
        // For the detail tag, the no-network state is used only while nothing has loaded; the
        // coupon tag shows the failure toast.
        if (page == 225281) {
            if (detailData == null) {
                mStatusViewLayout.showNoNetwork();
            }
        } else if (page == 225289) {
            showToast("领取失败~");
        }
    }

    /**
     * Cancelled requests leave the screen as it is.
     */
    @Override
    public void onCancelled(int page) {
    }

    @Override
    public void onRequestEnd(int page) {
        // For the detail tag, the no-network state appears only if no detail has loaded by the
        // end; the coupon tag shows the network toast.
        if (page == 225281) {
            if (detailData == null) {
                mStatusViewLayout.showNoNetwork();
            }
        } else if (page == 225289) {
            showToast("您的网络异常, 请重新领取~");
        }
    }

    /**
     * If an animation is already attached it is left running, so repeated resumes and reloads do
     * not restart the pulse. It runs whether or not the help area is visible.
     */
    private void startPulseAnimation() {
        if (ll_help_bargain == null) {
            return;
        }
        ll_help_bargain.requestFocus();
        if (ll_help_bargain.getAnimation() != null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_pulse);
        ll_help_bargain.setAnimation(animation);
        animation.start();
    }

    private void stopPulseAnimation() {
        if (ll_help_bargain == null) {
            return;
        }
        // Clearing the view animation is enough to stop the pulse; startPulseAnimation can attach
        // a fresh one later.
        ll_help_bargain.clearAnimation();
    }

    @Override
    public void initView2() {
        // Immersive mode is set before the views are looked up; findViews fills every view field
        // the rest of the activity uses.
        StatusBarUtils.setImmersive(this);
        findViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is stopped so its end listener cannot fire on a destroyed activity.
        stopCountdown();
        if (wxApi != null) { //释放资源
            // Unregistering and detaching the SDK instance lets go of its hold on this activity;
            // the field is nulled so no later share uses it.
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }

        // The share card is recycled only if it is not already recycled, then dropped.
        if (shareBitmap != null) {
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
            }
            shareBitmap = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the pulse and resuming restarts it, so it does not run while the page is
        // hidden.
        stopPulseAnimation();
    }


    @Override
    public void onResume() {
        // The tracing hooks wrap the framework calls on both sides, so their order around super
        // must stay as it is.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        startPulseAnimation();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override public void onStart() {
        // Start and stop are reported to the app-state monitor before the framework call.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the whole creation is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public void onRestart(){
        // Restart is traced the same way as resume, with hooks on both sides of super.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
