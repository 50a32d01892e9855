/*
 * Shows the user's bound payout accounts in a list and lets each row start a WeChat or Alipay
 * binding. On start it fetches the bind list (request 282625) into the adapter. Tapping a row
 * shows a dialog if the row is already bound; otherwise it starts authorization for the row's bind
 * type. Alipay goes from a sign request (282628) to AliPay.auth, then to an AuthResult bus event
 * that triggers the bind request (282626), while a String code arriving on bus event 86017
 * triggers request 282627. Every request carries a numeric id that the response callbacks switch
 * on, and each bind success rewrites the matching row in place and redraws the list.
 */
package com.ralbenor.hdphone.mvp.view.evaluate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateCashManageContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAliBindAccountBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAliSignBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateBindAccountMessageBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateWechatBindAccountBean;
import com.ralbenor.hdphone.mvp.presenter.evaluate.EvaluateCashManagePresenterImpl;
import com.ralbenor.hdphone.mvp.view.evaluate.adapter.EvaluateCashManageAdapter;
import com.ralbenor.hdphone.mvp.view.evaluate.dialog.EvaluateBindAccountDialog;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.hdphone.utils.WXRelatedTools;
import com.ralbenor.platformsdk.library.wechat.WechatOperateHelper;
import com.ralbenor.platformsdk.logic.core.alipay.AliPay;
import com.ralbenor.platformsdk.logic.core.alipay.AuthResult;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账户绑定管理界面（微信、支付宝）
 */
