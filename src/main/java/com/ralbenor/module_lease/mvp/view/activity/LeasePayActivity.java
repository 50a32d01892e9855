/*
 * Runs the lease checkout screen. It reads a PayParams from the launching intent, loads the
 * available payment methods into a single-choice list, and on commit asks the presenter for
 * payment info using one of several request shapes chosen by the pay source. The reply under flag
 * 36876 carries either Alipay or WeChat data, which is handed to the installed app. The payment
 * outcome comes back as an RxBus event, and success leads to LeasePayCompleteActivity. payParams,
 * paymentList, selectedPaymentId and paySource are the state shared between these steps, and
 * initPayParams must set payParams before views are filled or a request is built.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.PayInfoBean;
import com.ralbenor.module_lease.entity.PayTypeBean;
import com.ralbenor.module_lease.entity.params.PayParams;
import com.ralbenor.module_lease.helper.WXAppIdHolder;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeasePayTypeAdapter;
import com.ralbenor.module_lease.utils.ButtonUnableUtils;
import com.ralbenor.module_lease.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.utils.PayUtils;
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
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
 * 功能：收银台
 */
@PageInfo(id = 10107, name = "租赁付款页")
@NBSInstrumented
public class LeasePayActivity extends BaseMvpActivity<LeasePresenterImpl> implements LeaseContract.ILeaseView, TitleBar.OnTitleClickListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private TextView payMoneyView;
    private TextView payTextView;
    private RTextView commitButton;
    /**
     * Order data from the intent. initPayParams never leaves it null, because a missing extra is
     * replaced by an empty instance.
     */
    private PayParams payParams;
    private LeasePayTypeAdapter payTypeAdapter;
    /**
     * Backing list owned here and shared by reference with payTypeAdapter. It is therefore changed
     * in place and the adapter is notified, rather than the list being replaced.
     */
    private List<PayTypeBean.DataBean.PaymentListBean> paymentList;
    /**
     * WeChat API handle used by launchWeixinPay. It is released and nulled in onDestroy.
     */
    private IWXAPI wxApi;
    // 选择的支付方式id
    private String selectedPaymentId;
    // 多单支付参数
    private String multiPaymentParamJson;
    // 支付来源，决定提交支付时调用的接口
    private int paySource=1;
    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_pay;
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    /**
     * Wires the list to the adapter and requests the payment methods, whose reply arrives in
     * onResponseSuccess under flag 36871. recyclerView must already have been found by initView2
     * and presenter created by initListener, or these calls dereference null.
     */
    @Override
    public void initRequest() {
        paymentList = new ArrayList<>();
        payTypeAdapter = new LeasePayTypeAdapter(R.layout.lease_layout_pay_item, paymentList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(this);
        presenter.fetchByKeyQuietly(getUserToken(), 36871);
    }

    @Override
    public void initView2() {
        // Runs first so that payParams is non-null before payMoneyView and titleBar read from it
        // below.
        initPayParams();

        titleBar = findViewById(R.id.tb_title);
        titleBar.setOnTitleClickListener(this);
        titleBar.setBackRes(R.drawable.lease_back);

        recyclerView = findViewById(R.id.rv_data);
        payTextView = findViewById(R.id.tv_pay_text);

        commitButton = findViewById(R.id.btn_commit);
        payMoneyView = findViewById(R.id.tv_pay_money);
        commitButton.setOnClickListener(this);
        // The same id string creates the API, registers it and is stored in WXAppIdHolder, so all
        // of these must change together.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");

        WXAppIdHolder.getInstance().setAppId("YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");

        WXAppIdHolder.getInstance().setAppId("YOUR_WX_APP_ID");


        payMoneyView.setText(payParams.getPayMoney());

        // The title bar keeps its layout default when the order gives no title.
        if (!TextUtils.isEmpty(payParams.getTitle())) {
            titleBar.setTitle(payParams.getTitle());
        }


    }

    /**
     * 跳转 -  交易完成界面
     */
    private void navigateToComplete() {
        lifeCycleHandler.post(() -> {
            // With no payParams there is nothing to pass on, so the screen just closes without
            // navigating.
            if (payParams == null) {
                finish();
                return;
            }
            Bundle bundle = new Bundle();

            // jumpType picks the confirm action in LeasePayCompleteActivity. Order status "0" or
            // "20" gives 3 (order status page); otherwise pay source 2 gives 2, and anything else
            // gives -1. Both 2 and -1 only close that screen. Status is checked first, so a
            // pay-source-2 order with status "20" still gets 3.
            if ("0".equals(payParams.getOrderStatus())) {
                bundle.putInt("jumpType", 3);
            } else if ("20".equals(payParams.getOrderStatus())) {
                bundle.putInt("jumpType", 3);
            } else if (2 == payParams.getPaySource()) {
                bundle.putInt("jumpType", 2);
            } else {
                bundle.putInt("jumpType", -1);
            }

            // LeasePayCompleteActivity posts payEvent when its countdown ends, using payEventData
            // (the order number here) as the event data.
            bundle.putInt("payEvent", 16385);
            bundle.putString("payEventData", payParams.getOrderNo());
            bundle.putString("extra_order_no", payParams.getOrderNo());

            startActivitySafely(LeasePayCompleteActivity.class, bundle);
            // Finishing here drops the checkout from the back stack, so the completion screen
            // cannot return to it.
            finish();
        });
    }

    @Override
    public void initListener() {
        // The presenter is created here, and initRequest and onClick dereference it, so they
        // depend on this having run.
        presenter = new LeasePresenterImpl(this);
    }

    @Override
    public void initData2() {
        StatusBarUtils.applyTheme(this);
    }

    /**
     * Handles payment results delivered over RxBus, which shouldInitRxBus enables. Event 12289
     * carries an AliPayResult and event 12290 carries an int error code.
     */
    @Override
    public void onReceivedEvent(RxBusEvent rxBusEvent) {
        super.onReceivedEvent(rxBusEvent);
        switch (rxBusEvent.code) {
            case 12289:
                AliPayResult payResult = (AliPayResult) rxBusEvent.data;
                String resultStatus = payResult.getResultStatus();
                // Only status "9000" leads to the completion screen. Status "8000" closes the page
                // with a "result being confirmed" toast, and any other status keeps the user here
                // to retry.
                if (TextUtils.equals(resultStatus, "9000")) {
                    navigateToComplete();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    finish();
                    showToast("支付结果确认中");
                } else {
                    showToast("还没有支付成功哦~");
                }
                break;
            case 12290:
                int errCode = (int) rxBusEvent.data;
                // Only errCode 0 counts as success; any other value leaves the page open with a
                // toast.
                if (errCode == 0) {
                    navigateToComplete();
                } else {
                    showToast("还没有支付成功哦~");
                }
                break;
        }
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                DialogUtils.createConfirmDialog(this, "确认离开？", "如此优惠的价格，确认要离开吗？", "确认离开", "继续完成", new ConfirmDialog.ICallback() {
                    @Override
                    public void onConfirm(int id) {

                    }

                    @Override
                    public void onCancel(int id) {
                        finish();

                    }
                }).setConfirmColor(R.color.lease_common_color).show();
                break;
            default:
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int flag) {
        switch (flag) {
            case 36871:
                // 获取支付方式列表
                PayTypeBean payTypeBean = (PayTypeBean) parseResponseData(respInfo);
                // The commit button is shown only once a non-empty method list arrives. An empty
                // or unparsable response leaves the current list and button unchanged.
                if (payTypeBean != null && payTypeBean.getData() != null && !BeanUtils.isEmpty(payTypeBean.getData().getPayment_list())) {
                    paymentList.clear();
                    paymentList.addAll(payTypeBean.getData().getPayment_list());
                    payTypeAdapter.notifyDataSetChanged();
                    commitButton.setVisibility(View.VISIBLE);
                }
                break;

            case 36876:
                PayInfoBean payInfoBean = (PayInfoBean) parseResponseData(respInfo);
                if (payInfoBean == null || payInfoBean.getData() == null) {
                    break;
                }

                // Alipay info is used when both are present. A response with neither does nothing.
                if (!TextUtils.isEmpty(payInfoBean.getData().getAlipay_info())) {
                    // 请求支付宝支付
                    launchAlipay(payInfoBean.getData().getAlipay_info());
                } else if (payInfoBean.getData().getWeixin_info() != null) {
                    launchWeixinPay(payInfoBean.getData().getWeixin_info());
                }
                break;

        }

    }

    @Override
    public void onResponseError(RespInfo respInfo, int flag) {
        // Only payment-info failures (flag 36876) show a toast; a failed method-list load is
        // silent.
        if (flag == 36876) {
            showResponseErrorToast(respInfo, "支付失败");
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int flag) {
        if (flag == 36876) {
            showHttpErrorToast(respInfo, "支付失败");
        }
    }

    @Override
    public void onRequestEnd(int flag) {
        showToastById(R.string.network_unreachable);
    }

    @Override
    public void onRequestStart(int flag) {

    }

    @Override
    public void onCancelled(int flag) {

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.btn_commit) {
            // A rapid repeat tap returns early but still calls the tracking exit, so it stays
            // paired with the enter call above.
            if (WidgetUtils.isViewFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Only onItemClick sets selectedPaymentId, so commit is refused until a method has
            // been tapped.
            if (TextUtils.isEmpty(selectedPaymentId)) {
                showToast("请先选择支付方式");
            } else {
                // paySource chooses the request shape. Sources 1 and 5 send token, order number
                // and payment id. Source 2 adds the multi-order JSON as sub_info. Sources 3 and 4
                // add pay_amount from getPayMoney through different presenter calls. Other values
                // send nothing. Every branch uses flag 36876, so the reply is handled as payment
                // info.
                switch (paySource){
                    case 1:
                        presenter.fetchByThreeKeysBase(getUserToken(),payParams.getOrderNo(), selectedPaymentId, 36876);
                        break;
                    case 2:
                        presenter.requestMapWithProgress(new ParamsMap().putParams(new String[]{"token", "order_no", "payment_id", "sub_info"},
                                getUserToken(), payParams.getOrderNo(), selectedPaymentId, multiPaymentParamJson), 36876);
                        break;
                    case 3:
                        presenter.requestPayInfo(new ParamsMap().putParams(new String[]{"token", "order_no", "payment_id", "pay_amount"},
                                getUserToken(), payParams.getOrderNo(), selectedPaymentId, payParams.getPayMoney()), 36876);
                        break;
                    case 4:
                        presenter.queryMapWithProgress(new ParamsMap().putParams(new String[]{"token", "order_no", "payment_id", "pay_amount"},
                                getUserToken(), payParams.getOrderNo(), selectedPaymentId, payParams.getPayMoney()), 36876);
                        break;
                    case 5:
                        presenter.fetchByThreeKeysBase(getUserToken(),payParams.getOrderNo(), selectedPaymentId, 36876);
                        break;
                    default:
                        break;
                }
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Hands the order string to the Alipay app and disables commitButton with a countdown of 3 to
     * block repeat submits. If Alipay is not installed, only a toast is shown.
     */
    private void launchAlipay(String payBean) {
        if (AppAvilibleUtil.isAlipayInstalled(this)) {
            PayUtils.payAlipay(this, payBean);
            ButtonUnableUtils.getInstance().bindCountDownToButton(this, 3, commitButton);
        } else {
            showToast("请先下载支付宝！");
        }
    }

    private void launchWeixinPay(PayInfoBean.DataBean.WeixinInfoBean weixinBean) {
        // Same flow for WeChat using wxApi. If WeChat is missing, only a toast is shown and the
        // button stays enabled.
        if (AppAvilibleUtil.isWeixinInstalled(this)) {
            PayUtils.payWeixin(wxApi, weixinBean);
            ButtonUnableUtils.getInstance().bindCountDownToButton(this, 3, commitButton);
        } else {
            showToast("请先下载微信！");
        }
    }

    private void initPayParams() {
        Intent intent = getIntent();
        if (intent != null) {
            // When the Serializable extra is present, two page-enter analytics events are sent,
            // each tagged with the order title.
            payParams = (PayParams) intent.getSerializableExtra("extra_pay_params");
            if (payParams != null) {
                ZLJDataTracker.getInstance().newDataProperty(LeasePayActivity.this, "enter_rent_pay_page").putPageInfoOf(getClass())
                        .putString("page_type", payParams.getTitle())
                        .send();

                SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(LeasePayActivity.this.getClass())
                        .withString("business_desc", payParams.getTitle())
                        .withString("business_type","18").track();
            }
        }

        // finish() does not stop this method. An empty PayParams is substituted so the reads below
        // and in initView2 do not hit null.
        if (payParams == null) {
            payParams = new PayParams();
            Logger2.log(className, "数据错误");
            showToast("数据错误");
            finish();
        }

        multiPaymentParamJson = payParams.getMultiPaymentParamJson();
        // The pay source from the intent replaces the default of 1 that onClick would otherwise
        // use.
        paySource = payParams.getPaySource();
    }

    @Override
    public void onDestroy() {
        // The handle is unregistered and detached before super.onDestroy. Nulling it makes the
        // null check skip any repeat call.
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored when too fast, out of range, or on the item already selected.
        // selectedPaymentId and the list therefore change only on a real switch.
        if (WidgetUtils.isViewFastClick(view)) {
            return;
        }

        if (!BeanUtils.containIndex(paymentList, position)) {
            return;
        }

        if (paymentList.get(position).isSelect()) {
            return;
        }
        selectedPaymentId = paymentList.get(position).getPayment_id();

        // Keeps exactly one item selected. For example, tapping position 2 of three items sets
        // items 0 and 1 to false and item 2 to true.
        for (int i = 0; i < paymentList.size(); i++) {
            paymentList.get(i).setSelect(position == i);
        }

        payTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class setup falls inside the
        // traced span. The other lifecycle overrides bracket their super call the same way.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only delegates; back-key handling is left to the superclass.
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
