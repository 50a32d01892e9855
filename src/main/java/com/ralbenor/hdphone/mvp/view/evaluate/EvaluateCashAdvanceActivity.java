package com.ralbenor.hdphone.mvp.view.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateCashAdvanceContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAliBindAccountBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAliSignBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateBindAccountMessageBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateCashAdvanceBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateWechatBindAccountBean;
import com.ralbenor.hdphone.mvp.presenter.evaluate.EvaluateCashAdvancePresenterImpl;
import com.ralbenor.hdphone.mvp.view.evaluate.adapter.EvaluateCashAdvancePayAdapter;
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
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.EditTextUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现到账页面
 */
@NBSInstrumented
@Route(path = "/cash/advance")
public class EvaluateCashAdvanceActivity extends BaseMvpActivity<EvaluateCashAdvanceContract.IEvaluateCashAdvancePresenter>
        implements EvaluateCashAdvanceContract.IEvaluateCashAdvanceView {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
    private static final String EXTRA_ADVANCE_MONEY = "extra_advance_money";
    private static final String EXTRA_WARM_HINT = "extra_warm_hint";
    private TitleBar titleBar;
    private double availableAmount;//可用金额
    private FrameLayout flBottom;
    private RTextView advanceButton;
    private TextView advanceHintText;
    private TextView priceTagText;
    private EditText priceEdit;
    private ImageView clearIcon;
    private TextView accountText;
    private RecyclerView recyclerView;
    private EvaluateCashAdvancePayAdapter payAdapter;
    private TextView allAdvanceText;
    private double withdrawAmount;//提现金额
    private String advanceMoney;
    private String warmHint;
    private TextView hintText;
    private String oauthUserId;
    private String bindType;
    private int bindListRequestId;
    private int withdrawRequestId;
    private EvaluateBindAccountDialog bindAccountDialog;
    private EvaluateBindAccountDialog hintDialog;
    private IWXAPI wxApi;
    private String wechatAuthCode;
    private int wechatBindRequestId;
    private String aliAuthCode;
    private int aliBindRequestId;

    @Override
    public int getLayoutId() {
        return R.layout.evaluate_activity_cash_advance;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        // In every method, when the patch proxy reports the call as supported, the original body
        // is skipped.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10872, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        switch (event.code) {
            // The WeChat auth code arrives through the bus, not a callback. The bind request reads
            // it from the field, so the field is assigned first.
            case 86017: // 微信授权返回的 code
                wechatAuthCode = (String) event.data;
                requestWechatBind();
                showLoading();
                break;
            // The Alipay auth result also arrives through the bus. Binding continues from it only
            // on success.
            case 135426: // 支付宝授权结果
                AuthResult authResult = (AuthResult) event.data;
                handleAuthResult(authResult);
                break;
            default:
                break;
        }
    }

    private void handleAuthResult(AuthResult authResult) {
        if (PatchProxy.proxy(new Object[]{authResult}, this, changeQuickRedirect, false, 10873, new Class[]{AuthResult.class}, Void.TYPE).isSupported) {
            return;
        }
        String codeStatus = authResult.getResultStatus();
        String resultStatus = authResult.getResultCode();
        // Binding goes ahead only when both the result status and the result code match. Any other
        // outcome is dropped without a message.
        if (TextUtils.equals(codeStatus, "9000") && TextUtils.equals(resultStatus, "200")) {
            aliAuthCode = authResult.getAuthCode();
            requestAliBind();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10874, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The WeChat API created in registerWechat is released here when the activity is
        // destroyed.
        WXRelatedTools.release(wxApi);
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10843, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar = findViewById(R.id.titleBar);
        flBottom = findViewById(R.id.fl_bottom);
        advanceButton = findViewById(R.id.tv_advance);
        advanceHintText = findViewById(R.id.tv_advance_hint);
        priceTagText = findViewById(R.id.tv_price_tag);
        priceEdit = findViewById(R.id.et_price);
        clearIcon = findViewById(R.id.iv_clear);
        accountText = findViewById(R.id.tv_account);
        recyclerView = findViewById(R.id.recyclerView);
        hintText = findViewById(R.id.tv_hint);
        allAdvanceText = findViewById(R.id.tv_all_advance);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10844, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPresenter = new EvaluateCashAdvancePresenterImpl(this);
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10845, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters: the WeChat API must exist before any bind dialog can call openWechat,
        // extras must be read before initView uses warmHint and availableAmount, and the adapter
        // must exist before the account list response is written into it.
        registerWechat();
        readIntentExtras();
        initTitleBar();
        initPriceInput();
        bindClickListeners();
        addPriceTextWatcher();
        initPayAdapter();
        initView();
        requestBindAccountList();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10848, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hintText.setText(warmHint);
        // The zero check is exact. A missing intent or amount leaves availableAmount at 0.0, which
        // disables both the full-amount link and the submit button. Any other value enables them.
        if (availableAmount == 0.0) {
            allAdvanceText.setAlpha(0.3f);
            allAdvanceText.setEnabled(false);
            advanceButton.setAlpha(0.3f);
            advanceButton.setEnabled(false);
        } else {
            allAdvanceText.setAlpha(1f);
            allAdvanceText.setEnabled(true);
            advanceButton.setAlpha(1f);
            advanceButton.setEnabled(true);
        }
    }

    private void initPayAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10855, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (recyclerView.getItemAnimator() != null) {
            // A zero change duration makes the notifyDataSetChanged redraws after a selection or
            // bind happen without a change animation.
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        payAdapter = new EvaluateCashAdvancePayAdapter(R.layout.evaluate_adapter_cash_advance_pay);
        payAdapter.bindToRecyclerView(recyclerView);
        payAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 10884, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.rl_content:
                        onPayItemClick(adapter, view, position);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * 点击列表item项
     */
    private void onPayItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 10856, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Taps on a position that is no longer in the adapter data are ignored.
        if (!BeanUtils.containIndex(payAdapter.getData(), position)) {
            return;
        }
        EvaluateBindAccountMessageBean.BindAccount bindAccount = payAdapter.getData()
                .get(position);
        String bindType = bindAccount.getBind_type();
        // Tapping an unbound account opens the bind prompt and leaves the current selection as it
        // is. The message depends on the bind type: "1" for WeChat, "2" for Alipay, anything else
        // generic.
        if (TextUtils.isEmpty(bindAccount.getOauth_user_id())) {
            String hintTip;
            if (TextUtils.equals(bindType, "1")) {
                hintTip = "需要绑定您的微信账号后,才能选择提现到微信";
            } else if (TextUtils.equals(bindType, "2")) {
                hintTip = "需要绑定您的支付宝账号后,才能选择提现到支付宝";
            } else {
                hintTip = "需要绑定您的账号后,才能提现到您绑定的账号";
            }
            showBindAccountDialog(hintTip, bindType);
            return;
        }

        // This keeps single selection. Every item is cleared before the tapped one is marked, and
        // the chosen type and id are copied into the fields used by submitWithdraw.
        for (EvaluateBindAccountMessageBean.BindAccount account : payAdapter.getData()) {
            account.setChoose(false);
        }
        bindAccount.setChoose(true);
        this.bindType = bindAccount.getBind_type();
        this.oauthUserId = bindAccount.getOauth_user_id();
        payAdapter.notifyDataSetChanged();
    }


    private void showBindAccountDialog(String hintTip, String bindType) {
        if (PatchProxy.proxy(new Object[]{hintTip, bindType}, this, changeQuickRedirect, false, 10853, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bindAccountDialog == null) {
            bindAccountDialog = new EvaluateBindAccountDialog(this, "");
            bindAccountDialog.setOnKnownClickListener(new EvaluateBindAccountDialog.OnKnownClickLisenter() {

                @Override
                public void onKnownClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10883, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    String account = bindAccountDialog.getAccount();
                    // "1" starts WeChat authorization and "2" starts the Alipay sign request. Any
                    // other type closes the action with no request.
                    if (TextUtils.equals(account, "1")) {
                        openWechat();
                    } else if (TextUtils.equals(account, "2")) {
                        requestAliSignInfo();
                    }

                }
            });
        }
        // A single dialog is built once and reused, so its click listener is attached only on
        // first creation. The account type shown is refreshed on every show through setAccount and
        // read back in onKnownClick. A second tap while the dialog is open, or a tap while the
        // activity is finishing, does nothing.
        if (isFinishing() || bindAccountDialog.isShowing()) {
            return;
        }
        bindAccountDialog.show();
        bindAccountDialog.setAccount(bindType);
        bindAccountDialog.setKnownText("立即绑定");
        bindAccountDialog.setContentText(hintTip);

    }

    private void showHintDialog(String hintTip) {
        if (PatchProxy.proxy(new Object[]{hintTip}, this, changeQuickRedirect, false, 10854, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hintDialog == null) {
            hintDialog = new EvaluateBindAccountDialog(this, "");
        }
        if (isFinishing() || hintDialog.isShowing()) {
            return;
        }
        hintDialog.show();
        hintDialog.setContentText(hintTip);
    }

    private void openWechat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10852, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WXRelatedTools.sendAuth(this, wxApi);
    }

    private void registerWechat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10851, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WechatOperateHelper.getInstance().setAppId(WECHAT_APPID);
        wxApi = WXRelatedTools.createWxApi(this, WECHAT_APPID);
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10850, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bindClick(advanceButton, new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10879, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                submitWithdraw();

            }
        });
        bindClick(allAdvanceText, new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10880, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // This fills in the balance as its double string, for example 100 becomes "100.0".
                // The cursor is then placed at the end of that text.
                priceEdit.setText(String.valueOf(availableAmount));
                priceEdit.setSelection(!TextUtils.isEmpty(String.valueOf(availableAmount))
                        ? String.valueOf(availableAmount)
                        .length() : 0);
            }
        });
        bindClick(clearIcon, new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10881, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                priceEdit.setText("");
            }
        });
        bindClick(accountText, new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10882, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                startActivity2(EvaluateCashManageActivity.class);
            }
        });
    }

    private void addPriceTextWatcher() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10847, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        priceEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable orderPriceValue) {
                if (PatchProxy.proxy(new Object[]{orderPriceValue}, this, changeQuickRedirect, false, 10878, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                String inputPrice = orderPriceValue.toString()
                        .trim();
                withdrawAmount = StringUtils.toDouble(inputPrice);
            }
        });
    }

    private void initPriceInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10846, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 限制金额输入格式
        EditTextUtils.limitInput(priceEdit, 4, 13);
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10849, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // With no intent, the hint stays null and the available amount stays 0.0.
        if (intent != null) {
            advanceMoney = intent.getStringExtra(EXTRA_ADVANCE_MONEY);
            warmHint = intent.getStringExtra(EXTRA_WARM_HINT);
            availableAmount = StringUtils.toDouble(advanceMoney);
        }
    }

    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10857, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar.setBackRes(R.drawable.icon_back_black);
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {

            @Override
            public void onTitleItemClick(TitleBar.ClickType mClickType) {
                if (PatchProxy.proxy(new Object[]{mClickType}, this, changeQuickRedirect, false, 10885, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
                    return;
                }
                switch (mClickType) {
                    case BACK:
                        finish();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    public void requestBindAccountList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10859, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isRequestCancelled(bindListRequestId)) {
            isRequestInProgress(bindListRequestId);
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("outtype", "208");
        // Each request stores its id and passes a distinct event id (286721 to 286725).
        // onResponseSuccess, onMergedSuccess and onResponseError dispatch on that event id.
        bindListRequestId = mPresenter.requestSignAgreement(params, 286722);
    }

    public void requestAliSignInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10860, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The sign request is sent only when the Alipay app is installed. Otherwise the user is
        // asked to install it.
        if (AppAvilibleUtil.isAlipayInstalled(this)) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("token", getUserToken());
            paramsMap.put("outtype", "208");
            mPresenter.requestAliSign(paramsMap, 286725);
        } else {
            showToast("请先下载支付宝！");
        }
    }

    public void requestAliBind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10861, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an auth code no bind request is sent, and this is only logged.
        if (TextUtils.isEmpty(aliAuthCode)) {
            Logger2.log(TAG, "the ali auth_code is empty");
            return;
        }
        if (isRequestCancelled(aliBindRequestId)) {
            isRequestInProgress(aliBindRequestId);
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("auth_code", aliAuthCode);
        aliBindRequestId = mPresenter.requestAliBind(params, 286724);
    }

    public void requestWechatBind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10871, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty WeChat auth code stops the bind request here, after the caller has already
        // shown loading.
        if (TextUtils.isEmpty(wechatAuthCode)) {
            Logger2.log(TAG, "the ali auth_code is empty");
            return;
        }
        if (isRequestCancelled(wechatBindRequestId)) {
            isRequestInProgress(wechatBindRequestId);
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("auth_code", wechatAuthCode);
        wechatBindRequestId = mPresenter.requestWechatBind(params, 286723);
    }


    public void submitWithdraw() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Submission is skipped while isRequestCancelled reports true for the id of the last
        // withdrawal request.
        if (isRequestCancelled(withdrawRequestId)) {
            return;
        }
        String inputPrice = priceEdit.getText()
                .toString()
                .trim();
        if (TextUtils.isEmpty(inputPrice)) {
            showToast("请输入提现金额");
            return;
        }
        // withdrawAmount is kept in step with the field by the text watcher, which also fires on
        // the programmatic setText calls for the all and clear buttons. So this checks the parsed
        // value, while the empty check above checks the raw text.
        if (withdrawAmount == 0.0) {
            showToast("提现金额不能为零~");
            return;
        }
        // This rejects integers with a leading zero, such as "05" or "00". "0.5" passes because it
        // contains a dot. A plain "0" is already stopped by the zero check above.
        if (!TextUtils.isEmpty(inputPrice) && !inputPrice.contains(".")
                && inputPrice.startsWith("0")) {
            showToast("请输入正确的提现金额");
            return;
        }
        // An account counts as selectable only when it has an oauth user id. The id and bind type
        // are set together, either by the first bound account in the list response or by a tap on
        // a bound item.
        if (TextUtils.isEmpty(oauthUserId)) {
            showToast("您选择的账户还未绑定~");
            return;
        }
        if (TextUtils.isEmpty(bindType)) {
            showToast("请选择一个账户");
            return;
        }

        // The limit is the amount passed in through the intent, lowered only after a successful
        // withdrawal in handleWithdrawSuccess. Example: available 100.0, input 120 is refused,
        // input 100 passes.
        if (withdrawAmount > availableAmount) {
            showToast("可提现金额不足~");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The amount is sent as the double's string form, so an input of "50" is sent as "50.0".
        params.put("amount", String.valueOf(withdrawAmount));
        params.put("token", getUserToken());
        params.put("oauth_user_id", oauthUserId);
        params.put("trade_channel", bindType);
        withdrawRequestId = mPresenter.requestAdvanceList(params, 286721);
    }

    @Override
    public void onResponseSuccess(RespInfo retInfo, int eventId) {
        if (PatchProxy.proxy(new Object[]{retInfo, new Integer(eventId)}, this, changeQuickRedirect, false, 10863, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (eventId) {
            case 286721:
                // 提现申请成功
                handleWithdrawSuccess(retInfo);
                break;
            case 286722:
                handleBindAccountList(retInfo);
                break;
            case 286723:
                handleWechatBindAccount(retInfo);
                break;
            case 286724:
                handleAliBindAccount(retInfo);
                break;
            case 286725:
                handleAliSign(retInfo);
                break;
            default:
                break;
        }
    }

    /**
     * The server message is shown for withdrawal, bind and sign replies, but not for the account
     * list.
     */
    @Override
    public void onMergedSuccess(RespInfo retInfo, int eventId) {
        if (PatchProxy.proxy(new Object[]{retInfo, new Integer(eventId)}, this, changeQuickRedirect, false, 10870, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (eventId) {
            case 286721:
            case 286723:
            case 286724:
            case 286725:
                showResponseToast(retInfo);
                break;
            default:
                break;
        }
    }

    private void handleAliBindAccount(RespInfo retInfo) {
        if (PatchProxy.proxy(new Object[]{retInfo}, this, changeQuickRedirect, false, 10865, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        EvaluateAliBindAccountBean bindAccountBean = (EvaluateAliBindAccountBean) parseResponseData(retInfo);
        if (bindAccountBean != null && bindAccountBean.getData() != null) {
            EvaluateAliBindAccountBean.AliBindAccount account = bindAccountBean.getData();
            // Only the first local entry of the Alipay type ("2") is updated in place. Its bind
            // flag, nickname, avatar and oauth id come from the bind response. It is not selected
            // automatically.
            for (EvaluateBindAccountMessageBean.BindAccount localAccount : payAdapter.getData()) {
                if (TextUtils.equals(localAccount.getBind_type(), "2")) {
                    localAccount.setIs_bind("1");
                    localAccount.setNick_name(account.getNick_name());
                    localAccount.setAvatar(account.getAvatar());
                    localAccount.setOauth_user_id(account.getOauth_user_id());
                    break;
                }
            }
            payAdapter.notifyDataSetChanged();
        }
    }

    private void handleAliSign(RespInfo retInfo) {
        if (PatchProxy.proxy(new Object[]{retInfo}, this, changeQuickRedirect, false, 10866, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        EvaluateAliSignBean signBean = (EvaluateAliSignBean) parseResponseData(retInfo);
        if (signBean != null && signBean.getData() != null) {
            String sign = signBean.getData().getSign();
            // Alipay authorization starts only with a non-empty sign from the server.
            if (!TextUtils.isEmpty(sign)) {
                AliPay aliPay = new AliPay(this);
                aliPay.auth(sign);
            }
        }
    }

    private void handleWechatBindAccount(RespInfo retInfo) {
        if (PatchProxy.proxy(new Object[]{retInfo}, this, changeQuickRedirect, false, 10864, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        EvaluateWechatBindAccountBean bindAccountBean = (EvaluateWechatBindAccountBean) parseResponseData(retInfo);
        if (bindAccountBean != null && bindAccountBean.getData() != null) {
            EvaluateWechatBindAccountBean.WechatBindAccount account = bindAccountBean.getData();
            // This mirrors the Alipay case for the first entry of the WeChat type ("1").
            for (EvaluateBindAccountMessageBean.BindAccount localAccount : payAdapter.getData()) {
                if (TextUtils.equals(localAccount.getBind_type(), "1")) {
                    localAccount.setIs_bind("1");
                    localAccount.setNick_name(account.getNick_name());
                    localAccount.setAvatar(account.getAvatar());
                    localAccount.setOauth_user_id(account.getOauth_user_id());
                    break;
                }
            }
            payAdapter.notifyDataSetChanged();
        }
    }

    private void handleBindAccountList(RespInfo retInfo) {
        if (PatchProxy.proxy(new Object[]{retInfo}, this, changeQuickRedirect, false, 10862, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        EvaluateBindAccountMessageBean accountMessageBean = (EvaluateBindAccountMessageBean) parseResponseData(retInfo);
        // When the response or its data is null, the adapter keeps its previous contents.
        if (accountMessageBean != null && accountMessageBean.getData() != null) {
            List<EvaluateBindAccountMessageBean.BindAccount> list = accountMessageBean.getData();
            if (list != null && list.size() > 0) {
                // The first account that already has an oauth user id is preselected and becomes
                // the withdrawal target. If none is bound, nothing is selected and submitWithdraw
                // refuses until the user binds an account.
                for (EvaluateBindAccountMessageBean.BindAccount account : list) {
                    if (!TextUtils.isEmpty(account.getOauth_user_id())) {
                        oauthUserId = account.getOauth_user_id();
                        bindType = account.getBind_type();
                        account.setChoose(true);
                        break;
                    }
                }
            }
            payAdapter.setNewData(list);
        }

    }

    private void handleWithdrawSuccess(RespInfo retInfo) {
        if (PatchProxy.proxy(new Object[]{retInfo}, this, changeQuickRedirect, false, 10867, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The local balance is reduced by the amount just sent, so a repeat submission is checked
        // against the remainder. Example: 100.0 minus 30.0 leaves 70.0.
        availableAmount = NumberUtils.subtract2(availableAmount, withdrawAmount);
        // Other screens learn of the withdrawal through this bus event with code 147457.
        postEvent(createEvent("advance_success", 147457));
        EvaluateCashAdvanceBean cashAdvanceBean = (EvaluateCashAdvanceBean) parseResponseData(retInfo);
        showToast("您已提现成功,请去提现账户查看哦");
    }

    @Override
    public void onResponseError(RespInfo retInfo, int eventId) {
        if (PatchProxy.proxy(new Object[]{retInfo, new Integer(eventId)}, this, changeQuickRedirect, false, 10868, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (eventId) {
            case 286721:
                handleWithdrawError(retInfo);
                break;
            case 286722:
                showResponseErrorToast(retInfo, "暂无账户信息");
                break;
            case 286723:
                showResponseErrorToast(retInfo, "暂无微信信息");
                break;
            case 286724:
                showResponseErrorToast(retInfo, "暂无支付宝信息");
                break;
            case 286725:
                showResponseErrorToast(retInfo, "支付宝签名失败");
                break;
            default:
                break;
        }
    }

    private void handleWithdrawError(RespInfo retInfo) {
        if (PatchProxy.proxy(new Object[]{retInfo}, this, changeQuickRedirect, false, 10869, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        EvaluateCashAdvanceBean cashAdvB = (EvaluateCashAdvanceBean) parseResponseData(retInfo);
        // When the error body cannot be parsed or has no code, nothing is shown to the user.
        if (cashAdvB == null || TextUtils.isEmpty(cashAdvB.getCode())) {
            return;
        }
        String code = cashAdvB.getCode();
        // Codes 3002 to 3004 show the server message in a dialog, and 3008 shows it as a toast.
        // Any other code falls back to a generic toast.
        switch (code) {
            case "3002":
                showHintDialog(cashAdvB.getMsg());
                break;
            case "3003":
                showHintDialog(cashAdvB.getMsg());
                break;
            case "3004":
                showHintDialog(cashAdvB.getMsg());
                break;
            case "3008":
                showToast(cashAdvB.getMsg());
                break;
            default:
                showResponseErrorToast(retInfo, "提现异常~");
                break;
        }
    }

    @Override
    public void onNetworkUnreachable(int eventId) {
    }

    @Override
    public void onCancel(int eventId) {
    }

    @Override
    public void onFinish(int eventId) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch, key and lifecycle overrides only wrap the superclass calls with the
        // instrumentation hooks.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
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
