/*
 * Shows the detail screen for a bargain accessory and lets the user join, pay for, or ask support
 * about that bargain. Ids read from the intent feed a single presenter request tagged with action
 * 225291. The presenter callbacks for that action either rebuild the row list shared with the
 * adapter, or show an error state while nothing has loaded yet. Pull-to-refresh, the retry button,
 * two bus events and one activity result all send the same request again. findViews must run
 * before bindListeners and initStatusView, which use the views it stores.
 */
package com.ralbenor.hdphone.mvp.view.bargain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.mvp.contract.bargain.BargainAccessoryDetailContrast;
import com.ralbenor.hdphone.mvp.presenter.bargain.BargainAccessoryDetailPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.view.bargain.adapter.BargainirgAccessoryAdapter;
import com.ralbenor.hdphone.mvp.view.bargain.dialog.BargainAlreadyDialog;
import com.ralbenor.hdphone.mvp.view.order.NewOrderDetailActivity;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.hdphone.view.MyLinearLayoutManager;
import com.ralbenor.platformsdk.common.GlobalHttpUrlConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Package：com.ralbenor.hdphone.mvp.view.bargain
 * @Description: 配件砍价详情
 */
@NBSInstrumented
public class BargainirgAccessoryActivity extends BaseMvpActivity<BargainAccessoryDetailContrast.IBargainAccessoryDetailPresenter > implements BargainAccessoryDetailContrast.IBargainAccessoryDetailView{

    /**
     * Filled from intent extras by readIntentExtras; a missing extra becomes empty text, so the
     * request params and the support URL never carry null.
     */
    private String productId;
    private String skuId;
    private String bargainId;
    private TextView serviceView;
    private RecyclerView recyclerView;
    private TextView unreadView;
    private TitleBar titleBar;
    private RTextView joinButton;
    private StatusView statusView;
    private TwinklingRefreshLayout refreshLayout;
    private BargainirgAccessoryAdapter adapter;
    /**
     * Latest countdown text pushed by the adapter; only read when building the support
     * description.
     */
    private String extraText;
    private String mainPic;
    /**
     * Overwritten on every successful load; used for the support description and its "¥" note.
     */
    private double price;
    private BargainAlreadyDialog bargainDialog;
    /**
     * Null until the first successful load with data; a later empty response leaves the previous
     * value in place.
     */
    private AccessoryShopBean.DataBean.BargainBean bargainInfo;
    private String sk;
    private BargainirgAccessoryAdapter.CountdownListener countdownListener;
    /**
     * The same list object is passed to the adapter's constructor, so it is cleared and refilled
     * in place before notifyDataSetChanged rather than replaced.
     */
    private List<AccessoryShopBean> items = new ArrayList<>();
    private MyLinearLayoutManager layoutManager;

    /**
     * Caches every view this screen touches; bindListeners, initStatusView and requestDetail
     * dereference these fields without null checks.
     */
    private void findViews() {
        serviceView = (TextView) findView(2131302207);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        unreadView = (TextView) findView(R.id.unread);
        titleBar = (TitleBar) findView(com.ixlelor.fql_pay.R.id.title_bar);
        joinButton = (RTextView) findView(2131301095);
        statusView = (StatusView) findView(2131300435);
        refreshLayout = (TwinklingRefreshLayout) findView(R.id.trl_refresh);
    }

    @Override
    public void initListener() {
        // requestDetail shows the error view instead of sending anything while this is still null.
        presenter = new BargainAccessoryDetailPresenterImpl(this);
    }

    /**
     * For the detail action, shows the reload page only when no rows were ever built, then hands
     * info to showHttpError.
     */
    @Override
    public void onMergedSuccess(RespInfo info, int action) {
        Logger2.d(className, "onError --> " + action);
        if (action == 225291) {
            Logger2.d(className, "REQ_GET_ACCESSORY_DETAIL -- > " + info);
            //数据为空显示重新加载页面
            if (BeanUtils.isEmpty(items)) {
                statusView.showError();
            }
            showHttpError(info);
        }
    }

