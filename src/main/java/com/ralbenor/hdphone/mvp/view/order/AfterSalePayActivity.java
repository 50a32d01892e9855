/*
 * Shows what a user owes for an after-sale repair and lets them pay for it with Alipay or WeChat.
 * initRequest wires the views, reads the after_id extra, registers with WeChat and then calls
 * loadRepairInfo, whose response (request code 102412) fills the remark, the price, the risk tips
 * and the payment list. Tapping pay sends the checked payment_id through submitPayment (code
 * 102413), and handlePayInfo hands the returned order to the Alipay or WeChat SDK through
 * PayUtils. Payment outcomes come back as RxBus events that onReceivedEvent routes by code, and a
 * success closes the screen. paymentList is shared by the adapter, the item-click handler and
 * submitPayment.
 */
package com.ralbenor.hdphone.mvp.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.mvp.contract.order.AfterSalePayContract;
import com.ralbenor.module_lease.entity.PayInfoBean;
import com.ralbenor.hdphone.mvp.entity.order.AfterSalePayBean;
import com.ralbenor.hdphone.mvp.entity.order.AfterSalePayInfoBean;
import com.ralbenor.hdphone.mvp.presenter.order.AfterSalePayPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.utils.PayUtils;
import com.ralbenor.hdphone.mvp.view.order.adapter.AfterSalePaymentAdapter;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.hdphone.view.CompleteListView;
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售后维修支付界面
 */
