/*
 * Shows a buyout confirmation screen for the lease order named by the "extra_order_no" intent
 * extra. Through the presenter it loads buyout details (request 36887) and payment methods
 * (request 36871). The user picks a method, and the pay button then asks for payment info (request
 * 36888). That response launches Alipay or WeChat. Payment results come back as RxBus events 12289
 * and 12290, and success posts a jump to LeasePayCompleteActivity. The shared state is orderNo,
 * selectedPaymentId, payTypeList (whose items carry the selection flags) and the currentRequest
 * handle of the pending pay request.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.BuyoutConfirmBean;
import com.ralbenor.module_lease.entity.PayInfoBean;
import com.ralbenor.module_lease.entity.PayTypeBean;
import com.ralbenor.module_lease.helper.WXAppIdHolder;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.module_lease.mvp.view.adapter.LeasePayTypeAdapter;
import com.ralbenor.module_lease.utils.ButtonUnableUtils;
import com.ralbenor.hdphone.mvp.utils.PayUtils;
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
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
 * 买断
 */
@Route(path = "/lease/buy/out/confirm")
@NBSInstrumented
public class LeaseBuyoutConfirmActivity extends BaseMvpActivity<LeasePresenterImpl>
        implements LeaseContract.ILeaseView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener,
        TitleBar.OnTitleClickListener {
    /**
     * Switches between loading, content and error states. Its holder is attached in
     * initStatusView, so the field must be bound before that call.
     */
    private StatusView statusView;
    private ImageView productImage;
    private TextView productNameText;
    private TextView specText;
    private TextView totalRentText;
    private TextView marketPriceText;
    /**
     * Created and registered in initView2 and used only by payByWeixin. onDestroy unregisters it,
     * detaches it and sets it to null.
     */
    private IWXAPI wxApi;
    private TextView payRentText;
    private TextView buyoutMoneyText;
    private TextView latePaymentBillText;
    private TextView lateOverduePaymentText;
    private TextView waiverAmountText;
    private TitleBar titleBar;
    private RecyclerView dataRecyclerView;
    private RTextView payButton;
    private LeasePayTypeAdapter payTypeAdapter;
    /**
     * The same list instance is handed to payTypeAdapter, refilled in place from the 36871
     * response and mutated by onItemClick. Every change is followed by notifyDataSetChanged.
     */
    private List<PayTypeBean.DataBean.PaymentListBean> payTypeList;
    /**
     * Stays null when the intent lacks the extra. It is sent with the 36887 and 36888 requests and
     * forwarded to the pay-complete screen.
     */
    private String orderNo;
    /**
     * Stays null until the user taps a payment item, and onClick refuses to request payment while
     * it is empty.
     */
    private String selectedPaymentId;
    private ImageView creditIcon;

    @Override
    public void initView2() {
        productImage = (ImageView) findViewById(R.id.iv_product);
        productNameText = (TextView) findViewById(R.id.tv_product_name);
        specText = (TextView) findViewById(R.id.tv_product_spec);
        totalRentText = (TextView) findViewById(R.id.tv_total_rent);
        marketPriceText = (TextView) findViewById(R.id.tv_market_price);
        payRentText = (TextView) findViewById(R.id.tv_pay_rent);
        buyoutMoneyText = (TextView) findViewById(R.id.tv_buyout_money);
        dataRecyclerView = (RecyclerView) findViewById(R.id.rv_data);
        statusView = (StatusView) findViewById(R.id.statusView);
        titleBar = (TitleBar) findViewById(R.id.tb_title);
        titleBar.setOnTitleClickListener(this);
        payButton = (RTextView) findViewById(R.id.btn_pay);
        latePaymentBillText = (TextView) findViewById(R.id.tv_late_payment_bill);
        lateOverduePaymentText = (TextView) findViewById(R.id.tv_late_overdue_payment);
        waiverAmountText = (TextView) findViewById(R.id.tv_waiver_amount);
        payButton.setOnClickListener(this);
        creditIcon = (ImageView) findViewById(R.id.iv_credit);

        // The same app id string goes to the factory, to registerApp and to WXAppIdHolder, so the
        // stored id matches the one this API was registered with.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        WXAppIdHolder.getInstance().setAppId("YOUR_WECHAT_APP_ID");

        // Must come after statusView is found, because initStatusView calls setHolder on it.
        initStatusView();
    }

    @Override
    public void initListener() {
        // The presenter is created here. initRequest and requestData send nothing while it is
        // still null.
        presenter = new LeasePresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_buyout_confirm;
    }

    @Override
    public void onReceivedEvent(RxBusEvent pRxBusEvent) {
        super.onReceivedEvent(pRxBusEvent);
        switch (pRxBusEvent.code) {
            case 12290: {
                // The event data must be a non-null Integer, or the unboxing cast throws. A code
                // of 0 counts as success and any other value shows the failure toast.
                int code = (int) pRxBusEvent.data;
                if (code == 0) {
                    onPaySuccess();
                } else {
                    showToast("支付失败，请重试");
                }
            }
            break;
            case 12289: {
                AliPayResult payResult = (AliPayResult) pRxBusEvent.data;
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    onPaySuccess();
                } else {
                    // For this status the screen closes first and then shows the "result being
                    // confirmed" toast, so no jump to the complete screen happens.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        finish();
                        showToast("支付结果确认中");
                    } else {
                        showToast("支付失败，请重试");
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void initRequest() {
        if (getIntent() != null) {
            // A missing extra leaves orderNo null, and that value is still sent with the requests
            // below.
            orderNo = getIntent().getStringExtra("extra_order_no");
        }
        titleBar.setBackRes(R.drawable.lease_back);
        payTypeList = new ArrayList<>();
        // The adapter gets the empty list now. The 36871 response fills it later.
        payTypeAdapter = new LeasePayTypeAdapter(R.layout.lease_layout_pay_item, payTypeList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        dataRecyclerView.setLayoutManager(layoutManager);
        dataRecyclerView.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(this);

        if (null != presenter) {
            // Buyout details go out with token and order number under id 36887, and payment
            // methods go out through the quiet fetch under id 36871. The loading view shows
            // meanwhile.
            presenter.fetchByTwoKeys(getUserToken(), orderNo, 36887);
            presenter.fetchByKeyQuietly(getUserToken(), 36871);
            statusView.showLoading();
        }
    }

    @Override
    public void initData2() {
        StatusBarUtils.setDefaultStyle(this);
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onRequestEnd(int requestId) {
        // Of the requests here, only 36887 drives the status view in this callback.
        if (36887 == requestId) {
            statusView.showError();
        }
    }

    @Override
    public void onResponseSuccess(final RespInfo pRespInfo, int requestId) {
        switch (requestId) {
            case 36887: {
                final BuyoutConfirmBean buyoutConfirmBean = parseResponseData(pRespInfo);
                // Only a non-null data body switches to content and fills the views.
                if (null != buyoutConfirmBean && null != buyoutConfirmBean.getData()) {
                    statusView.showContent();
                    bindBuyoutData(buyoutConfirmBean.getData());
                }
                break;
            }
            case 36871: {
                PayTypeBean payTypeBean = parseResponseData(pRespInfo);
                // An empty or missing payment list leaves the current items and the pay button
                // untouched. In this class the button is made visible only here, once at least one
                // method exists.
                if (null != payTypeBean && null != payTypeBean.getData() && !BeanUtils.isEmpty(payTypeBean.getData().getPayment_list())) {
                    payTypeList.clear();
                    payTypeList.addAll(payTypeBean.getData().getPayment_list());
                    payTypeAdapter.notifyDataSetChanged();
                    payButton.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 36888: {
                PayInfoBean payInfoBean = parseResponseData(pRespInfo);
                if (null != payInfoBean && null != payInfoBean.getData()) {
                    // A non-empty alipay_info wins even when weixin_info is also present. WeChat
                    // is used only when the Alipay string is null or empty, and if both are
                    // missing nothing is launched.
                    if (!TextUtils.isEmpty(payInfoBean.getData().getAlipay_info())) {
                        payByAlipay(payInfoBean.getData().getAlipay_info());
                    } else if (null != payInfoBean.getData().getWeixin_info()) {
                        payByWeixin(payInfoBean.getData().getWeixin_info());
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo pRespInfo, int requestId) {
        switch (requestId) {
            case 36887: {
                statusView.showError();
                showResponseErrorToast(pRespInfo, "获取买断信息失败");
                break;
            }
            case 36888: {
                // The error body is read as a BaseResponse, and its message is toasted only when
                // non-empty.
                BaseResponse payInfoBean = parseResponseData(pRespInfo);
                if (!TextUtils.isEmpty(payInfoBean.getMsg())) {
                    showToast(payInfoBean.getMsg());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (36887 == requestId) {
            statusView.showError();
        }
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onCancelled(int requestId) {
        switch (requestId) {
            case 36888: {
                // Drops the pay-request handle that onClick saved in currentRequest from
                // RequestMgr.
                RequestMgr.getInstance().remove(currentRequest);
            }
        }
    }

    private void payByAlipay(String payInfo) {
        // If Alipay is not installed, a toast is shown and nothing is launched or counted down.
        if (!AppAvilibleUtil.isAliPayInstalled(this)) {
            showToast("请先下载支付宝！");
            return;
        }
        PayUtils.payAlipay(this, payInfo);
        // After launching, the pay button goes to ButtonUnableUtils with a count of 3. The outcome
        // returns later as the 12289 event.
        ButtonUnableUtils.getInstance().bindCountDownToButton(this, 3, payButton);
    }

    private void payByWeixin(PayInfoBean.DataBean.WeixinInfoBean weixinInfoBean) {
        if (!AppAvilibleUtil.isWeixinInstalled(this)) {
            showToast("请先下载微信！");
            return;
        }
        // Uses the API registered in initView2. The outcome returns later as the 12290 event.
        PayUtils.payWeixin(wxApi, weixinInfoBean);
        ButtonUnableUtils.getInstance().bindCountDownToButton(this, 3, payButton);
    }

    private void initStatusView() {
        // The holder wraps rl_container. Its retry button calls requestData, which repeats both
        // initial requests.
        StatusViewHolder statusViewHolder = new StatusViewHolder(this, findViewById(R.id.rl_container));
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setEmptyImageResource(R.drawable.icon_faq_list_empty);
        statusViewHolder.setEmptyTextResource(R.string.lease_faq_list_empty_hint);
        statusViewHolder.setRetryBtnListener(this::requestData);
    }

    /**
     * Sends the same pair of requests as initRequest. It does not reread the intent or rebuild the
     * adapter, so retries reuse the existing list and adapter.
     */
    private void requestData() {
        if (null != presenter) {
            presenter.fetchByTwoKeys(getUserToken(), orderNo, 36887);
            presenter.fetchByKeyQuietly(getUserToken(), 36871);
            statusView.showLoading();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit path below, including the fast-click early return, ends with trackViewOnClick
        // and onClickEventExit, keeping the enter and exit calls paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.btn_pay) {
            if (WidgetUtils.isViewFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (TextUtils.isEmpty(selectedPaymentId)) {
                showToast("请先选择支付方式");
            } else if (null != presenter) {
                // The returned handle is kept in currentRequest so that onCancelled can remove it
                // from RequestMgr.
                currentRequest = presenter.requestThreeKeys(getUserToken(), orderNo, selectedPaymentId, 36888);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType pClickType) {
        switch (pClickType) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    private void gotoPayComplete() {
        Bundle bundle = new Bundle();
        // The complete screen receives jumpType 0, the order number, payEvent 16391 and the order
        // number again as the event data.
        bundle.putInt("jumpType", 0);
        bundle.putString("extra_order_no", orderNo);
        bundle.putInt("payEvent", 16391);
        bundle.putString("payEventData", orderNo);
        startActivitySafely(LeasePayCompleteActivity.class, bundle);
        // Finishing here means back navigation from the complete screen does not return to this
        // confirmation.
        finish();
    }

    private void onPaySuccess() {
        // The jump runs later through lifeCycleHandler rather than directly inside the RxBus or
        // pay-result callback.
        lifeCycleHandler.post(() -> gotoPayComplete());
    }

    private void bindBuyoutData(BuyoutConfirmBean.DataBean dataBean) {
        ImageLoaderV4.getInstance().displayImage(this, dataBean.getMain_pic(), productImage);
        productNameText.setText(dataBean.getProduct_name());
        specText.setText(dataBean.getSpec());
        // Each optional amount row (total rent, late bill, overdue, waiver) is hidden when its
        // value is null, empty or exactly "0". The test is a string compare, so "0.00" is not
        // equal to "0" and that row is shown.
        if (TextUtils.isEmpty(dataBean.getTotal_lease_price()) || TextUtils.equals("0", dataBean.getTotal_lease_price())) {
            findView(R.id.ll_market_price).setVisibility(View.GONE);
        } else {
            findView(R.id.ll_market_price).setVisibility(View.VISIBLE);
            totalRentText.setText(getString(R.string.lease_get_money, dataBean.getTotal_lease_price()));
        }
        // Any value other than "1", including null, hides the credit icon.
        if ("1".equals(dataBean.getLease_type())) {//信用租
            creditIcon.setVisibility(View.VISIBLE);
        } else {
            creditIcon.setVisibility(View.GONE);
        }
        // Price and paid money are shown as received. Total rent and buyout money go through the
        // lease_get_money format string.
        marketPriceText.setText(dataBean.getPrice());
        payRentText.setText(dataBean.getPaid_money());
        buyoutMoneyText.setText(getString(R.string.lease_get_money, dataBean.getLeft_buy_out_money()));
        if (TextUtils.isEmpty(dataBean.getLate_payment_bill()) || TextUtils.equals("0", dataBean.getLate_payment_bill())) {
            findView(R.id.ll_late_payment_bill_container).setVisibility(View.GONE);
        } else {
            findView(R.id.ll_late_payment_bill_container).setVisibility(View.VISIBLE);
            latePaymentBillText.setText(dataBean.getLate_payment_bill());
        }
        if (TextUtils.isEmpty(dataBean.getLate_overdue_payment()) || TextUtils.equals("0", dataBean.getLate_overdue_payment())) {
            findView(R.id.ll_late_overdue_payment_container).setVisibility(View.GONE);
        } else {
            findView(R.id.ll_late_overdue_payment_container).setVisibility(View.VISIBLE);
            lateOverduePaymentText.setText(dataBean.getLate_overdue_payment());
        }
        if (TextUtils.isEmpty(dataBean.getWaiver_amount()) || TextUtils.equals("0", dataBean.getWaiver_amount())) {
            findView(R.id.ll_waiver_amount_container).setVisibility(View.GONE);
        } else {
            findView(R.id.ll_waiver_amount_container).setVisibility(View.VISIBLE);
            waiverAmountText.setText(dataBean.getWaiver_amount());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check, together with the field being set to null, keeps a second onDestroy from
        // touching a released API.
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter pAdapter, View pView, int pI) {
        // Fast repeat taps, indexes outside the list and taps on an already selected item are
        // ignored.
        if (WidgetUtils.isViewFastClick(pView)) {
            return;
        }
        if (!BeanUtils.containIndex(payTypeList, pI)) {
            return;
        }
        if (payTypeList.get(pI).isSelect()) {
            return;
        }
        // Records the tapped method and leaves only that item flagged. Example: with item 1
        // selected, tapping item 2 stores item 2's payment id and sets flags to false, false,
        // true.
        selectedPaymentId = payTypeList.get(pI).getPayment_id();
        for (int i = 0; i < payTypeList.size(); i++) {
            payTypeList.get(i).setSelect(pI == i);
        }
        payTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only delegates to the base class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Instrumentation calls wrap super.onRestart, with begin before it and end after it.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // Same begin and end wrapping around super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The monitor hears of the start before the base class runs, and the end hook comes after.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super.onStop, and there is no end hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
