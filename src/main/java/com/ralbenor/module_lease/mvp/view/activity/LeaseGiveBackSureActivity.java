/*
 * Shows a leased product that is being returned, with its name, spec and monthly price plus
 * optional overdue, penalty, fine, waiver and total rows, and lets the user pay that amount with
 * WeChat or Alipay. initRequest loads the details by order number through the presenter. Each
 * presenter callback carries a request id: 36914 for details and 36915 for payment, and the
 * callback methods branch on it. A payment response goes to the WeChat or Alipay helper chosen by
 * payType. The payment outcome arrives later as an RxBus event, and on success the completion page
 * opens. payType, orderNo and giveBackUrl are shared state, filled by the pay-way clicks, the
 * launching intent and the detail response.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseSurePayBean;
import com.ralbenor.module_lease.entity.PayInfoBean;
import com.ralbenor.module_lease.entity.SureGiveBackBean;
import com.ralbenor.module_lease.helper.WXAppIdHolder;
import com.ralbenor.module_lease.mvp.contract.LeaseGiveBackSureContract;
import com.ralbenor.module_lease.mvp.presenter.LeaseGiveBackSurePresenterImpl;
import com.ralbenor.module_lease.utils.ButtonUnableUtils;
import com.ralbenor.hdphone.mvp.utils.PayUtils;
import com.ralbenor.platformsdk.common.GlobalHttpUrlConfig;
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult;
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
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The launching intent supplies the order number in the "order_no" string extra. getGiveBackData
 * calls the presenter without a null check, so initListener must assign the presenter before
 * initRequest runs.
 */
