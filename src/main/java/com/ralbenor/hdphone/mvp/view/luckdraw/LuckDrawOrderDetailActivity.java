/*
 * Shows the detail of one group lucky-draw order. The group id and order number come from the
 * launching intent and go to the presenter, and the reply fills the product block, title, open
 * time, a participant row and a status block. onResponseSuccess keeps the reply in data and passes
 * its status to updateStatus, which sets texts, visibility, the countdown and an integer tag on
 * the action button; onClick reads that tag to either share a mini-program card to WeChat or open
 * the draw page. Pull-to-refresh, retry and countdown end all call loadOrderDetail again, and the
 * error callbacks show the error view only while nothing has loaded yet. The rule and share bottom
 * sheets are built on first use and then reused.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.BaseCountdown;
import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawContrast;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawOrderDetailBean;
import com.ralbenor.hdphone.mvp.model.luckdraw.LuckDrawOrderLogicHelper;
import com.ralbenor.hdphone.mvp.presenter.luckdraw.LuckDrawPresenterImpl;
import com.ralbenor.hdphone.mvp.view.luckdraw.adapter.LuckDrawGroupPersonAdapter;
import com.ralbenor.hdphone.mvp.view.luckdraw.adapter.LuckDrawRuleDialogAdapter;
import com.ralbenor.platformsdk.library.wechat.WechatOperateHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.BitmapTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one order, acting as the presenter's view and as the shared click listener for the
 * rule icon, action button and product photo.
 */