    /**
     * Both handled events end in a silent refresh (type 3), so the loading overlay does not
     * replace content already on screen.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        int eventCode = event.code;
        switch (eventCode) {
            case 8193:
                //登录成功
                Logger2.d(className, "登录成功");
                //重置倒计时
                resetCountdown();
                //刷新页面
                requestDetail(3);
                break;
            case 73729:
                //退出确认订单
                Logger2.d(className, "退出确认订单 --> " + event.toString());
                // The cast assumes this event carries a String; only the exact
                // "count_down_complete" payload triggers a refresh.
                if (TextUtils.equals((String) event.data, "count_down_complete")) {
                    requestDetail(3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData2() {
        // Extras must be read before any request is sent, because requestDetail copies skuId,
        // productId and bargainId into the params.
        readIntentExtras();
        bindListeners();
        initStatusView();
    }

    /**
     * The first load is sent once the presenter is bound.
     */
    @Override
    public void initRequest() {
        requestDetail(1);
    }

    private void bindListeners() {
        // Must come first, because it creates the adapter that setOnEventListener below needs.
        initRecyclerView();
        bindClick(serviceView, this::onServiceClicked);
        titleBar.setOnTitleClickListener((clickType)->{
            switch (clickType) {
                case BACK:
                    finish();
                    break;
            }
        });
        // Loading happens only through pull-to-refresh; automatic load-more is turned off.
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                requestDetail(3);
            }
        });
        adapter.setOnEventListener(new BargainirgAccessoryAdapter.OnEventListener() {
            @Override
            public void onBargainEnded(AccessoryShopBean.DataBean.BargainBean bargainInfo) {
                // Re-renders the join button when the adapter's countdown reports that the bargain
                // ended.
                updateJoinButton(bargainInfo);
            }

            @Override
            public void onCountdownChanged(String text) {
                extraText = text;
            }
        });
        bindClick(joinButton, this::onJoinClicked);
    }

    /**
     * Order of checks: login first, then the unpaid-order case, then the bargain amount. Example:
     * first_price 50 and total_bg_num "30" give a gap of 20, which goes to the bargain dialog. A
     * total of 50 or more opens order confirmation. If bargainInfo is empty, the click does
     * nothing.
     */
    private void onJoinClicked(Object o) throws Exception {
        //检查是否处于登录状态
        if (!UserInfoHelper.checkIsLogin()) {
            LoginManager.getInstance().loginDialog(this);
            return;
        }

        if (!BeanUtils.isEmpty(bargainInfo)) {
            if (!TextUtils.isEmpty(bargainInfo.getOrder_no())
                && TextUtils.equals(bargainInfo.getJoin_status(), "4")) {
                //显示未支付订单提示
                showUnpaidOrderDialog();
            } else {

                double firstPrice = bargainInfo.getFirst_price();
                double totalBargain = StringUtils.toDouble(bargainInfo.getTotal_bg_num());
                // The totalBargain > 0 guard means a first_price of 0 with nothing bargained still
                // shows the dialog, with a gap of 0, rather than opening an order.
                if (totalBargain > 0 && totalBargain >= firstPrice) {
                    openOrderConfirm();
                } else {
                    //显示未砍价提示
                    String gap = MathUtil.formatPrice(NumberUtils.subtract2(firstPrice, totalBargain));
                    showBargainDialog(gap);
                }
            }
        }
    }

    /**
     * requestType 1 is the first or retry load and shows the loading view; 3 refreshes without it.
     * The keys are paired with the following values by position, so their orders must match. The
     * result returns through the callbacks that check action 225291.
     */
    private void requestDetail(int requestType) {
        if (presenter == null) {
            //显示无网络显示
            statusView.showError();
            return;
        }

        //显示加载中
        if (requestType == 1) {
            statusView.showLoading();
        }

        //发送请求
        this.presenter
        .getAccessoryDetail(
        new ParamsMap()
        .putParams(new String[]{
                        "token",
                        "sku_id",
                        "product_id",
                        "bargain_id",
                },
                getUserToken(),
                skuId,
                productId,
                bargainId)
        , 225291);
    }

    /**
     * An empty response shows the empty view and returns before items.clear(), so the old rows and
     * bargainInfo stay as they were.
     */
    private void onDetailLoaded(RespInfo info) {
        AccessoryShopBean bean = (AccessoryShopBean) parseResponseData(info);
        if (BeanUtils.isEmpty(bean) || BeanUtils.isEmpty(bean.getData())) {
            statusView.showEmpty();
            return;
        }

        statusView.showContent();
        // Clearing before buildItems keeps repeated refreshes from stacking duplicate rows.
        items.clear();
        price = bean.getData().getPrice();
        bargainInfo = bean.getData().getBargain_info();

        buildItems(bean);
        bindProductInfo(bean.getData());
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        skuId = intent.getStringExtra("extra_sku_id");
        productId = intent.getStringExtra("extra_product_id");
        bargainId = intent.getStringExtra("extra_bargain_id");

        if (skuId == null) {
            skuId = "";
        }

        if (productId == null) {
            productId = "";
        }

        if (bargainId == null) {
            bargainId = "";
        }
    }

    private void initRecyclerView() {
        recyclerView.getItemAnimator().setChangeDuration(0);
        layoutManager = new MyLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built over the items list, which onDetailLoaded later refills.
        adapter = new BargainirgAccessoryAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    private void initStatusView() {
        // The holder wraps recyclerView, so the loading, empty and error states replace the list
        // area.
        StatusViewHolder holder = new StatusViewHolder(context, recyclerView);
        statusView.setHolder(holder);
        // Retry resets the on-screen countdown and reloads with the loading view (type 1).
        holder.setRetryBtnListener(()-> reloadDetail());
    }

    private void onServiceClicked(Object o) throws Exception {
        openCustomerService();
    }

    private void reloadDetail() {
        resetCountdown();
        requestDetail(1);
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBar(this);
        // Views are looked up here, after the status bar is configured.
        findViews();
    }

    @Override
    public void onRequestEnd(int action) {
        Logger2.d(className, "onNetworkUnreachable --> " + action);
        // When rows are already showing, a failed refresh keeps them and only shows the toast.
        if (action == 225291) {
            //数据为空显示重新加载页面
            if (BeanUtils.isEmpty(items)) {
                statusView.showError();
            }

            //提示网络不给力
            showToastById(R.string.network_unreachable);
        }
    }

    @Override
    public void onResponseError(RespInfo errorInfo, int action) {
        Logger2.d(className, "onFailed --> " + action);
        // Same rule as the other failure callbacks: the error page only when nothing has loaded;
        // otherwise a toast with a default message.
        if (action == 225291) {
            Logger2.d(className, "REQ_GET_ACCESSORY_DETAIL -- > " + errorInfo);
            //数据为空显示重新加载页面
            if (BeanUtils.isEmpty(items)) {
                statusView.showError();
            }

            //提示错误信息
            showHttpErrorToast(errorInfo, getString(R.string.net_work_fail_hint_message));
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int action) {
        if (action == 225291) {
            //显示底部按钮
            findView(R.id.rl_buy).setVisibility(View.VISIBLE);
            onDetailLoaded(info);
        }
    }

    private void dismissBargainDialog(View v) {
        // bargainDialog is non-null here, because this listener is attached only after the dialog
        // is created.
        if (isFinishing() || !bargainDialog.isShowing()) return;
        bargainDialog.dismiss();
    }

    /**
     * Sends a one-element JSON array (sku, quantity "1", sk, product_type "2") as a string extra.
     * If building the object throws, the page still opens with an empty array.
     */
    private void openOrderConfirm() {
        //转到确认订单页面
        JSONArray jsonArray = new JSONArray();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOptWithEmpty("sku_id", skuId);
        paramsMap.putOptWithEmpty("num", "1");
        paramsMap.putOptWithEmpty("sk", sk);
        paramsMap.putOptWithEmpty("product_type", "2");
        try {
            JSONObject jsonObject = new JSONObject(paramsMap);
            jsonArray.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, SureCommodityOrderActivity.class);
        intent.putExtra("extra_accessory_str", NBSJSONArrayInstrumentation.toString(jsonArray));
        intent.putExtra("fromWhere", "1");
        intent.putExtra("from_type", "4");
        intent.putExtra("activity_type", "3");
        intent.putExtra("activity_id", bargainId);
        // The separate sk extra is added only when sk has text; the JSON entry always includes it.
        if (!TextUtils.isEmpty(sk)) {
            intent.putExtra("sk", sk);
        }
        startActivityIfResolvable(intent);
    }

    // 底部文字根据返回结果重新设置
    private void updateJoinButton(AccessoryShopBean.DataBean.BargainBean bargainInfo) {
        Logger2.d(className, "设置底部按钮的状态 -->");
        boolean enable = false;
        int bgColor = Color.parseColor("#D1D1DD");
        switch (bargainInfo.getJoin_status()) {
            case "0": {
                enable = true;
                bgColor = ContextCompat.getColor(this, R.color.product_product_detail_FF2600_bg_color);
            }
            break;
            //待支付
            case "4": {
                enable = true;
                bgColor = ContextCompat.getColor(this, R.color.product_product_detail_FF2600_bg_color);
            }
            break;
            default:
                break;
        }

        joinButton.setEnabled(enable);
        joinButton.setSolidColor(bgColor);
        joinButton.setText(bargainInfo.getJoin_status_text());
    }

    /**
     * Returns early until a load has set bargainInfo. Example: with price 99.0 and total_bg_num
     * "20", the description starts "原价99.0" and contains "已砍20". Then follow the three target
     * prices and the helper count.
     */
    private void openCustomerService() {
        if (bargainInfo == null) return;

        String jumpUrl = GlobalHttpUrlConfig.ServiceJumpUrlConfig.BARGAIN_JUMP_URL + bargainId + "&product_id=" + productId + "&sku_id=" + skuId;
        // extraText is whatever the adapter last reported through onCountdownChanged. It is
        // empty until then and is then left out.
        String parameter = "原价" + price
        + " 目标" + bargainInfo.getFirst_price() + "," + bargainInfo.getSecond_price() + "," + bargainInfo.getThird_price()
        + " 已砍" + bargainInfo.getTotal_bg_num() + " " + bargainInfo.getTotal_bg_count() + "人帮砍 "
        + (TextUtils.isEmpty(extraText) ? "" : extraText);

        // 有 bonus_id 时不传跳转链接
        if (StringUtils.toInt(bargainInfo.getBonus_id()) > 0) {
            // A positive bonus_id sends the support request with no jump URL; a non-numeric or
            // missing id keeps the URL only if StringUtils.toInt turns it into a value of 0 or
            // less.
            jumpUrl = null;
        }

        String customerParam = new CustomerParams()
        .setSource("2")
        .setUserId(getUserId2())
        .setUrl(jumpUrl)
        .setDes(parameter)
        .setPicture(mainPic)
        .setNote("¥"+price)
        .setTitle(titleBar.getTitle())
        .setName("砍价配件详情")
        .toJson();
        // The support entrance key is fixed; the payload is the JSON built above.
        CustomerHelper.getInstance().startCustomer(this, "zlj_entrance_product_detail_no_order", customerParam, null);
    }

    /**
     * Row types are appended in a fixed order: banner (1) if there are images, types 2 and 4
     * together when bargain info exists, and details (5) if there is text. Every row holds the
     * same data object.
     */
    private void buildItems(AccessoryShopBean bean) {
        //轮播图
        if (!BeanUtils.isEmpty(bean.getData().getBanner_imgs())) {
            AccessoryShopBean item = new AccessoryShopBean(1);
            item.setData(bean.getData());
            items.add(item);
        }

        if (!BeanUtils.isEmpty(bean.getData().getBargain_info())) {
            //砍价信息
            AccessoryShopBean item = new AccessoryShopBean(2);
            item.setData(bean.getData());
            items.add(item);

            item = new AccessoryShopBean(4);
            item.setData(bean.getData());
            items.add(item);
        }

        if (!TextUtils.isEmpty(bean.getData().getDetails())) {
            //图文详情
            AccessoryShopBean item = new AccessoryShopBean(5);
            item.setData(bean.getData());
            items.add(item);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The title keeps its previous text when product_name is empty. A missing bargain info or a
     * join_status of "1" produces the disabled "已失效" state instead of updateJoinButton.
     */
    private void bindProductInfo(AccessoryShopBean.DataBean data) {
        String title = data.getProduct_name();
        mainPic = data.getMain_pic();
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }

        AccessoryShopBean.DataBean.BargainBean bargainInfo = data.getBargain_info();
        if (!BeanUtils.isEmpty(bargainInfo) && !TextUtils.equals("1", bargainInfo.getJoin_status())) {
            updateJoinButton(bargainInfo);
        } else {
            //已失效
            joinButton.setEnabled(false);
            joinButton.setSolidColor(Color.parseColor("#D1D1DD"));
            joinButton.setText("已失效");
        }
    }

    /**
     * Despite its name, the parameter receives the formatted price gap. The dialog is built once
     * and reused. Each call updates the text, but the dialog is shown only if it is not already
     * showing and the activity is not finishing.
     */
    private void showBargainDialog(String firstPrice) {
        if (bargainDialog == null) {
            bargainDialog = new BargainAlreadyDialog(this, firstPrice);
            bargainDialog.setOnBargainClickListener(view -> {
                dismissBargainDialog(view);
            });
        }

        bargainDialog.setDetailText(firstPrice);
        if (isFinishing()) return;

        if (!bargainDialog.isShowing()) {
            bargainDialog.show();
            bargainDialog.setSureIconVisible(true);
            bargainDialog.setSureText("知道了");
            bargainDialog.stopPulseAnimation();
        }
    }

    /**
     * Confirm opens the order detail for bargainInfo's order_no; cancel only closes the dialog.
     * The width is 72% of the screen width.
     */
    private void showUnpaidOrderDialog() {
        String title = bargainInfo.getNot_pay_order_title();
        String content = bargainInfo.getNot_pay_order_text();
        String leftText = "取消";
        String sureText = "查看详情";

        DialogUtils.createConfirmDialog(this, title, content, leftText, sureText, new ConfirmDialog.ICallback() {
            @Override
            public void onConfirm(int action) {
               Bundle bundle = new Bundle();
               bundle.putString("order_no", bargainInfo.getOrder_no());
               startActivitySafely(NewOrderDetailActivity.class, bundle);
            }

            @Override
            public void onCancel(int action) {

            }
        }).setConfirmColor(R.color.blue_13b9c1)
                .setCancelColor(R.color.blue_13b9c1)
                .setTitleSize(18)
                .setContentTextSize(15)
                .setTitleColor(R.color.black)
                .setContentColor(R.color.text_color_e)
                .setWidth((int) (ScreenUtils.getScreenWidth() * 0.72))
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.accessory_activity_seckill_detail;
    }

    private void resetCountdown() {
        // Looks for countdown_view only in the second attached child of the list. If that child or
        // view is absent, nothing is stopped.
        View joinItem = recyclerView.getChildAt(1);
        if (joinItem != null) {
            CountdownView countdownView = joinItem.findViewById(R.id.countdown_view);
            if (countdownView != null) {
                countdownView.stop();
                countdownView.allShowZero();
            }
        }
    }

    /**
     * The listener stored here is stopped and released in onDestroy, before super.onDestroy runs.
     */
    public void setCountdownListener(BargainirgAccessoryAdapter.CountdownListener listener) {
        this.countdownListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request/result pair triggers a countdown reset and a silent refresh; the other
        // results are ignored here.
        if (requestCode == 1 && resultCode == 2) {
            resetCountdown();
            requestDetail(3);
        }
    }

    @Override
    public void onCancelled(int action) {
        Logger2.d(className, "onCancel --> " + action);
    }

    @Override
    public void onDestroy() {
        if (countdownListener != null) {
            countdownListener.stopCountdown();
        }

        countdownListener = null;
        super.onDestroy();
    }

    @Override
    public void onRequestStart(int action) {
        Logger2.d(className, "onFinish --> " + action);
        // Ends the pull-to-refresh animation whenever a detail request starts, whether or not the
        // user pulled.
        if (action == 225291) {
            refreshLayout.finishRefreshing();
        }
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing hooks wrap the super call here and in the other lifecycle methods below; they do
        // not change lifecycle behavior.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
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