@Route(
    path = "/lease/give/back/sure"
)
@NBSInstrumented
public class LeaseGiveBackSureActivity extends BaseMvpActivity<LeaseGiveBackSureContract.ILeaseGiveBackSurePresenter> implements
        LeaseGiveBackSureContract.ILeaseGiveBackSureView {
    private StatusView statusView;
    private ScrollView scrollView;
    private TitleBar titleBar;

    private TextView tvProductName;
    private TextView tvProductDetail;
    private TextView tvProductPrice;
    private TextView tvOverdueBill;
    private TextView tvOverdueBillPrice;
    private TextView tvOverdueDays;
    private TextView tvOverdueDaysNum;
    private TextView tvOverdueFinePrice;
    private TextView tvExempt;
    private TextView tvExemptPrice;
    private TextView tvAll;
    private TextView tvAllPrice;
    private TextView tvPayWay;
    private TextView tvWechat;
    private ImageView ivWechatCheck;
    private TextView tvAli;
    private ImageView ivAliCheck;
    private RTextView tvSure;
    private TextView tvOverdueFine;
    private TextView tvOverduePenal;
    private TextView tvOverduePenalPrice;

    private ImageView ivMainPic;
    private RelativeLayout rlWechatPay;
    private RelativeLayout rlAliPay;
    private RelativeLayout rlOverdueBill;
    private RelativeLayout rlOverduePenal;
    private RelativeLayout rlOverdueDays;
    private RelativeLayout rlOverdueFine;
    private RelativeLayout rlExempt;
    private RelativeLayout rlAll;

    /**
     * Stays null until a pay row is tapped, then holds "6" or "2". It is sent as payment_id and
     * read again in handlePayData when the response arrives, so the selection at response time
     * picks the handler.
     */
    private String payType;
    /**
     * Stays null until a detail response with data reaches showGiveBackInfo, and is forwarded to
     * the completion page as give_back_url.
     */
    private String giveBackUrl;
    /**
     * Null when the intent lacks the extra. The detail request is then sent without order_no, and
     * submitPay refuses with a toast.
     */
    private String orderNo;//订单编号

    /**
     * Hold the ids returned by the presenter, starting at 0, so RequestMgr.contains can drop a
     * repeat call while the earlier request of the same kind is still running.
     */
    private int giveBackRequestId;
    private int payRequestId;

    /**
     * Created in initWxApi and released and nulled in onDestroy.
     */
    private IWXAPI wxApi;

    @Override
    public void initData2() {
        StatusBarUtils.setupStatusBar(this);
    }

    @Override
    public void initView2() {
        statusView = findViewById(R.id.statusView);
        scrollView = findViewById(R.id.scrollView);
        titleBar = findViewById(R.id.titleBar);

        ivMainPic = findViewById(R.id.iv_main_pic);
        tvProductName = findViewById(R.id.tv_product_name);
        tvProductDetail = findViewById(R.id.tv_product_detail);
        tvProductPrice = findViewById(R.id.tv_product_price);
        rlOverdueBill = findViewById(R.id.rl_overdue_bill);
        tvOverdueBill = findViewById(R.id.tv_overdue_bill);
        tvOverdueBillPrice = findViewById(R.id.tv_overdue_bill_price);
        rlOverdueDays = findViewById(R.id.rl_overdue_days);
        tvOverdueDays = findViewById(R.id.tv_overdue_days);
        tvOverdueDaysNum = findViewById(R.id.tv_overdue_days_num);
        rlOverdueFine = findViewById(R.id.rl_overdue_fine);
        tvOverdueFine = findViewById(R.id.tv_overdue_fine);
        tvOverdueFinePrice = findViewById(R.id.tv_overdue_fine_price);
        rlExempt = findViewById(R.id.rl_exempt);
        tvExempt = findViewById(R.id.tv_exempt);
        tvExemptPrice = findViewById(R.id.tv_exempt_price);
        rlAll = findViewById(R.id.rl_all);
        tvAll = findViewById(R.id.tv_all);
        tvAllPrice = findViewById(R.id.tv_all_price);
        tvPayWay = findViewById(R.id.tv_pay_way);
        rlWechatPay = findViewById(R.id.rl_wachat_pay);
        tvWechat = findViewById(R.id.tv_wachat);
        ivWechatCheck = findViewById(R.id.iv_wachat_check);
        rlAliPay = findViewById(R.id.rl_ali_pay);
        tvAli = findViewById(R.id.tv_ali);
        ivAliCheck = findViewById(R.id.iv_ali_check);
        tvSure = findViewById(R.id.tv_sure);

        rlOverduePenal = findViewById(R.id.rl_overdue_penal);
        tvOverduePenal = findViewById(R.id.tv_overdue_penal);
        tvOverduePenalPrice = findViewById(R.id.tv_overdue_penal_price);
    }

    @Override
    public void initListener() {
        // The presenter gets this activity as its view, and its request results come back through
        // the callback overrides below.
        presenter = new LeaseGiveBackSurePresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_give_back_sure;
    }

    protected boolean useImmersiveStatusBar() {
        return true;
    }

    @Override
    public void initRequest() {
        // The title bar and status view are set up first so the loading state is showing before
        // any request. The intent is read before the request because getGiveBackData needs
        // orderNo.
        initTitleBar();
        initStatusView();
        getIntentData();
        initWxApi();
        onClick();
        getGiveBackData();
    }

    /**
     * 获取归还数据
     */
    private void getGiveBackData(){
        // While a detail request is running, a second call from retry returns without sending
        // anything.
        if (RequestMgr.getInstance().contains(giveBackRequestId)){
            Logger2.debug(className, "the get give up data is running");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        // The token is always sent, but order_no only when the intent gave one.
        if (!TextUtils.isEmpty(orderNo)) {
            params.put("order_no", orderNo);
        }

        // 36914 marks the detail request, and onResponseSuccess and the failure callbacks switch
        // on this tag.
        giveBackRequestId = presenter.submitGiveBack(params, 36914);
    }

    /**
     * 显示归还详情
     */
    private void showGiveBackInfo(SureGiveBackBean bean) {
        SureGiveBackBean.DataBean dataBean = bean.getData();

        // The URL is built from the same data before the views are filled, so a later successful
        // payment can hand it to the completion page.
        giveBackUrl = buildGiveBackUrl(dataBean);

        ImageLoaderV4.getInstance().displayImage(context, dataBean.getProduct_img(), ivMainPic);
        tvProductName.setText(dataBean.getProduct_name());
        tvProductDetail.setText(String.format("规格: %s", dataBean.getSpec()));
        tvProductPrice.setText(String.format("¥%s/月", dataBean.getPrice()));
        // Each optional row is hidden when its raw value is empty. For example, a waiver of "5.00"
        // shows the row with "-¥5.00", while a null value hides the row and clears its text.
        setText(rlOverduePenal, tvOverduePenalPrice, dataBean.getPenaltyl_amount(), String.format("¥%s", dataBean.getPenaltyl_amount()));
        setText(rlOverdueBill, tvOverdueBillPrice, dataBean.getSurplus_amount(), String.format("¥%s", dataBean.getSurplus_amount()));
        setText(rlOverdueDays, tvOverdueDaysNum, dataBean.getOverdue_days(), String.format("%s天", dataBean.getOverdue_days()));
        setText(rlOverdueFine, tvOverdueFinePrice, dataBean.getLatefee_amount(), String.format("¥%s", dataBean.getLatefee_amount()));
        setText(rlExempt, tvExemptPrice, dataBean.getWaiver_amount(), String.format("-¥%s", dataBean.getWaiver_amount()));

        // The total goes through the same rule, so an empty total hides its row too.
        setText(rlAll, tvAllPrice, dataBean.getTotal_price(), String.format("¥%s", dataBean.getTotal_price()));
    }

    private void onClick() {
        // The two pay rows work as a radio pair, and tvSure starts the payment.
        rlWechatPay.setOnClickListener(this::onWechatPayClick);
        rlAliPay.setOnClickListener(this::onAliPayClick);
        tvSure.setOnClickListener(this::onSureClick);
    }

    private void initWxApi() {
        String wxApiId = "YOUR_WECHAT_APP_ID"; // 将该app注册到微信
        // The API object is created with the application context and the id is registered. The
        // same id is stored in the WXAppIdHolder singleton so other code can read it.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), wxApiId);
        wxApi.registerApp(wxApiId);
        WXAppIdHolder.getInstance().setAppId(wxApiId);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // With a null intent, orderNo stays null.
        if (intent != null) {
            orderNo = intent.getStringExtra("order_no");
        }
    }

    private void initStatusView() {
        // The holder wraps scrollView and swaps it for loading, empty or error states. Its retry
        // button reloads through onEmptyRetry.
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, scrollView);
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setEmptyImageResource(R.drawable.second_kill_empty);
        statusViewHolder.setEmptyTextResource(R.string.lease_give_back_empty_hint);
        statusViewHolder.setRetryBtnListener(this::onEmptyRetry);
        statusView.showLoading();
    }

    private void initTitleBar() {
        titleBar.setBackRes(R.drawable.lease_back);
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                // Only the back item is handled, and it just closes the page.
                switch (clickType) {
                    case BACK:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @SensorsDataInstrumented
    private void onWechatPayClick(View view) {
        payType = "6";  // 6:微信
        // Both check images are reset on every tap, so exactly one of them shows selected
        // afterwards.
        updateCheckedView(true, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAliPayClick(View view) {
        // "2" is the value handlePayData routes to handleAliPay.
        payType = "2";
        updateCheckedView(false, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSureClick(View view) {
        submitPay();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onEmptyRetry() {
        // Shows loading again before the request so the user sees the reload. The duplicate guard
        // in getGiveBackData still applies.
        statusView.showLoading();
        getGiveBackData();
    }

    /*
     * 跳转到支付完成页面
     */
    private void jumpToComplete() {
        // The completion page receives the return URL, the order number and fixed event values,
        // which are passed through unchanged.
        Bundle bundle = new Bundle();
        bundle.putString("give_back_url", giveBackUrl);
        bundle.putInt("payEvent", 16393);
        bundle.putString("payEventData", "lease_give_back_pay_success");
        bundle.putInt("jumpType", 1);
        bundle.putString("extra_order_no", orderNo);
        startActivitySafely(LeasePayCompleteActivity.class, bundle);
        // Finishing removes this page from the back stack, so the paid order cannot be paid a
        // second time from here.
        finish();
    }

    private void onPaySuccess() {
        // The jump is posted to lifeCycleHandler to run later, not inside the RxBus callback that
        // reported success.
        lifeCycleHandler.post(this::jumpToComplete);
    }

    private void submitPay() {
        // Checks run in order: pay way, then login, then order number, then the in-flight guard.
        // The first one that fails stops submission.
        if (TextUtils.isEmpty(payType)) {
            showToast("请选择支付方式");
            return;
        }

        if (!isLogin()) {
            // Only the login dialog opens here. After logging in, the user must tap the sure
            // button again.
            LoginManager.getInstance().loginDialog(context);  //先登录
            return;
        }

        if (TextUtils.isEmpty(orderNo)) {
            showToast("订单号失效啦~");
            return;
        }

        if (RequestMgr.getInstance().contains(payRequestId)){
            Logger2.debug(className, "the sure pay data is running");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", getUserToken());
        map.put("order_no", orderNo);
        map.put("payment_id", payType);
        // When presenter is null, nothing is sent and payRequestId keeps its old value.
        if (presenter != null) {
            // 36915 tags the payment request. onResponseSuccess routes it to handlePayData, and the
            // failure callbacks ignore it.
            payRequestId = presenter.requestGiveBackSure(map, 36915);
        }
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestId) {
        // A detail answer without data shows the empty view; a refused, failed or cancelled
        // request shows the error view.
        if (36914 == requestId) {
            statusView.showEmpty();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestId) {
        switch (requestId) {
            // Content is shown before parsing. If the body does not parse or lacks data, the
            // layout keeps its default texts.
            case 36914:
                statusView.showContent();
                SureGiveBackBean bean = parseResponseData(info);
                if (bean != null && bean.getData() != null) {
                    showGiveBackInfo(bean);
                }
                break;
            case 36915:
                // parseResponseData returns the type of the assigned variable, so each case parses
                // the same RespInfo into its own bean.
                LeaseSurePayBean payBean = parseResponseData(info);
                if (payBean != null && payBean.getData() != null) {
                    handlePayData(payBean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo info, int requestId) {
        // Only a failed detail request changes the screen. Payment failures leave the page as it
        // was.
        if (36914 == requestId) {
            statusView.showError();
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (36914 == requestId) {
            statusView.showError();
        }
    }

    @Override
    public void onCancelled(int requestId) {
        if (36914 == requestId) {
            statusView.showError();
        }
    }

    /**
     * Nothing to do, because initStatusView and onEmptyRetry already show loading before each
     * detail request.
     */
    @Override
    public void onRequestStart(int requestId) {

    }

    /**
     * 处理单选框显示
     * @param isWeChat 是否选中微信
     * @param isAli 是否选中支付宝
     */
    private void updateCheckedView(boolean isWeChat, boolean isAli) {
        if (isWeChat) {
            ivWechatCheck.setImageResource(R.drawable.lease_select);
        }else {
            ivWechatCheck.setImageResource(R.drawable.lease_unselect);
        }
        if (isAli) {
            ivAliCheck.setImageResource(R.drawable.lease_select);
        }else {
            ivAliCheck.setImageResource(R.drawable.lease_unselect);
        }
    }

    /**
     * 处理支付数据
     */
    private void handlePayData(LeaseSurePayBean bean){
        LeaseSurePayBean.DataBean data = bean.getData();
        // Dispatch uses payType as it is now, not as it was when the request was sent. Any other
        // value does nothing.
        if (TextUtils.equals(payType, "6")){
            handleWechatPay(data);
        }else if (TextUtils.equals(payType, "2")){
            handleAliPay(data);
        }
    }

    /**
     * 微信支付
     * @param data 支付数据
     */
    private void handleWechatPay(LeaseSurePayBean.DataBean data){
        LeaseSurePayBean.WechatBean weixinInfo = data.getWeixin_info();
        // When the response has no WeChat block, nothing happens and no message is shown.
        if (weixinInfo != null) {
            if (AppAvilibleUtil.isWechatInstalled(LeaseGiveBackSureActivity.this)) {
                PayInfoBean.DataBean.WeixinInfoBean bean = new PayInfoBean.DataBean.WeixinInfoBean();
                // The response fields are copied one by one into the bean type that
                // PayUtils.payWeixin accepts. Note the package field name changes from wpackage to
                // packageX.
                bean.setPackageX(weixinInfo.getWpackage());
                bean.setAppid(weixinInfo.getAppid());
                bean.setNoncestr(weixinInfo.getNoncestr());
                bean.setPartnerid(weixinInfo.getPartnerid());
                bean.setPrepayid(weixinInfo.getPrepayid());
                bean.setSign(weixinInfo.getSign());
                bean.setTimestamp(weixinInfo.getTimestamp());
                // The result of this call is not read here; it arrives later through
                // onReceivedEvent.
                PayUtils.payWeixin(wxApi, bean);
                // The countdown helper gets tvSure only after the SDK call was made, not when the
                // app is missing.
                ButtonUnableUtils.getInstance().bindCountDownToButton(this, 3, tvSure);
            } else {
                showToast("请先下载微信！");
            }
        }
    }

    /**
     * 支付宝支付
     * @param data 支付数据
     */
    private void handleAliPay(LeaseSurePayBean.DataBean data) {
        String aliPayInfo;
        aliPayInfo = data.getAlipay_info();
        // A null Alipay order string is ignored silently, like the WeChat branch.
        if (aliPayInfo != null) {
            if (AppAvilibleUtil.isAliPayInstalled(LeaseGiveBackSureActivity.this)) {
                PayUtils.payAlipay(LeaseGiveBackSureActivity.this, aliPayInfo);
                ButtonUnableUtils.getInstance().bindCountDownToButton(this, 3, tvSure);
            } else {
                showToast("请先下载支付宝！");
            }
        }
    }

    /**
     * 构造归还地址
     */
    private String buildGiveBackUrl(SureGiveBackBean.DataBean bean){
        // The query string from StringUtils.mapToQuery is appended straight to the configured base
        // URL, so the base URL carries no query of its own.
        String giveBackUrl = GlobalHttpUrlConfig.LeaseHttpUrlConfig.GIVE_BACK_URL;
        HashMap<String, String> params = new HashMap<>();
        // With a null bean, the base URL is used with only an empty parameter map appended.
        String url = "";
        if (bean != null) {
            params.put("name", bean.getProduct_name());
            params.put("size", bean.getSpec());
            params.put("img", bean.getProduct_img());
            params.put("token", getUserToken());
            params.put("orderno", orderNo);
        }

        url = giveBackUrl + StringUtils.mapToQuery(params);
        return url;
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        // The base class handles the event first, then this page reacts to the two payment codes.
        super.onReceivedEvent(event);
        switch (event.code) {
            case 12290:
                // event.data is cast to int, and only 0 counts as success. Any other value keeps
                // the page open with a toast so the user can pay again.
                if ((int) event.data == 0) {
                    onPaySuccess();
                }else {
                    showToast("还没有支付成功哦~");
                }
                break;
            case 12289:
                // event.data is cast to AliPayResult, and its status string picks the branch.
                AliPayResult result = (AliPayResult) event.data;
                String resultStatus = result.getResultStatus();
                // "9000" opens the completion page. "8000" closes this page with a pending message
                // but opens no completion page. Any other status keeps the page open with a toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    onPaySuccess();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    finish();
                    showToast("支付结果确认中");
                } else {
                    showToast("还没有支付成功哦~");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The WeChat API is unregistered and detached before super.onDestroy, and nulling it makes
        // this block run only once.
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        super.onDestroy();
    }

    /**
     * 设置相关布局和内容
     * @param rlRow 整个布局
     * @param tvRows tv
     * @param price 用于判空的数据
     * @param textStr 显示文字
     */
    private void setText(RelativeLayout rlRow, TextView tvRows, String price, String textStr){
        // price only decides visibility, and textStr is shown as given. Callers format textStr
        // even for a null price, for example "¥null", but a hidden row never shows it.
        if (TextUtils.isEmpty(price)){
            rlRow.setVisibility(View.GONE);
            tvRows.setText("");
        }else {
            rlRow.setVisibility(View.VISIBLE);
            tvRows.setText(textStr);
        }
    }

}