@NBSInstrumented
public class LuckDrawOrderDetailActivity extends BaseMvpActivity<LuckDrawPresenterImpl>
        implements LuckDrawContrast.LuckDrawView, View.OnClickListener {

    /**
     * App id given both to the WeChat helper and to the IWXAPI factory and registration in
     * initData2, so both use the same registration.
     */
    private static final String SHARE_APP_ID = "YOUR_WECHAT_APP_ID";

    private StatusView statusView;
    private TwinklingRefreshLayout refreshLayout;

    // data
    private String groupId, orderNo;
    /**
     * Last successful order payload; null until the first good response, which is how the error
     * callbacks tell a first-load failure from a failed refresh.
     */
    private LuckDrawOrderDetailBean.DataBean data;
    private String activityName;

    // 标题栏
    private TitleBar titleBar;

    // 顶部信息
    private ImageView productPhoto, prizeAvatar;
    private TextView phoneNameView, priceView, timeView, timeTipsView, tipsView, groupDescView,
            prizeNumberView, prizeTextView;
    private RTextView actionButton, myNumberButton;
    private CountdownView countdownView;
    // 中间部分
    private ImageView resultIcon, ruleIcon;

    private RecyclerView groupPersonList;
    private View resultLayout;

    // 分享
    private IWXAPI wxApi;

    /**
     * Read from the intent; cleared after the share sheet is opened once, so later refreshes do
     * not reopen it.
     */
    private boolean needShowShareDialog;

    /**
     * Kept as a field because the rule dialog's adapter is built from this list, and each
     * successful response clears and refills it.
     */
    private List<LuckDrawOrderDetailBean.DataBean.ProcessTipBean> processTips = new ArrayList<>();
    /**
     * Built lazily by showRuleDialog and then reused; stays null while no process tips have
     * arrived.
     */
    private BottomSheetDialog ruleDialog;
    private BottomSheetDialog shareDialog;

    /**
     * Type 1 shows the loading view before the request; any other value (pull-to-refresh passes 3)
     * leaves the current content on screen. The reply arrives in onResponseSuccess or
     * onResponseError under request id 270343.
     */
    private void loadOrderDetail(int type) {
        // 1.初始加载（显示加载状态） 3.下拉刷新
        if (type == 1) {
            statusView.showLoading();
        }
        // The three keys are paired by position with groupId, orderNo and the user token, so the
        // key array and the values must stay in the same order.
        presenter.getLuckDrawOrderDetail(new ParamsMap().putParams(new String[]{"group_id", "order_no", "token"}, groupId, orderNo,
                getUserToken()), 270343);
    }

    /**
     * Finds the views and wires the click listeners; the presenter is created separately in
     * initListener.
     */
    @Override
    public void initView2() {
        StatusBarUtils.applyStatusBar(this);
        // Runs first so groupId and orderNo are set before any load uses them.
        readIntentExtras();
        ruleIcon = findView(R.id.iv_rule);
        ruleIcon.setOnClickListener(this);
        titleBar = findView(R.id.tb_title);
        prizeAvatar = findView(R.id.iv_prize_avatar);
        prizeNumberView = findView(R.id.tv_prize_number);
        prizeTextView = findView(R.id.tv_prize_text);
        statusView = findView(R.id.v_status_view);
        refreshLayout = findView(R.id.trl_refresh);
        phoneNameView = findView(R.id.tv_phone_name);
        priceView = findView(com.lanmetra.module_repair.R.id.tv_price);
        timeTipsView = findView(R.id.tv_time_tips);
        actionButton = findView(R.id.rtv_action);
        myNumberButton = findView(R.id.rtv_my_number);
        resultLayout = findView(R.id.layout_luck_draw_result);
        productPhoto = findView(R.id.iv_product_photo);
        groupDescView = findView(R.id.tv_group_desc);
        timeView = findView(R.id.tv_time);
        countdownView = findView(R.id.countdown_view);
        tipsView = findView(R.id.tv_tips);
        resultIcon = findView(R.id.iv_luck_draw_result);
        // Needs statusView and refreshLayout already found, because the holder is built around
        // refreshLayout.
        initStatusView();
        groupPersonList = findView(R.id.rv_group_person);
        // Only BACK is handled; other title clicks fall through to onTitleClick's default and do
        // nothing.
        titleBar.setOnTitleClickListener(this::onTitleClick);
        findView(R.id.rtv_action).setOnClickListener(this);
        findView(R.id.iv_product_photo).setOnClickListener(this);
    }

    /**
     * Each extra keeps its default if absent: null ids and false for the share flag; with no
     * intent at all, the fields stay untouched.
     */
    private void readIntentExtras() {
        if (null != getIntent()) {
            groupId = getIntent().getStringExtra("extra_group_id");
            orderNo = getIntent().getStringExtra("extra_order_no");
            needShowShareDialog = getIntent().getBooleanExtra("extra_need_show_share_dialog", false);
        }
    }

    /**
     * The status view swaps refreshLayout for its loading, empty or error states; its retry button
     * reloads only when the user is logged in.
     */
    private void initStatusView() {
        StatusViewHolder statusViewHolder = new StatusViewHolder(this, refreshLayout);
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setEmptyImageResource(R.drawable.faq_me_dynamic_answer_empty);
        statusViewHolder.setEmptyTextResource(R.string.luck_draw_order_list_empty_hint);
        statusViewHolder.setRetryBtnListener(this::loadIfLoggedIn);
    }

    /**
     * Finishes the activity on the back button and ignores every other click type.
     */
    private void onTitleClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {
        presenter = new LuckDrawPresenterImpl(this);
    }

    /**
     * Sets up WeChat sharing and the pull-to-refresh behaviour; the page title is set again from
     * the response once it arrives.
     */
    @Override
    public void initData2() {
        WechatOperateHelper.getInstance().setWechatInfo(SHARE_APP_ID);
        // The created API is kept in wxApi, passed to every share call and released in onDestroy.
        wxApi = WXAPIFactory.createWXAPI(context, SHARE_APP_ID);
        wxApi.registerApp(SHARE_APP_ID);

        titleBar.setTitle(activityName);
        // 处理刷新布局
        refreshLayout.setAutoLoadMore(true);
        // Load-more is switched off, so only pull-down refresh reaches the listener below; the
        // onLoadMore override only calls super.
        refreshLayout.setEnableLoadmore(false);
        // A pull-down reloads with type 3, so the current content stays visible while the request
        // runs.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadOrderDetail(3);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
    }

    /**
     * The first load goes out once the presenter is bound.
     */
    @Override
    public void initRequest() {
        // 默认加载数据
        loadOrderDetail(1);
    }

    /**
     * Retry entry point: with no login, a retry press does nothing and the error view stays.
     */
    private void loadIfLoggedIn() {
        if (isLogin()) {
            loadOrderDetail(1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_luck_draw_order_detail;
    }


    /**
     * A failed refresh keeps the last rendered order; the error view appears only when no data has
     * ever loaded.
     */
    @Override
    public void onResponseError(RespInfo respInfo, int reqId) {
        if (reqId == 270343) {
            if (data == null) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onRequestEnd(int reqId) {

    }

    /**
     * Close action for the rule sheet, passed to bindClick as a method reference.
     */
    private void dismissRuleDialog(Object o) throws Exception{
        ruleDialog.dismiss();
    }

    @Override
    public void onCancelled(int reqId) {

    }

    /**
     * Only request 270343 is handled. A null body or null data shows the error view and returns;
     * otherwise the content is shown, data is replaced, and every section is rebuilt from it.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqId) {
        if (reqId == 270343) {
            LuckDrawOrderDetailBean bean = parseResponseData(respInfo);
            if (bean == null || bean.getData() == null) {
                statusView.showError();
                return;
            }
            // Content is shown before the fields are filled, so a refresh moves straight from its
            // previous content to the new values.
            statusView.showContent();
            data = bean.getData();
            // baseInfo
            if (data.getProduct() != null) {
                ImageLoaderV4.getInstance()
                        .displayImage(this, data.getProduct().getProduct_img(), productPhoto);
                phoneNameView.setText(data.getProduct().getProduct_name());
                priceView.setText(getString(R.string.get_money, data.getProduct().getDraw_price()));
            }
            activityName = data.getActivity_name();
            titleBar.setTitle(activityName);
            timeView.setText(data.getOpentime());
            if (data.getStatus() != null) {
                tipsView.setText(data.getStatus().getTip());
                // 状态相关icon/动画
                updateStatus(data.getStatus());
            }
            // 不足成团人数时用空位补齐
            List<LuckDrawOrderDetailBean.DataBean.UsersBean> usersBeans = new ArrayList<>();
            // The participant row always has at least group_num slots: with 5 seats and 2 users, 3
            // empty UsersBean placeholders follow the 2 real ones. With no users it is all
            // placeholders; with more users than seats, every user is listed and none is added.
            if (BeanUtils.isEmpty(data.getUsers())) {
                for (int i = 0; i < data.getGroup_num(); i++) {
                    usersBeans.add(new LuckDrawOrderDetailBean.DataBean.UsersBean());
                }
            } else {
                usersBeans.addAll(data.getUsers());
                if (data.getUsers().size() < data.getGroup_num()) {
                    for (int i = 0; i < data.getGroup_num() - data.getUsers().size(); i++) {
                        usersBeans.add(new LuckDrawOrderDetailBean.DataBean.UsersBean());
                    }
                }
            }

            // Cleared even when the response has no process tips, so an empty list keeps
            // showRuleDialog from building the dialog.
            processTips.clear();
            if (data.getProcess_tip() != null) {
                processTips.addAll(data.getProcess_tip());
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                    RecyclerView.VERTICAL, false);
            // This overrides the VERTICAL passed to the constructor, so participants lay out in
            // one horizontal row; a new manager and adapter are set on every response.
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            groupPersonList.setLayoutManager(linearLayoutManager);
            groupPersonList.setAdapter(new LuckDrawGroupPersonAdapter(R.layout.adapter_luck_draw_group_person_item, usersBeans));

            // The share sheet opens only after data is set, because its WeChat button reads data.
            if (needShowShareDialog) {
                showShareDialog();
                needShowShareDialog = false;
            }
        }
    }

    /**
     * When the countdown reaches zero, a full load with the loading view fetches the order's new
     * status.
     */
    private void onCountdownEnd(CountdownView countdownView) {
        loadOrderDetail(1);
    }

    /**
     * Builds the rule sheet once, on the first click that finds process tips, then shows the
     * cached dialog on every later click. While no dialog exists and the tips are empty, the click
     * does nothing.
     */
    private void showRuleDialog() {
        if (ruleDialog == null && !BeanUtils.isEmpty(processTips)) {
            View view = View.inflate(this, R.layout.dialog_luck_draw_rule, null);
            bindClick(view.findViewById(com.ralbenor.module_share.R.id.iv_close), this::dismissRuleDialog);
            RecyclerView recyclerView = view.findViewById(R.id.rv_data);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            LuckDrawRuleDialogAdapter ruleDialogAdapter = new LuckDrawRuleDialogAdapter(R.layout.adapter_luck_draw_rule_dialog_item, processTips);
            recyclerView.setAdapter(ruleDialogAdapter);

            // Content must be set before BottomSheetBehavior.from, because the behavior belongs to
            // the sheet container that becomes the view's parent.
            ruleDialog = new BottomSheetDialog(this, R.style.dialog);

            ruleDialog.setContentView(view);
            // Peek height of 420dp sets how much of the sheet shows when it opens collapsed.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
            // 设置初试高度
            behavior.setPeekHeight(Dimen2Utils.dpToPx(this, 420));
            // 设置监听
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    //界面消失
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // A sheet swiped to hidden is dismissed and put back to collapsed, so the
                        // next show() opens it collapsed instead of hidden.
                        ruleDialog.dismiss();
                        // 再设置回去
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }
        // Also covers the case where the dialog was built earlier even though processTips is now
        // empty.
        if (ruleDialog != null) {
            ruleDialog.show();
        }
    }


    /**
     * WeChat button handler in the share sheet; every exit path reports the click to the analytics
     * helper.
     */
    @SensorsDataInstrumented
    private void onShareOptionClick(View view) {
        // A repeated tap within the helper's fast-click window is only tracked and does nothing
        // else.
        if (WidgetUtils.isViewFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // 微信分享按钮
        int size = Dimen2Utils.dpToPx(this, 139);

        // The card image is the product photo currently shown, scaled to a 139dp square. With no
        // product nothing is shared, but the sheet still closes.
        if (data.getProduct() != null) {
            LuckDrawOrderLogicHelper.shareMiniProgram(data.getGroup_id(), data.getActivity_id(),
                    data.getShare_str(),
                    BitmapTools.scaleBitmap(BitmapTools.getBitmapFromImageView(productPhoto), size, size, true), wxApi);
        }
        shareDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Builds the share sheet on first use and reuses it afterwards; it is opened from
     * onResponseSuccess when the intent asked for it.
     */
    private void showShareDialog() {
        // Skips the sheet when the activity is already finishing.
        if (isFinishing()) {
            return;
        }
        if (shareDialog == null) {
            View view = View.inflate(this, R.layout.dialog_luck_draw_share, null);
            shareDialog = new BottomSheetDialog(this, R.style.dialog);
            shareDialog.setContentView(view);

            view.findViewById(R.id.tv_wechat_share).setOnClickListener(this::onShareOptionClick);

            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        shareDialog.dismiss();
                        // Same reset as the rule sheet: after a swipe-away hides it, the sheet is
                        // set back to collapsed for the next show().
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
        shareDialog.show();
    }

    /**
     * Shared click handler. Every path, including the fast-click early return, pairs
     * onClickEventEnter with onClickEventExit and tracks the click.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (WidgetUtils.isViewFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.rtv_action:
                // The tag is set only by updateStatus, so a press before any status has loaded
                // does nothing.
                if (actionButton.getTag() == null) {
                    break;
                }
                // 1 and 4 share the group as a WeChat mini-program card; 2 opens the draw page;
                // any other value is ignored.
                int position = (int) actionButton.getTag();
                switch (position) {
                    case 1:// 邀抽
                        int size = Dimen2Utils.dpToPx(this, 139);
                        if (data.getProduct() != null) {
                            LuckDrawOrderLogicHelper.shareMiniProgram(data.getGroup_id(),
                                    data.getActivity_id(), data.getShare_str(),
                                    BitmapTools.scaleBitmap(BitmapTools.getBitmapFromImageView(productPhoto),
                                            size, size, true), wxApi);
                        }
                        break;
                    // Passes is_over along, so the draw page gets the same over flag that picked
                    // the button text in status 4.
                    case 2:// 再开一团 跳转至详情
                        LuckDrawOrderLogicHelper.navigateToLuckDraw(this, data.getActivity_id(),
                                data.getGroup_id(), data.getIs_over());
                        break;
                    // Same share as tag 1, with the same 139dp product image.
                    case 4:// 邀抽
                        size = Dimen2Utils.dpToPx(this, 139);
                        if (data.getProduct() != null) {
                            LuckDrawOrderLogicHelper.shareMiniProgram(data.getGroup_id(),
                                    data.getActivity_id(), data.getShare_str(),
                                    BitmapTools.scaleBitmap(BitmapTools.getBitmapFromImageView(productPhoto),
                                            size, size, true), wxApi);
                        }
                        break;
                    default:
                        break;
                }
                break;
            // The rule icon's click is routed here through onClick, so it also gets the fast-click
            // check.
            case R.id.iv_rule:
                showRuleDialog();
                break;
            // Opens the product page for this order's activity and group; this reads data, which
            // is only set once a response has arrived.
            case R.id.iv_product_photo:
                Bundle bundle = new Bundle();
                bundle.putString("extra_activity_id", data.getActivity_id());
                bundle.putString("extra_group_id", data.getGroup_id());
                startActivitySafely(LuckDrawProductDetailActivity.class, bundle);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Draws the status block. An empty type returns and changes nothing. Otherwise the shared
     * views are first reset to a base state (result area hidden, participant row shown), so what a
     * previous status showed on refresh does not carry over; then each type turns on its own views
     * and sets the action tag that onClick reads.
     */
    private void updateStatus(LuckDrawOrderDetailBean.DataBean.StatusBean statusBean) {
        if (TextUtils.isEmpty(statusBean.getType())) {
            return;
        }
        // The countdown's and action button's visibility are not part of this reset; each case
        // sets them itself where needed.
        resultLayout.setVisibility(View.GONE);
        groupPersonList.setVisibility(View.VISIBLE);
        resultIcon.setVisibility(View.GONE);
        timeTipsView.setVisibility(View.GONE);
        prizeNumberView.setVisibility(View.GONE);
        prizeTextView.setVisibility(View.GONE);
        myNumberButton.setVisibility(View.GONE);

        switch (statusBean.getType()) {
            // Group still open: starts the countdown, shows the time tip, sets tag 1 for inviting
            // and highlights the number of missing members.
            case "1":// 倒计时 > 0
                actionButton.setText("点击邀请好友拼单");
                countdownView.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND);
                // timeleft is treated as seconds; the 1000L factor turns it into milliseconds in
                // long arithmetic, e.g. 3600 gives 3,600,000.
                countdownView.start(statusBean.getTimeleft() * 1000L);
                countdownView.setOnCountdownEndListener(this::onCountdownEnd);
                timeTipsView.setVisibility(View.VISIBLE);
                actionButton.setTag(1);
                // Seats still open, e.g. group_num 5 and group_cur_num 3 give "2".
                String missNum = String.valueOf(data.getGroup_num() - data.getGroup_cur_num());
                String source = getString(R.string.luck_draw_group_miss_person, missNum);
                SpannableString spannableString = new SpannableString(source);
                // Colours missNum.length() characters from index 2, so the formatted string must
                // put the count at its third character; with missNum "2" the span covers index 2
                // to 3.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,
                        R.color.setting_FF2600_bg_color)), 2, missNum.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                groupDescView.setText(spannableString);
                break;
            // Group failed: stops and hides the countdown and sets tag 2 so the button opens a new
            // group.
            case "2":// 拼单失败
                countdownView.stop();
                countdownView.setVisibility(View.GONE);
                timeTipsView.setVisibility(View.GONE);
                groupDescView.setText("拼单失败，再接再厉");
                actionButton.setText("再开一团");
                actionButton.setTag(2);
                break;
            // Not won: shows the result area with the failed icon and the winner's name, ticket
            // and avatar in place of the participant row; the button opens a new group.
            case "3": // 未中奖
                resultLayout.setVisibility(View.VISIBLE);
                resultIcon.setVisibility(View.VISIBLE);
                prizeNumberView.setVisibility(View.VISIBLE);
                groupPersonList.setVisibility(View.GONE);
                countdownView.stop();
                countdownView.setVisibility(View.GONE);
                resultIcon.setImageResource(R.drawable.icon_luck_draw_result_failed);
                actionButton.setText("再开一团");
                actionButton.setTag(2);
                groupDescView.setText(String.format("本期中奖者：%s", statusBean.getAwarded_user_name()));
                prizeNumberView.setText(statusBean.getAwarded_ticket());
                ImageLoaderV4.getInstance().displayRoundImage(this,
                        statusBean.getAwarded_avatar(),
                        prizeAvatar, 0,
                        Dimen2Utils.dpToPx(this, 22));
                break;
            // Group full, waiting for the draw: shows the user's own ticket, and the ticket button
            // and tip are made INVISIBLE (keeping their space) when there is no ticket.
            case "4":// 已成团，等待开奖
                countdownView.stop();
                countdownView.setVisibility(View.GONE);
                groupDescView.setText("已成团，等待开奖");
                // Set before the ticket text, so an empty ticket still leaves the button
                // invisible.
                myNumberButton.setVisibility(TextUtils.isEmpty(statusBean.getTicket()) ? View.INVISIBLE : View.VISIBLE);
                tipsView.setVisibility(TextUtils.isEmpty(statusBean.getTicket()) ? View.INVISIBLE : View.VISIBLE);
                myNumberButton.setText(statusBean.getTicket());
                // Both texts keep tag 2; only the wording depends on is_over being "1".
                if (TextUtils.equals("1", data.getIs_over())) {
                    actionButton.setText("查看更多抽奖");
                } else {
                    actionButton.setText("再开一团，提高中奖率");
                }
                tipsView.setText("您的抽奖码为：");
                actionButton.setTag(2);
                break;
            // Won: shows the success icon, the winner and ticket, and hides the action button, so
            // no click reaches onClick from it.
            case "5":// 中奖
                countdownView.stop();
                countdownView.setVisibility(View.INVISIBLE);
                actionButton.setVisibility(View.INVISIBLE);
                groupPersonList.setVisibility(View.INVISIBLE);
                resultLayout.setVisibility(View.VISIBLE);
                resultIcon.setVisibility(View.VISIBLE);
                prizeNumberView.setVisibility(View.VISIBLE);
                prizeTextView.setVisibility(View.VISIBLE);
                resultIcon.setImageResource(R.drawable.icon_luck_draw_result_success);
                groupDescView.setText(String.format("恭喜%s中奖啦～", statusBean.getAwarded_user_name()));
                prizeNumberView.setText(statusBean.getAwarded_ticket());
                ImageLoaderV4.getInstance().displayRoundImage(this,
                        statusBean.getAwarded_avatar(),
                        prizeAvatar, 0,
                        Dimen2Utils.dpToPx(this, 22));
                break;
            // Not won with the user's own ticket shown next to the winning one; the failed icon
            // stays hidden, unlike type 3.
            case "6":// 未中奖，展示自己的抽奖码
                groupDescView.setText(String.format("本期中奖者：%s", statusBean.getAwarded_user_name()));
                resultLayout.setVisibility(View.VISIBLE);
                resultIcon.setVisibility(View.GONE);
                groupPersonList.setVisibility(View.GONE);
                prizeNumberView.setVisibility(View.VISIBLE);
                myNumberButton.setVisibility(TextUtils.isEmpty(statusBean.getTicket()) ? View.INVISIBLE : View.VISIBLE);
                tipsView.setVisibility(TextUtils.isEmpty(statusBean.getTicket()) ? View.INVISIBLE : View.VISIBLE);
                countdownView.stop();
                countdownView.setVisibility(View.GONE);
                actionButton.setText("未中奖，再接再厉");
                actionButton.setTag(2);
                tipsView.setText("您的抽奖码为：");
                myNumberButton.setText(statusBean.getTicket());
                prizeNumberView.setText(statusBean.getAwarded_ticket());
                ImageLoaderV4.getInstance().displayRoundImage(this,
                        statusBean.getAwarded_avatar(),
                        prizeAvatar, 0,
                        Dimen2Utils.dpToPx(this, 22));
                break;
            // Unknown type: shows the server's tip text and hides the action button and countdown.
            default:
                groupDescView.setText(statusBean.getTip());
                actionButton.setVisibility(View.INVISIBLE);
                countdownView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Handled like an error: the error view appears only when no order data has loaded yet.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqId) {
        if (reqId == 270343) {
            if (data == null) {
                statusView.showError();
            }
        }
    }

    /**
     * Returning true opts this screen into the bus events handled in onReceivedEvent.
     */
    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    /**
     * Each lifecycle override wraps the super call with the performance agent's begin and end
     * calls, and those pairs should stay around super.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Releases the WeChat registration and stops the countdown, whose end listener would otherwise
     * start a reload.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        countdownView.stop();
    }

    /**
     * Bus event 135169 closes this screen; every other code is left to the base class.
     */
    @Override
    public void onReceivedEvent(RxBusEvent rxBusEvent) {
        super.onReceivedEvent(rxBusEvent);
        switch (rxBusEvent.code) {
            case 135169:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The pull-to-refresh header is retracted as soon as a request starts, not when the reply
     * arrives.
     */
    @Override
    public void onRequestStart(int finishType) {
        refreshLayout.finishRefreshing();
    }

    /**
     * Tracing starts before super.onCreate, so the view set-up in the base class falls inside the
     * traced span.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();
    }

    /**
     * Passes every key to the base class unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