@NBSInstrumented
@Route(path = "/cash/manage")
public class EvaluateCashManageActivity extends BaseMvpActivity<EvaluateCashManageContract.IEvaluateCashManagePresenter>
        implements EvaluateCashManageContract.IEvaluateCashManageView {
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private EvaluateCashManageAdapter adapter;
    private IWXAPI wxApi;
    private EvaluateBindAccountDialog bindAccountDialog;

    /**
     * Ids returned by the presenter for the last bind-list, Alipay-bind and event-code bind
     * requests; each request method checks its stored id with isRequestCancelled and
     * isRequestInProgress before replacing it with the new one.
     */
    private int messageRequestId;
    private int aliBindRequestId;
    private int aliAuthRequestId;
    /**
     * Auth code taken from a successful AuthResult and sent by requestAliBind; kept apart from
     * aliAuthCodeFromEvent, which comes from bus event 86017 and is sent by requestAliAuthBind.
     */
    private String aliAuthCode;
    private String aliAuthCodeFromEvent;

    @Override
    public int getLayoutId() {
        return R.layout.evaluate_activity_cash_manage;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initData2() {
        titleBar = findViewById(R.id.titleBar);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void initListener() {
        presenter = new EvaluateCashManagePresenterImpl(this);
    }

    /**
     * Needs titleBar and recyclerView from initData2 and the presenter from initListener to be set
     * already, since the calls here use them; initRecyclerView runs before the list request so the
     * adapter exists by the time the 282625 response arrives.
     */
    @Override
    public void initRequest() {
        initWxApi();
        initTitleBar();
        initRecyclerView();
        requestBindMessage();
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    /**
     * Every event goes to the base class first. Only two codes are handled here: 86017 carries a
     * String auth code that is sent at once through requestAliAuthBind, and 135426 carries an
     * AuthResult handled by handleAliAuthResult; other codes are ignored.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            case 86017:
                aliAuthCodeFromEvent = (String) event.data;
                requestAliAuthBind();
                showLoading();
                break;
            case 135426:
                handleAliAuthResult((AuthResult) event.data);
                break;
            default:
                break;
        }
    }

    /**
     * 处理支付宝授权结果
     *
     * @param authResult 支付宝授权结果
     */
    private void handleAliAuthResult(AuthResult authResult) {
        String resultStatus = authResult.getResultStatus();
        // 判断resultStatus 为“9000”且result_code
        // 为“200”则授权成功，其他状态码为授权失败
        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
            aliAuthCode = authResult.getAuthCode();
            // Any other status or result code ends the flow here with no message, so a cancelled
            // or failed authorization leaves the list unchanged.
            requestAliBind();
        }
    }

    /**
     * 请求微信绑定
     */
    public void requestAliAuthBind() {
        // A null or empty code stops here with only a log line, so no request is sent.
        if (TextUtils.isEmpty(aliAuthCodeFromEvent)) {
            Logger2.log(className, "the ali auth_code is empty");
            return;
        }
        if (isRequestCancelled(aliAuthRequestId)) {
            isRequestInProgress(aliAuthRequestId);
        }

        Map<String, String> data = new HashMap<>();
        data.put("token", getUserToken());
        data.put("auth_code", aliAuthCodeFromEvent);
        // The code goes out through requestWechatBind tagged 282627, so its success lands in
        // handleWechatBindResult and updates the bind type "1" row.
        aliAuthRequestId = presenter.requestWechatBind(data, 282627);
    }

    /**
     * 处理微信绑定信息结果
     *
     * @param info 微信绑定信息
     */
    private void handleWechatBindResult(RespInfo info) {
        EvaluateWechatBindAccountBean wechatBindAccountBean = (EvaluateWechatBindAccountBean)
                parseResponseData(info);
        if (wechatBindAccountBean != null && wechatBindAccountBean.getData() != null) {
            EvaluateWechatBindAccountBean.WechatBindAccount wechatBindAccount =
                    wechatBindAccountBean.getData();
            List<EvaluateBindAccountMessageBean.BindAccount> mData =
                    adapter.getData();
            // Only the first row whose bind_type is "1" is updated, then the loop breaks; with no
            // such row nothing changes, but the list is still redrawn.
            for (EvaluateBindAccountMessageBean.BindAccount account : mData) {
                if (!TextUtils.equals(account.getBind_type(),
                        "1")) {
                    continue;
                }

                // is_bind is chosen from the row's previous oauth_user_id, read before it is
                // overwritten below: a row with no id gets "1", and a row that already had one
                // gets "2". For example, a row whose id was "" gets "1" and then receives the
                // response's id.
                if (TextUtils.isEmpty(account.getOauth_user_id())) {
                    account.setIs_bind("1");
                } else {
                    account.setIs_bind("2");
                }
                account.setNick_name(wechatBindAccount.getNick_name());
                account.setAvatar(wechatBindAccount.getAvatar());
                account.setOauth_user_id(wechatBindAccount.getOauth_user_id());
                break;
            }

            // Rows were changed in place, so the adapter must be told to redraw them.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理支付宝绑定信息结果
     *
     * @param info 支付宝绑定信息
     */
    private void handleAliBindResult(RespInfo info) {
        EvaluateAliBindAccountBean aliBindAccountBean = (EvaluateAliBindAccountBean)
                parseResponseData(info);
        if (aliBindAccountBean != null && aliBindAccountBean.getData() != null) {
            EvaluateAliBindAccountBean.AliBindAccount aliBindAccount =
                    aliBindAccountBean.getData();
            List<EvaluateBindAccountMessageBean.BindAccount> mData =
                    adapter.getData();
            // Same in-place update as the WeChat handler, but for the first row with bind_type
            // "2"; is_bind again follows the row's old oauth_user_id.
            for (EvaluateBindAccountMessageBean.BindAccount account : mData) {
                if (!TextUtils.equals(account.getBind_type(),
                        "2")) {
                    continue;
                }

                if (TextUtils.isEmpty(account.getOauth_user_id())) {
                    account.setIs_bind("1");
                } else {
                    account.setIs_bind("2");
                }
                account.setNick_name(aliBindAccount.getNick_name());
                account.setAvatar(aliBindAccount.getAvatar());
                account.setOauth_user_id(aliBindAccount.getOauth_user_id());
                break;
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理支付宝签名的结果
     *
     * @param info 支付宝签名
     */
    private void handleAliSignResult(RespInfo info) {
        EvaluateAliSignBean aliSignBean = (EvaluateAliSignBean) parseResponseData(info);
        if (aliSignBean != null && aliSignBean.getData() != null) {
            // A missing or empty sign ends the flow silently. Otherwise AliPay.auth starts Alipay
            // authorization with it, and the flow continues only when an AuthResult arrives on bus
            // code 135426.
            String sign = aliSignBean.getData().getSign();
            if (!TextUtils.isEmpty(sign)) {
                AliPay aliPay = new AliPay(this);
                aliPay.auth(sign);
            }
        }
    }

    /**
     * 请求支付宝绑定
     */
    public void requestAliBind() {
        if (TextUtils.isEmpty(aliAuthCode)) {
            Logger2.log(className, "the ali auth_code is empty");
            return;
        }
        if (isRequestCancelled(aliBindRequestId)) {
            isRequestInProgress(aliBindRequestId);
        }
        Map<String, String> data = new HashMap<>();
        data.put("token", getUserToken());
        data.put("auth_code", aliAuthCode);
        // Tagged 282626 so the response is routed to handleAliBindResult, or to the 暂无支付宝信息 toast
        // on error.
        aliBindRequestId = presenter.requestAliBind(data, 282626);
    }

    /**
     * 请求绑定信息
     */
    public void requestBindMessage() {
        if (isRequestCancelled(messageRequestId)) {
            isRequestInProgress(messageRequestId);
        }
        Map<String, String> data = new HashMap<>();
        data.put("token", getUserToken());
        // The bind list is fetched through requestSignAgreement with id 282625; its success
        // replaces the whole adapter data in handleBindMessageResult.
        messageRequestId = presenter.requestSignAgreement(data,
                282625);
    }

    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestId) {
        // Routing relies on the ids passed when each request was made: 282625 is the list, 282626
        // the Alipay bind, 282627 the event-code bind and 282628 the Alipay sign; unknown ids are
        // ignored.
        switch (requestId) {
            case 282625:
                handleBindMessageResult(info);
                break;
            case 282626:
                handleAliBindResult(info);
                break;
            case 282627:
                handleWechatBindResult(info);
                break;
            case 282628:
                handleAliSignResult(info);
                break;
            default:
                break;
        }
    }

    /**
     * 处理绑定信息结果
     *
     * @param info 绑定信息
     */
    private void handleBindMessageResult(RespInfo info) {
        EvaluateBindAccountMessageBean bindAccountMessageBean = (EvaluateBindAccountMessageBean)
                parseResponseData(info);
        // A null bean or null data keeps the current rows; otherwise the list is replaced
        // wholesale, so in-place edits made by the bind handlers are overwritten by the next
        // fetch.
        if (bindAccountMessageBean != null && bindAccountMessageBean.getData() != null) {
            List<EvaluateBindAccountMessageBean.BindAccount> data =
                    bindAccountMessageBean.getData();
            adapter.setNewData(data);
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onResponseError(RespInfo info, int requestId) {
        // The bind-list request (282625) has no case here, so its failures show no toast from this
        // method.
        switch (requestId) {
            case 282626:
                showResponseErrorToast(info, "暂无支付宝信息");
                break;
            case 282627:
                showResponseErrorToast(info, "暂无微信信息");
                break;
            case 282628:
                showResponseErrorToast(info, "支付宝签名失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestId) {
        // Each of the four request ids gets the same showHttpError call; other ids do nothing.
        switch (requestId) {
            case 282625:
                showHttpError(info);
                break;
            case 282626:
                showHttpError(info);
                break;
            case 282627:
                showHttpError(info);
                break;
            case 282628:
                showHttpError(info);
                break;
        }
    }

    @Override
    public void onRequestEnd(int requestId) {

    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        titleBar.setBackRes(R.drawable.icon_back_black);
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                // Only the back item is handled; it closes the screen.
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

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // getItemAnimator can be null when animations are turned off; otherwise a zero change
        // duration removes the fade when a changed row is redrawn.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        adapter = new EvaluateCashManageAdapter(R.layout.evaluate_adapter_cash_manage);
        // Only taps on the tv_bind child reach onBindItemClick; other child clicks are ignored.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_bind) {
                    onBindItemClick(adapter, view, position);
                }
            }
        });
    }

    /**
     * 绑定按钮点击事件
     */
    private void onBindItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against a position outside the current data, such as a tap that arrives after
        // setNewData shrank the list.
        if (!BeanUtils.containIndex(adapter.getData(), position)) {
            return;
        }
        EvaluateBindAccountMessageBean.BindAccount bindAccount = this.adapter.getData().get(position);
        // is_bind "2" marks a row already bound, so a tap shows the notice dialog instead of
        // starting authorization; bind_type "1" starts WeChat, "2" starts Alipay, and any other
        // type does nothing.
        if (TextUtils.equals(bindAccount.getIs_bind(), "2")) {
            showBindAccountDialog();
            return;
        }
        String bindType = bindAccount.getBind_type();
        if (TextUtils.equals(bindType, "1")) {
            authWechat();
        } else if (TextUtils.equals(bindType, "2")) {
            requestAliSign();
        }
    }

    /**
     * 微信授权
     */
    private void authWechat() {
        WXRelatedTools.sendAuth(this, wxApi);
    }

    /**
     * 请求支付宝签名
     */
    private void requestAliSign() {
        // Without Alipay installed no sign is requested and a toast asks the user to download it.
        // The request id is not stored; the response reaches handleAliSignResult through 282628.
        if (AppAvilibleUtil.isAliPayInstalled(this)) {
            Map<String, String> data = new HashMap<>(11);
            data.put("token", getUserToken());
            data.put("outtype", "208");
            presenter.requestAliSign(data, 282628);
        } else {
            showToast("请先下载支付宝！");
        }
    }

    /**
     * 显示绑定账户提示弹窗
     */
    private void showBindAccountDialog() {
        // The dialog is built once and reused. Showing is skipped while the activity is finishing
        // or the dialog is already on screen, so repeated taps open at most one copy.
        if (bindAccountDialog == null) {
            bindAccountDialog = new EvaluateBindAccountDialog(this, "");
        }
        if (this.isFinishing() || bindAccountDialog.isShowing()) {
            return;
        }
        bindAccountDialog.show();
    }

    /**
     * 初始化微信
     */
    private void initWxApi() {
        // The same app id goes to the shared WechatOperateHelper and to the IWXAPI used by
        // authWechat, so both values should stay the same.
        WechatOperateHelper.getInstance().setWechatInfo("YOUR_WECHAT_APP_ID");
        wxApi = WXRelatedTools.createWxApi(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onDestroy() {
        // Releases the IWXAPI built in initWxApi once the activity is destroyed.
        super.onDestroy();
        WXRelatedTools.release(wxApi);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This and the following overrides report the event to the NBS instrumentation around the
        // normal super call and return whatever super returns.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Begin and end markers bracket super.onCreate so the instrumentation can time it;
        // restart, resume and start follow the same pattern.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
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
        // Stop is reported once, before super.onStop, with no end marker.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
