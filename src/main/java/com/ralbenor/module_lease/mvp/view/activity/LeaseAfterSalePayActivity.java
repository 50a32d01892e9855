/*
 * Lets the user choose a payment method for an after-sale order and pay for it through Alipay or
 * WeChat. initView2 reads LeasePayParams from the intent and sets up the WeChat API, and
 * initRequest binds the list adapter and sends request 36891, whose reply fills payTypes and
 * reveals the commit button. Tapping an item stores paymentId and leaves exactly one item
 * selected. Commit sends request 36876, and its reply hands either the Alipay string or the WeChat
 * info to PayUtils. The payment outcome comes back as an RxBus event, and on success the screen
 * moves to LeasePayCompleteActivity and closes.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.PayInfoBean;
import com.ralbenor.module_lease.entity.PayTypeBean;
import com.ralbenor.module_lease.helper.WXAppIdHolder;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseAfterSalePayTypeAdapter;
import com.ralbenor.module_lease.utils.ButtonUnableUtils;
import com.ralbenor.hdphone.mvp.utils.PayUtils;
import com.ralbenor.platformsdk.bean.lease.LeasePayParams;
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
@Route(path = "/lease/after/sale/pay")
public class LeaseAfterSalePayActivity extends BaseMvpActivity<LeasePresenterImpl> implements LeaseContract.ILeaseView, TitleBar.OnTitleClickListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView tvPayText, tvPayMoney;
    private RTextView btnCommit;
    private TitleBar titleBar;
    /**
     * Backing list shared with payTypeAdapter. It is created once in initRequest and then changed
     * in place (cleared and refilled, select flags toggled), so the adapter only needs
     * notifyDataSetChanged to see the changes.
     */
    private List<PayTypeBean.DataBean.PaymentListBean> payTypes;
    private LeaseAfterSalePayTypeAdapter payTypeAdapter;
    /**
     * Created and registered in initView2 and passed to PayUtils.payWeixin. onDestroy unregisters
     * it, detaches it and sets it to null.
     */
    private IWXAPI wxApi;

    /**
     * Comes from the intent extra "extra_pay_params". It supplies the displayed money, the order
     * number sent as aftersale_id and the invoker passed on after a successful payment.
     */
    private LeasePayParams payParams;
    /**
     * Id of the selected payment type. It stays null until the user taps an item, and commit
     * refuses to send the pay request while it is empty.
     */
    private String paymentId;

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void initData2() {
        StatusBarUtils.applyDefault(this);
    }

    @Override
    public void initView2() {
        // Runs before any view lookup. finish() does not stop this method, so the views below are
        // still set up when the extra is missing, which is why payParams is null-checked before
        // the money is shown.
        loadPayParams();
        titleBar = findViewById(R.id.tb_title);
        titleBar.setOnTitleClickListener(this);
        titleBar.setBackRes(R.drawable.lease_back);

        recyclerView = findViewById(R.id.rv_data);
        tvPayText = findViewById(R.id.tv_pay_text);
        btnCommit = findViewById(R.id.btn_commit);
        tvPayMoney = findViewById(R.id.tv_pay_money);
        btnCommit.setOnClickListener(this);

        // The same id string creates the WeChat API, registers the app with it and is stored in
        // WXAppIdHolder for other code to read.
        String appId = "YOUR_WECHAT_APP_ID";
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), appId);
        wxApi.registerApp(appId);
        WXAppIdHolder.getInstance().setAppId(appId);

        if(payParams != null){
            tvPayMoney.setText(payParams.getMoney());
        }
    }

    /**
     * Casts the serializable extra to LeasePayParams. A missing intent or extra leaves payParams
     * null, logs and toasts an error, and closes the screen.
     */
    private void loadPayParams() {
        if (getIntent() != null) {
            payParams = (LeasePayParams) getIntent().getSerializableExtra("extra_pay_params");
        }
        if (payParams == null) {
            Logger2.log(className, "数据错误");
            showToast("数据错误");
            finish();
        }
    }

    @Override
    public void initListener() {
        presenter = new LeasePresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_after_sale_pay;
    }

    @Override
    public void initRequest() {
        // Builds the list and adapter here rather than in initView2. This code uses recyclerView
        // and presenter, so it relies on initView2 and initListener having run first.
        payTypes = new ArrayList<>();
        payTypeAdapter = new LeaseAfterSalePayTypeAdapter(R.layout.lease_layout_lease_after_sale_pay_item, payTypes);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(this);

        // Request 36891 carries only the user token. onResponseSuccess parses its reply as a
        // PayTypeBean.
        presenter.loadMapWithProgress(new ParamsMap().putParams("token", getUserToken()), 36891);
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        // For the pay request a non-empty Alipay string wins. The WeChat info is used only when
        // the Alipay string is empty, and when both are missing nothing happens.
        if (requestId == 36876) {
            PayInfoBean bean = (PayInfoBean) parseResponseData(respInfo);
            if (bean != null && bean.getData() != null) {
                if(!TextUtils.isEmpty(bean.getData().getAlipay_info())){
                    payByAlipay(bean.getData().getAlipay_info());
                }else if(bean.getData().getWeixin_info() != null){
                    payByWechat(bean.getData().getWeixin_info());
                }
            }
        }else if (requestId == 36891) {
            PayTypeBean bean = (PayTypeBean) parseResponseData(respInfo);
            // The list is replaced only when the reply holds a non-empty payment list, and only
            // then is the commit button made visible. An empty or unparsable reply leaves both as
            // they were.
            if (bean != null && bean.getData() != null && !BeanUtils.isEmpty(bean.getData().getPayment_list())) {
                payTypes.clear();
                payTypes.addAll(bean.getData().getPayment_list());
                payTypeAdapter.notifyDataSetChanged();
                btnCommit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (requestId == 36876) {
            // Only the pay request 36876 reports failures here; failures of the payment-type
            // request get no toast from this method.
            showResponseErrorToast(respInfo, "支付失败");
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        if (requestId == 36876) {
            showHttpErrorToast(respInfo,"支付失败");
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        // Shows the network-unreachable toast for every request id.
        showToastById(R.string.network_unreachable);
    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onRequestStart(int requestId) {

    }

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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores rapid repeat taps, positions outside the list and taps on the item already
        // selected, so the adapter refreshes only when the selection really changes.
        if (WidgetUtils.isViewFastClick(view)) return;
        if (!BeanUtils.containIndex(payTypes, position)) return;
        if (payTypes.get(position).isSelect()) return;
        paymentId = payTypes.get(position).getPayment_id();
        // Leaves exactly one item selected. For example, tapping position 2 in a list of 4 sets
        // the select flags to false, false, true, false.
        for (int i = 0; i < payTypes.size(); i++) {
            payTypes.get(i).setSelect(position == i);
        }
        payTypeAdapter.notifyDataSetChanged();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit path, including the early return for a fast click, calls both tracking exit
        // helpers, so enter and exit stay paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.btn_commit) {
            if (WidgetUtils.isViewFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The pay request needs a selected payment type. Request 36876 sends the token, the
            // order number from payParams as aftersale_id, and the chosen payment_id.
            if (TextUtils.isEmpty(paymentId)) {
                showToast("请先选择支付方式");
            } else {
                presenter.sendMapWithProgress(new ParamsMap().putParams(new String[]{"token", "aftersale_id", "payment_id"},
                        new String[]{getUserToken(), payParams.getOrderNo(), paymentId}), 36876);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Checks that WeChat is installed before handing the info to PayUtils. After the launch,
     * ButtonUnableUtils binds a countdown of 3 to the commit button.
     */
    private void payByWechat(PayInfoBean.DataBean.WeixinInfoBean weixinInfo) {
        if (AppAvilibleUtil.isWeChatInstalled(this)) {
            PayUtils.payWeixin(wxApi, weixinInfo);
            ButtonUnableUtils.getInstance().bindCountDownToButton(this, 3, btnCommit);
        } else {
            showToast("请先下载微信！");
        }
    }

    /**
     * Same flow as payByWechat but for Alipay: check the install, pass the raw info string to
     * PayUtils, then bind the countdown to the commit button.
     */
    private void payByAlipay(String alipayInfo) {
        if (AppAvilibleUtil.isAliPayInstalled(this)) {
            PayUtils.payAlipay(this, alipayInfo);
            ButtonUnableUtils.getInstance().bindCountDownToButton(this, 3, btnCommit);
        } else {
            showToast("请先下载支付宝！");
        }
    }

    @Override
    public void onDestroy() {
        // Releases the WeChat API before the base teardown. Setting the field to null makes a
        // later pass skip the release.
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        super.onDestroy();
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            case 12289:
                String resultStatus = ((AliPayResult) event.data).getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {//成功
                    onPaySuccess();
                } else if (TextUtils.equals(resultStatus, "8000")) {//等待
                    finish();
                    showToast("支付结果确认中");
                } else {
                    showToast("还没有支付成功哦~");
                }
                break;
            case 12290:
                int code = (int) event.data;
                if (code == BaseResp.ErrCode.ERR_OK) {//成功
                    onPaySuccess();
                } else {
                    showToast("还没有支付成功哦~");
                }
                break;
            default:
                break;
        }
    }

    private void onPaySuccess() {
        // Navigation is posted to lifeCycleHandler rather than run inline inside the event
        // callback.
        lifeCycleHandler.post(this::jumpToPayComplete);
    }

    private void jumpToPayComplete() {
        // Extras for LeasePayCompleteActivity: jumpType -1, payEvent 16392, and the invoker from
        // payParams as payEventData. This screen finishes right after starting that one.
        Bundle bundle = new Bundle();
        bundle.putInt("jumpType", -1);
        bundle.putInt("payEvent", 16392);
        bundle.putString("payEventData", payParams.getInvoker());

        startActivitySafely(LeasePayCompleteActivity.class, bundle);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {

        // Tracing starts before super.onCreate and the create-end marker follows it, so the base
        // setup, including the init methods above, falls between them.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);

        NBSAppInstrumentation.activityCreateEndIns();

    }



    @Override

    public void onResume() {

        // The resume, restart and start overrides below use the same pattern: an NBS begin marker
        // before the super call and an end marker after it.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();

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