@NBSInstrumented
public class AfterSalePayActivity extends BaseMvpActivity<AfterSalePayContract.IAfterSalePayPresenter> implements
        AfterSalePayContract.IAfterSalePayView {

    /**
     * Robust patch hook. Most methods below first pass their arguments and a fixed method number
     * to PatchProxy.proxy with this field, and return at once without running their own body when
     * isSupported reports that a replacement handled the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TitleBar titleBar;
    private StatusView statusView;
    private RelativeLayout contentLayout;
    private RelativeLayout hintLayout;
    private TextView hintText;
    private TextView remarkText;
    private TextView maintainPriceText;
    /**
     * Built only when the repair info carries non-empty tips, so it stays null until then, which
     * is why onTipsClick checks for null before showing it.
     */
    private ConfirmDialog tipsDialog;
    private RTextView payButton;
    private CompleteListView listView;

    private AfterSalePaymentAdapter paymentAdapter;
    /**
     * Backing list handed to paymentAdapter at construction. handleRepairInfo refills it in place
     * and onPaymentItemClick edits the checked flags, each followed by notifyDataSetChanged.
     * submitPayment reads the first checked entry, so the list is kept to at most one checked
     * item.
     */
    private List<AfterSalePayBean.PaymentInfoBean> paymentList = new ArrayList<>();

    /**
     * 微信Api
     */
    private IWXAPI wxApi;

    /**
     * Order id read from the after_id extra. It stays null when the intent lacks it, and is sent
     * as-is with both the repair-info request and the pay request.
     */
    private String afterId;
    /**
     * Id returned by presenter.submitPay for the latest pay request, kept so that a repeated tap
     * can cancel a request still held by RequestMgr. It is 0 before any submit.
     */
    private int requestId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sale_pay;
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13739, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Looks up every view this screen uses; initRequest and the response handlers read these
        // fields, so this must have run before them.
        titleBar = findViewById(R.id.titleBar);
        statusView = findViewById(R.id.statusView);
        contentLayout = findViewById(R.id.rl_content);
        hintLayout = findViewById(R.id.rl_hint);
        hintText = findViewById(R.id.tv_hint);
        remarkText = findViewById(R.id.tv_content);
        maintainPriceText = findViewById(R.id.tv_maintain_price);
        payButton = findViewById(R.id.tv_go_pay);
        listView = findViewById(R.id.listView);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13740, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter is created here, so loadRepairInfo and submitPayment, which both call
        // presenter, depend on this having run first.
        presenter = new AfterSalePayPresenterImpl(this);
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13741, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters: the status holder and the adapter must exist before loadRepairInfo,
        // because its response reaches handleRepairInfo, which uses statusView and paymentAdapter;
        // wxApi must also be registered before a WeChat pay response can be handled.
        initTitleListener();
        readIntentExtras();
        registerWechat();
        initEmptyStatus();
        bindClickListeners();
        initPaymentList();

        loadRepairInfo();
    }

    @Override
    public boolean shouldInitRxBus() {
        // Opts in to RxBus; onReceivedEvent below handles the Alipay and WeChat result events.
        return true;
    }

    //页面错误缺省界面
    private void initEmptyStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The holder swaps contentLayout for the empty, error or loading state, and its retry
        // button reruns loadRepairInfo. Loading stays shown until a callback for request 102412
        // switches it to content, empty or error.
        StatusViewHolder holder = new StatusViewHolder(context, contentLayout);
        holder.setEmptyImageResource(R.drawable.bargain_empty_icon);
        holder.setEmptyTextResource(R.string.after_sale_pay_empty_hint);
        statusView.setHolder(holder);
        holder.setRetryBtnListener(this::loadRepairInfo);

        statusView.showLoading();
    }

    private void initPaymentList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        paymentAdapter = new AfterSalePaymentAdapter(paymentList);
        listView.setAdapter(paymentAdapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            onPaymentItemClick(parent, view1, position, id);
        });
    }

    private void initTitleListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar.setOnTitleClickListener(type -> onTitleClick(type));
    }

    //注册微信支付
    private void registerWechat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Creates the WeChat API handle, registers the app id with it and stores the same id on
        // ApplicationContext; onDestroy later unregisters and detaches this handle.
        wxApi = WXAPIFactory.createWXAPI(ApplicationContext.getInstance2(), "WECHAT_APP_ID_PLACEHOLDER");
        // 将该app注册到微信
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        ApplicationContext.getInstance2().setWxAppId("WECHAT_APP_ID_PLACEHOLDER");
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The pay button leads to submitPayment, and the hint row opens the prepared tips dialog.
        bindClick(payButton, o -> {
            onPayClick(o);
        });
        bindClick(hintLayout, o -> {
            onTipsClick(o);
        });
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // Guards a null intent; afterId then stays null.
        if (intent != null) {
            afterId = intent.getStringExtra("after_id");
        }
    }

    private void showRepairTips(AfterSalePayBean.RepairInfoBean repairInfoBean) {
        if (PatchProxy.proxy(new Object[]{repairInfoBean}, this, changeQuickRedirect, false, 13746, new Class[]{AfterSalePayBean.RepairInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty tips hide the hint row entirely; otherwise the row is shown and a
        // one-button dialog is prepared for onTipsClick to open later.
        if (TextUtils.isEmpty(repairInfoBean.getTips())) {
            hintLayout.setVisibility(View.GONE);
        } else {
            hintLayout.setVisibility(View.VISIBLE);
            tipsDialog = DialogUtils.createSingleButtonDialog(AfterSalePayActivity.this, "\u7ef4\u4fee\u98ce\u9669\u8bf4\u660e", repairInfoBean.getTips(), "\u77e5\u9053\u4e86");
            // Dialog height is tied to screen width: on a 1080 px wide screen it is (int)(1080 *
            // 0.72) = 777, the cast dropping the .6.
            tipsDialog.setHeight((int) (ScreenUtils.getScreenWidth() * 0.72))
                    .setConfirmColor(R.color.setting_FF2600_bg_color)
                    .setTitleColor(R.color.black)
                    .setContentColor(R.color.text_color_4b4b4b)
                    .setTitleSize(18)
                    .setConfirmTextSize(18)
                    .setContentTextSize(15);
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int what) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(what)}, this, changeQuickRedirect, false, 13754, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the repair-info request (102412) changes the status view here; a failed pay request
        // (102413) leaves the screen as it is.
        if (what == 102412) {
            statusView.showEmpty();
        }
    }

    @Override
    public void onRequestStart(int what) {

    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int what) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(what)}, this, changeQuickRedirect, false, 13749, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Routes by request code: 102412 is the repair-info query sent by loadRepairInfo and
        // 102413 is the pay request sent by submitPayment; other codes are ignored.
        switch (what) {
            case 102412:
                handleRepairInfo(respInfo);
                break;
            case 102413:
                handlePayInfo(respInfo);
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int what) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(what)}, this, changeQuickRedirect, false, 13755, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (what == 102412) {
            statusView.showError();
        }
    }

    @Override
    public void onCancelled(int what) {
        if (PatchProxy.proxy(new Object[]{new Integer(what)}, this, changeQuickRedirect, false, 13756, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (what == 102412) {
            statusView.showError();
        }
    }

    @Override
    public void onRequestEnd(int what) {
        if (PatchProxy.proxy(new Object[]{new Integer(what)}, this, changeQuickRedirect, false, 13757, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (what == 102412) {
            statusView.showError();
        }
    }

    public void loadRepairInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a login no request is sent, so the status view keeps its current state, which is
        // loading on first entry.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        //请求服务维修界面信息
        Map<String, String> map = new HashMap<>();
        map.put("token", getUserToken());
        map.put("after_id", afterId);
        // Request code 102412 ties the answer back to handleRepairInfo and to the status-view
        // updates in the error, cancel and end callbacks.
        presenter.queryPayResult(map, 102412);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // wxApi is only set by registerWechat; here it is unregistered, detached and nulled when
        // the screen is destroyed.
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 13761, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        // 12289 carries an AliPayResult and 12290 a WeChat error code in event.data; the casts in
        // the two handlers depend on this pairing.
        switch (event.code) {
            case 12289:
                handleAlipayEvent(event);
                break;
            case 12290:
                handleWechatEvent(event);
                break;
        }
    }

    private void handleWechatEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 13762, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // event.data must hold an Integer, which the cast unboxes. 0 counts as success and closes
        // the screen; any other code shows a failure toast and keeps the screen open for another
        // try.
        int errCode = (int) event.data;
        if (errCode == 0) {
            showToast("\u652f\u4ed8\u6210\u529f");
            finish();
        } else {
            showToast("\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        }
    }

    private void handleAlipayEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 13763, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // event.data must be an AliPayResult. Only the success status closes the screen; pending
        // or failed results just show a toast and leave the screen open.
        AliPayResult aliPayResult = (AliPayResult) event.data;
        String resultStatus = aliPayResult.getResultStatus();

        // resultStatus 为“9000”代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            showToast("\u652f\u4ed8\u6210\u529f");
            finish();
        } else {
            // “8000”代表支付结果还在等待确认
            if (TextUtils.equals(resultStatus, "8000")) {
                showToast("\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d");
            } else {
                // 其他值判断为支付失败
                showToast("\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            }
        }
    }

    public void submitPayment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        // Cancels a still-pending earlier pay request, so that only the latest one can answer; its
        // id is replaced by the new request below.
        if (RequestMgr.getInstance().contains(requestId)) {
            RequestMgr.getInstance().cancel(requestId);
        }
        String paymentId = null;
        // Takes the first checked method. With none checked (an empty list, or the user unchecked
        // the selected one), paymentId stays null and the method logs and returns without a
        // request.
        for (AfterSalePayBean.PaymentInfoBean paymentInfoBean : paymentList) {
            if (paymentInfoBean.isChecked()) {
                paymentId = paymentInfoBean.getPayment_id();
                break;
            }
        }
        if (TextUtils.isEmpty(paymentId)) {
            Logger2.log(className, "payment_id is null");
            return;
        }
        //支付请求
        Map<String, String> payMap = new HashMap<>();
        payMap.put("token", getUserToken());
        payMap.put("after_id", afterId);
        payMap.put("payment_id", paymentId);
        // Request code 102413 sends the answer to handlePayInfo.
        requestId = presenter.submitPay(payMap, 102413);
    }

    private void payWithAlipay(AfterSalePayInfoBean response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13751, new Class[]{AfterSalePayInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing Alipay app stops the flow with a toast before the order string is read; an
        // empty alipay_info also sends nothing.
        if (!AppAvilibleUtil.isAlipayInstalled(this)) {
            showToast("\u8bf7\u5148\u4e0b\u8f7d\u652f\u4ed8\u5b9d!");
            return;
        }
        String alipayInfo = response.getData().getAlipay_info();
        if (!TextUtils.isEmpty(alipayInfo)) {
            PayUtils.payAlipay(this, alipayInfo);
        }
    }

    private void payWithWechat(AfterSalePayInfoBean response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13752, new Class[]{AfterSalePayInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!AppAvilibleUtil.isWechatInstalled(this)) {
            showToast("\u8bf7\u5148\u4e0b\u8f7d\u5fae\u4fe1!");
            return;
        }
        AfterSalePayInfoBean.WeixinInfo weixinInfo = response.getData().getWeixin_info();
        if (weixinInfo != null) {
            // PayUtils.payWeixin takes the lease module's WeixinInfoBean, so each field of the
            // response's WeixinInfo is copied across one by one, with getPackagew feeding
            // setPackageX.
            PayInfoBean.DataBean.WeixinInfoBean weixinBean = new PayInfoBean.DataBean.WeixinInfoBean();
            weixinBean.setSign(weixinInfo.getSign());
            weixinBean.setTimestamp(weixinInfo.getTimestamp());
            weixinBean.setPrepayid(weixinInfo.getPrepayid());
            weixinBean.setPartnerid(weixinInfo.getPartnerid());
            weixinBean.setNoncestr(weixinInfo.getNoncestr());
            weixinBean.setAppid(weixinInfo.getAppid());
            weixinBean.setPackageX(weixinInfo.getPackagew());
            PayUtils.payWeixin(wxApi, weixinBean);
        }
    }

    private void handleRepairInfo(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 13753, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        AfterSalePayBean response = parseResponseData(respInfo);
        // A null bean or null data means there is nothing to show, so the empty state is used.
        // Otherwise content is shown even if repair_info or payment_info is missing, leaving those
        // parts unchanged.
        boolean hasData = response != null && response.getData() != null;
        if (hasData) {
            statusView.showContent();

            if (response.getData().getRepair_info() != null) {
                AfterSalePayBean.RepairInfoBean repairInfo = response.getData().getRepair_info();
                remarkText.setText(repairInfo.getRepair_remark());
                // The price goes through the get_money string resource, which formats it for
                // display.
                maintainPriceText.setText(getString(R.string.get_money, repairInfo.getPrice()));
                showRepairTips(repairInfo);
                hintText.setText(repairInfo.getTips());
            }
            if (response.getData().getPayment_info() != null) {
                List<AfterSalePayBean.PaymentInfoBean> paymentInfo = response.getData().getPayment_info();
                // The list is refilled in place and the first method is preselected, so the user
                // can pay without choosing; a response with two methods leaves the first one
                // checked.
                paymentList.clear();
                paymentList.addAll(paymentInfo);
                if (paymentList.size() > 0) {
                    paymentList.get(0).setChecked(true);
                }
                paymentAdapter.notifyDataSetChanged();
            }
        } else {
            statusView.showEmpty();
        }
    }

    private void handlePayInfo(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 13750, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        AfterSalePayInfoBean response = parseResponseData(respInfo);
        boolean hasData = response != null && response.getData() != null;
        if (hasData) {
            // Alipay wins when both are present: a non-empty alipay_info is used first, and
            // weixin_info is only consulted when it is empty. A response with neither starts no
            // payment.
            if (!TextUtils.isEmpty(response.getData().getAlipay_info())) {
                payWithAlipay(response);
            } else if (response.getData().getWeixin_info() != null) {
                payWithWechat(response);
            }
        }
    }

    private void onPaymentItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 13767, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reports the click to the auto-track SDK before the selection logic runs.
        AutoTrackClick.INSTANCE.autoTrackAdapterViewOnItemClick(parent, view, position, id);
        // Single-choice toggle: all entries are cleared, then the tapped one gets the opposite of
        // its old state. Tapping an unchecked item selects only that item; tapping the checked
        // item leaves nothing checked. position comes straight from the list view and indexes
        // paymentList, so the adapter and the list must stay in step.
        boolean isSelected = paymentList.get(position).isChecked();
        for (AfterSalePayBean.PaymentInfoBean paymentInfoBean : paymentList) {
            paymentInfoBean.setChecked(false);
        }
        paymentList.get(position).setChecked(!isSelected);
        paymentAdapter.notifyDataSetChanged();
    }

    private void onPayClick(Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 13766, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        submitPayment();
    }

    private void onTipsClick(Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 13765, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // tipsDialog exists only after non-empty tips arrived, so a tap before the repair info
        // loads does nothing.
        if (tipsDialog != null) {
            tipsDialog.show();
        }
    }

    private void onTitleClick(TitleBar.ClickType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 13764, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only BACK closes the screen; other title-bar clicks are ignored.
        switch (type) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports the touch to the NBS gesture agent, then lets normal dispatch decide the result.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key code to the NBS agent before the normal key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This and the lifecycle overrides below surround the super call with NBS begin and end
        // calls; onStop only reports before calling super.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
