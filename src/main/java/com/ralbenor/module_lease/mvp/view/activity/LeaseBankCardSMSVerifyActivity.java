/*
 * Verifies a bank card by SMS code in two network steps. On start it reads the card data and order
 * details from the intent, shows the masked phone and sends a sign-order request (36901). When
 * that succeeds it keeps the returned bind id and starts a resend countdown. The confirm button
 * then submits that bind id with the typed code (36902), and on success the screen announces the
 * bind, may go on to payment, and closes. Both requests report back through the presenter
 * callbacks, which tell them apart by request id.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.google.gson.reflect.TypeToken;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseBankCardSignOrderBean;
import com.ralbenor.module_lease.helper.LeaseOrderLogicHelper;
import com.ralbenor.module_lease.mvp.contract.LeaseBankCardContract;
import com.ralbenor.module_lease.mvp.presenter.LeaseBankCardPresenterImpl;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.RxCountDown;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 类的介绍：我的银行卡签约确认短信验证码
 */
@NBSInstrumented
@PageInfo(id = 10108,
        name = "租赁银行卡短信验证")
public class LeaseBankCardSMSVerifyActivity extends
        BaseMvpActivity<LeaseBankCardContract.ILeaseBankCardPresenter>
        implements LeaseBankCardContract.ILeaseBankCardView {
    private TitleBar titleBar;
    private TextView phoneText;
    private EditText codeEdit;
    private ImageView deleteCodeIcon;
    private RTextView confirmView;
    private RTextView sendCodeView;
    /**
     * Card fields parsed from the intent extra; it stays null when the extra is absent and is sent
     * as the body of every sign-order request.
     */
    private ParamsMap bankCardData;
    private String orderNo;
    private String orderStatus;
    private String amount;
    private String bindSource;
    /**
     * Set only by a successful sign-order response and null before then; the confirm request sends
     * whatever value it holds.
     */
    private String bindId;

    /**
     * Expects the views from initView2 to be found already. RxBinding's textChanges emits the
     * field's current text on subscribe, so the confirm button and clear icon get their first
     * state here, before any typing.
     */
    private void bindListeners() {
        titleBar.setOnTitleClickListener(this::onTitleClick);
        bindClick(deleteCodeIcon, this::onClearCodeClick);
        RxTextView.textChanges(codeEdit).subscribe(this::onCodeTextChanged);
        RxView.focusChanges(codeEdit).subscribe(this::onCodeFocusChanged);
        bindClick(sendCodeView, this::onSendCodeClick);
        bindClick(confirmView, this::onConfirmClick);
    }

    /**
     * Only the card JSON is checked for emptiness; the other extras are stored as they come, null
     * included.
     */
    private void readIntentExtras() {
        String bankCardDataJson = getIntent().getStringExtra("extra_bank_card_data");
        orderNo = getIntent().getStringExtra("extra_order_no");
        orderStatus = getIntent().getStringExtra("extra_order_status");
        amount = getIntent().getStringExtra("extra_amount");
        bindSource = getIntent().getStringExtra("bind_source");
        if (!TextUtils.isEmpty(bankCardDataJson)) {
            bankCardData = (ParamsMap) JsonUtils.fromJson(bankCardDataJson,
                    new TypeToken<ParamsMap>() {
                    }.getType());
            // A JSON string that parses to null still leaves an empty map rather than null, so
            // later lookups such as "phone" have a map to read.
            if (bankCardData == null)
                bankCardData = new ParamsMap();
        }
    }

    /**
     * The event is posted before finish() so listeners hear of the bind while this screen is still
     * alive; payment navigation happens only when an order number came in with the intent.
     */
    private void onBindSucceeded() {
        showToast("绑卡成功");
        postEvent(createEvent("", 16395));
        if (!TextUtils.isEmpty(orderNo))
            LeaseOrderLogicHelper.navigateToPay(this, orderStatus, orderNo, amount);
        finish();
    }

    /**
     * An unparsable response or one with no data is ignored, which leaves bindId unchanged and
     * starts no countdown.
     */
    private void handleSignOrderResult(RespInfo respInfo) {
        LeaseBankCardSignOrderBean bean = (LeaseBankCardSignOrderBean) parseResponseData(respInfo);
        if (bean == null || BeanUtils.isEmpty(bean.getData())) return;
        bindId = bean.getData().getBind_id();
        showToast("验证码已发送到您的手机");
        startCountDown();
    }

    private void showMaskedPhone() {
        titleBar.setBackRes(R.drawable.lease_back);
        if (!BeanUtils.isEmpty(bankCardData)) {
            String phone = bankCardData.get("phone");
            // Only an 11-character number is masked, keeping the first 3 and last 4 characters;
            // for example 13812345678 becomes 138****5678. Any other length leaves the phone text
            // untouched.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                phone = phone.substring(0, 3) + "****" +
                        phone.substring(phone.length() - 4, phone.length());
                phoneText.setText(phone);
            }
        }
    }

    private void onTitleClick(TitleBar.ClickType type) {
        switch (type) {
            case BACK:
                finish();
                break;
        }
    }

    private void onClearCodeClick(Object v) throws Exception {
        codeEdit.setText("");
        hideView(deleteCodeIcon);
    }

    /**
     * An empty code greys out and disables the confirm button and hides the clear icon; any
     * non-empty text enables both.
     */
    private void onCodeTextChanged(CharSequence codeText) throws Exception {
        if (TextUtils.isEmpty(codeText)) {
            hideView(deleteCodeIcon);
            confirmView.setSolidColor(ColorUtils.getColor(R.color.lease_color_cccccc));
            confirmView.setEnabled(false);
        } else {
            showView(deleteCodeIcon);
            confirmView.setSolidColor(ColorUtils.getColor(R.color.lease_common_color));
            confirmView.setEnabled(true);
        }
    }

    /**
     * Losing focus hides the clear icon. Regaining focus shows it again only when there is text
     * and the icon is exactly INVISIBLE.
     */
    private void onCodeFocusChanged(Boolean hasFocus) throws Exception {
        if (!hasFocus) {
            if (deleteCodeIcon.getVisibility() == View.VISIBLE)
                hideView(deleteCodeIcon);
        } else {
            if (!TextUtils.isEmpty(getText2(codeEdit)) &&
                    deleteCodeIcon.getVisibility() == View.INVISIBLE)
                showView(deleteCodeIcon);
        }
    }

    private void onSendCodeClick(Object v) throws Exception {
        requestSignOrder();
    }

    private void onConfirmClick(Object v) throws Exception {
        requestConfirmCode();
    }

    /**
     * Binding to DESTROY stops the ticks once the activity is destroyed, so the button is not
     * touched afterwards. Each tick disables the button and shows the remaining seconds, for
     * example "59s". On completion the button reads "重新发送" and is enabled again, and a click
     * resends through requestSignOrder, which fetches a fresh bind id.
     */
    private void startCountDown() {
        RxCountDown.countDown(GlobalConfig.countDownSeconds).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        sendCodeView.setEnabled(false);
                        sendCodeView.setText(integer + "s");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        sendCodeView.setText("重新发送");
                        sendCodeView.setEnabled(true);
                    }
                });
    }

    /**
     * Fires silently doing nothing if the presenter has not been created; the code comes straight
     * from the edit field.
     */
    private void requestConfirmCode() {
        if (presenter == null) return;
        ParamsMap paramsMap = new ParamsMap().putParams(new String[]{"token",
                "bind_id", "verify_code"}, getUserToken(), bindId, getText2(codeEdit));
        paramsMap.putParamsWithNotNull("bind_source", bindSource);
        paramsMap.putParamsWithNotNull("order_no", orderNo);
        presenter.submitBankCard(paramsMap, 36902);
    }

    /**
     * Adds the user token, bind source and order number to the shared card map before sending.
     * Without a presenter or card data the screen cannot proceed, so it shows a toast and closes.
     */
    private void requestSignOrder() {
        if (presenter != null && !BeanUtils.isEmpty(bankCardData)) {
            bankCardData.putParamsWithNotNull("token", getUserToken());
            Logger2.log(className, "mBankCardData --> " + bankCardData.keySet());
            bankCardData.putParamsWithNotNull("bind_source", bindSource);
            bankCardData.putParamsWithNotNull("order_no", orderNo);
            presenter.requestAddBankCardInfo(bankCardData, 36901);
        } else {
            showToast("数据异常");
            finish();
        }
    }

    @Override
    public void initView2() {
        titleBar = (TitleBar) findView(R.id.title_bar);
        phoneText = (TextView) findView(R.id.tv_phone);
        sendCodeView = (RTextView) findView(R.id.tv_code);
        codeEdit = (EditText) findView(R.id.et_code);
        deleteCodeIcon = (ImageView) findView(R.id.iv_delete_code);
        confirmView = (RTextView) findView(R.id.tv_confirm);
    }

    @Override
    public void initListener() {
        // The presenter exists only from here on, so both request methods guard against it being
        // null.
        presenter = new LeaseBankCardPresenterImpl(this);
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        Logger2.log(className, "onError --> " + requestId);
        switch (requestId) {
            case 36901:
                Logger2.log(className, "REQ_SIGN_ORDER --> " + respInfo);
                showHttpError(respInfo);
                break;
            case 36902:
                Logger2.log(className, "REQ_SIGN_CONFIRM --> " + respInfo);
                showHttpError(respInfo);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_bank_card_sms_verify;
    }

    /**
     * readIntentExtras must run first because showMaskedPhone and requestSignOrder both read
     * bankCardData. The first code is therefore requested as soon as the screen starts, with no
     * tap needed.
     */
    @Override
    public void initRequest() {
        readIntentExtras();
        showMaskedPhone();
        bindListeners();
        requestSignOrder();
    }

    @Override
    public void initData2() {
        StatusBarUtils.initStatusBar(this);
    }

    @Override
    public void onRequestEnd(int requestId) {
        Logger2.log(className, "onNetworkUnreachable --> " + requestId);
        switch (requestId) {
            case 36901:
            case 36902:
                showToast(getString(R.string.network_unreachable));
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        Logger2.log(className, "onFailed --> " + requestId);
        switch (requestId) {
            // A failed sign-order leaves no bind id to verify against, so the screen closes. A
            // failed confirm (36902) only shows the error, so the user can retry.
            case 36901:
                Logger2.log(className, "REQ_SIGN_ORDER --> " + respInfo);
                finish();
                showResponseErrorToast(respInfo, getString(R.string.lease_net_work_fail_hint_message));
                break;
            case 36902:
                Logger2.log(className, "REQ_SIGN_CONFIRM --> " + respInfo);
                showResponseErrorToast(respInfo, getString(R.string.lease_net_work_fail_hint_message));
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        // 36901 carries the bind id and starts the countdown; 36902 means the code was accepted.
        switch (requestId) {
            case 36901:
                handleSignOrderResult(respInfo);
                break;
            case 36902:
                onBindSucceeded();
                break;
        }
    }

    @Override
    public void onCancelled(int requestId) {
        Logger2.log(className, "onCancel --> " + requestId);
    }

    @Override
    public void onRequestStart(int requestId) {
        Logger2.log(className, "onFinish --> " + requestId);
    }

    @Override
    public void onResume() {
        // The monitoring begin and end calls bracket super.onResume() so that the framework's
        // resume work falls inside the measured span.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Each resume sends two page-entry tracking events, tagged with this class's page info.
        ZLJDataTracker.getInstance()
                .newDataProperty(this, "enter_rent_message_check")
                .putPageInfoOf(getClass())
                .send();
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageInfoClass(getClass())
                .track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
