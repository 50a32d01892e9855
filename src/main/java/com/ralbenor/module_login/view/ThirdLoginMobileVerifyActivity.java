/*
 * Binds a third-party login to a mobile number. The user enters a number, requests an SMS code,
 * ticks two agreement checkboxes and submits the number and code with the third-party identifiers.
 * The identifiers come from intent extras, or from the login service's JSON plat info when no
 * platform id was passed. Requests go through the presenter, each tagged with a numeric request
 * id, and the presenter callbacks dispatch on that id to the handlers. A bind error "-8" switches
 * the next submit to a merge request. A successful bind or merge saves the login, posts a login
 * event and finishes with result 2.
 */
package com.ralbenor.module_login.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.module_login.R;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.contract.ThirdLoginMobileVerifyContract;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.entity.SmsCodeZljgoBean;
import com.ralbenor.module_login.logic.LoginLogicHelper;
import com.ralbenor.module_login.model.LoginServicesTrackHelper;
import com.ralbenor.module_login.model.UserPlatInfo;
import com.ralbenor.module_login.presenter.ThirdLoginMobileVerifyPresenterImpl;
import com.ralbenor.module_login.utils.RxCountDown;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.components.IBaseServiceProvider;
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MainPageUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.PreferenceUtil;
import com.ralbenor.platformsdk.util.ZZPrivacyTools;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortefen.lego.clientlog.Lego;
import com.ralsavex.zpm.ZPMPage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

/**
 * Description :第三方登录时验证手机号页面
 */
@Route(path = "/user/login/normalStrong")
@PageInfo(id = 10060, name = "绑定手机号码")
@ZPMPage(id = "U2259", level = 1)
public class ThirdLoginMobileVerifyActivity extends BaseMvpActivity<ThirdLoginMobileVerifyContract.IThirdLoginMobileVerifyPresenter> implements ThirdLoginMobileVerifyContract.IThirdLoginMobileVerifyView, TitleBar.OnTitleClickListener {

    private EditText mobileEditText;
    private EditText codeEditText;
    private TextView getCodeView;
    private ImageView deleteMobileView;
    private TextView bindView;
    private TitleBar titleBar;
    /**
     * Background drawables for the bind button, created in initData10 and swapped by the
     * combineLatest subscriber in initRequest; both are null until initData10 runs.
     */
    private Drawable enabledDrawable, disabledDrawable;
    private String platId;
    private String userId;
    private String unionId;
    private String openId;
    /**
     * Defaults to 1; only the value 2 makes finishLogin open the main page before finishing.
     */
    private int loginTag = 1;
    private String extraUserId;
    private String token;
    /**
     * When equal to "1", the skip-code dialog sends the user to LoginDialogActivity; any other
     * value, including null, sends them to UserActivity.
     */
    private String fromSource;
    /**
     * Written by requestSmsCode with the trimmed number the code was requested for;
     * sendSmsWithCaptcha and the bind requests read the field text again instead of this value.
     */
    private String mobile;
    /**
     * Set to "-8" by handleBindError and compared at every submit; nothing in this class resets
     * it, so once set every later submit sends a merge request.
     */
    private String lastErrorCode;
    private IBaseServiceProvider serviceProvider;
    private TextView loginProtocolView;
    private TextView thirdShareProtocolView;

    /**
     * 显示跳过验证码弹窗
     */
    private void showSkipCodeDialog() {
        // Passes the dialog its title and the trimmed number currently in the field.
        Map<String, String> dataMap = new HashMap<>(2);
        dataMap.put("title", "此手机号已经绑定过第三方账号，无法再绑定啦，请直接用短信验证码登录哦");
        dataMap.put("mobile", getTrimmedText(mobileEditText));
        SkipCodeLoginDialog dialog = new SkipCodeLoginDialog(context, dataMap);
        // The listener's mobile argument, not the field text, is what reaches the next screen as
        // the "mobile" extra.
        dialog.setOnSkipClickListener(mobile -> {
                    Intent intent = new Intent();
                    if (TextUtils.equals("1", fromSource)) {
                        intent.setClass(ThirdLoginMobileVerifyActivity.this, LoginDialogActivity.class);

                    } else {
                        intent.setClass(ThirdLoginMobileVerifyActivity.this, UserActivity.class);
                    }
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                    // Keyboards are hidden before finish so they don't stay open over the next
                    // activity.
                    clearInputs();
                    finish();
                });
        dialog.show();
    }

    private void startCountDown() {
        // bindUntilEvent(DESTROY) ends the countdown with the activity, so no tick updates views
        // after destruction.
        RxCountDown.countDown(GlobalConfig.countDownSeconds)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onComplete() {
                        // Completion restores the label and colour and re-enables the button, so
                        // the user can request a new code.
                        getCodeView.setText(getString(R.string.login_get_authentication_code_text));
                        getCodeView.setTextColor(ColorTools.parseColor("#4293FB"));
                        getCodeView.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer number) {
                        // Each tick keeps the button disabled and shows the remaining count, e.g.
                        // 59 becomes "59s".
                        getCodeView.setEnabled(false);
                        getCodeView.setTextColor(ColorTools.parseColor("#CCCCCC"));
                        getCodeView.setText(String.format("%ss", number));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }


    private void trackBindOtherMobile() {
        // The click is tracked only when getUserId2() returns non-empty text.
        if (!TextUtils.isEmpty(getUserId2())) {
            LoginServicesTrackHelper.trackAppClick("绑定其他手机号", bindView.getText().toString());
        }
    }

    /**
     * 接收第三方登录的信息
     */
    private void initData10() {
        // Every extra can be null; loginTag falls back to 1 when "extra_tag" is absent.
        userId = getIntent().getStringExtra("extra_userID");
        unionId = getIntent().getStringExtra("extra_union_id");
        openId = getIntent().getStringExtra("extra_open_id");
        platId = getIntent().getStringExtra("extra_plat_id");
        loginTag = getIntent().getIntExtra("extra_tag", 1);
        extraUserId = getIntent().getStringExtra("extra_user_id");
        token = getIntent().getStringExtra("extra_token");
        fromSource = getIntent().getStringExtra("from");

        enabledDrawable = DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor("#FF1A1A"), 8.0F);
        disabledDrawable = DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor("#FAFAFA"), 8.0F);
        // Gives the bind button its disabled look until the combineLatest subscriber in
        // initRequest emits its first state.
        bindView.setBackground(disabledDrawable);
        bindView.setTextColor(ColorTools.parseColor("#DBDBDB"));

        // 未传入平台信息时，从登录服务读取
        if (TextUtils.isEmpty(platId)) {
            ILoginServiceProvider loginServiceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
            if (loginServiceProvider != null) {
                String platInfo = loginServiceProvider.getPlatInfo();
                if (!TextUtils.isEmpty(platInfo)) {
                    // A parse result of null leaves the extra values in place; otherwise userId,
                    // unionId and openId are replaced together with platId.
                    UserPlatInfo userPlatInfo = JsonUtils.fromJson(platInfo, UserPlatInfo.class);
                    if (userPlatInfo != null) {
                        platId = userPlatInfo.getPlatId();
                        userId = userPlatInfo.getUserId();
                        unionId = userPlatInfo.getUnionId();
                        openId = userPlatInfo.getOpenId();
                    }
                }
            }
        }

        // 用户协议隐私政策
        LoginLogicHelper.getInstance().setupAgreementTextVariant(context, loginProtocolView, getLifecycle());
        // 与第三方共享个人信息清单协议
        LoginLogicHelper.getInstance().setupSharingAgreementText(context, thirdShareProtocolView, getLifecycle());
    }

    private void onLoginProtocolClicked(Object o) throws Exception {
        // Toggles the checkbox only when the view reports no text selection, that is, when both
        // selection ends are -1.
        if (loginProtocolView.getSelectionStart() == -1 && loginProtocolView.getSelectionEnd() == -1) {
            LoginLogicHelper.toggleCheck(context, loginProtocolView);
        }
    }

    private void onViewProtocolClicked(Object o) throws Exception {
        Logger2.debug(className, "view_protocol");
        // The separate view_protocol area toggles the same checkbox without the selection check.
        LoginLogicHelper.toggleCheck(context, loginProtocolView);
    }

    private void onShareProtocolFocus(Object o) throws Exception {
        // Same selection guard as the user-agreement text, applied to the sharing-agreement
        // checkbox.
        if (thirdShareProtocolView.getSelectionStart() == -1 && thirdShareProtocolView.getSelectionEnd() == -1) {
            LoginLogicHelper.toggleCheck(context, thirdShareProtocolView);
        }
    }

    private void onThirdShareProtocolClicked(Object o) throws Exception {
        Logger2.debug(className, "view_third_share_protocol");
        LoginLogicHelper.toggleCheck(context, thirdShareProtocolView);
    }

    private void requestThirdBind() {
        ZZPrivacyTools.trace2("A02_20", getTrimmedText(mobileEditText));
        ParamsMap paramsMap = new ParamsMap(9);
        // The number and code are read again from the fields, so they may differ from the number
        // the code was sent to.
        paramsMap.putOpt("platId", platId);
        paramsMap.putOpt("mobile", getTrimmedText(mobileEditText));
        paramsMap.putOpt("code", getTrimmedText(codeEditText));
        // Each platId sends a different pair of ids and source. "1" sends unionId and openId with
        // source "1". "2" sends openId for both ids with source "3". "3" sends userId for both
        // with source "2". Any other platId sends neither ids nor source.
        if (TextUtils.equals(platId, "1")) {
            paramsMap.putOpt("unionId", unionId);
            paramsMap.putOpt("openId", openId);
            paramsMap.put("source", "1");
        } else if (TextUtils.equals(platId, "2")) {
            paramsMap.putOpt("unionId", openId);
            paramsMap.putOpt("openId", openId);
            paramsMap.put("source", "3");
        } else if (TextUtils.equals(platId, "3")) {
            paramsMap.putOpt("unionId", userId);
            paramsMap.putOpt("openId", userId);
            paramsMap.put("source", "2");
        }

        if (null != presenter) {
            // Request id 73732 routes success to handleBindResult and errors to handleBindError
            // plus exception tracking.
            presenter.requestMobileBind(paramsMap, 73732);
        }
    }


    /**
     * 合并账号
     */
    private void requestMergeAccount() {
        showToast("mergeAccount");
        ZZPrivacyTools.trace2("A02_20", getTrimmedText(mobileEditText));
        // The privacy trace is written even when there is no presenter to send the request.
        if (null == presenter) return;

        // Uses the same platId-to-id mapping as requestThirdBind, but with snake_case keys in a
        // plain HashMap; the else-if order differs, but the results are the same.
        Map<String, String> mergeParams = new HashMap<>(6);
        mergeParams.put("plat_id", platId);
        mergeParams.put("mobile", getTrimmedText(mobileEditText));
        mergeParams.put("code", getTrimmedText(codeEditText));
        if (TextUtils.equals(platId, "1")) {
            mergeParams.put("union_id", unionId);
            mergeParams.put("open_id", openId);
            mergeParams.put("source", "1");
        } else if (TextUtils.equals(platId, "3")) {
            mergeParams.put("union_id", userId);
            mergeParams.put("open_id", userId);
            mergeParams.put("source", "2");
        } else if (TextUtils.equals(platId, "2")) {
            mergeParams.put("union_id", openId);
            mergeParams.put("open_id", openId);
            mergeParams.put("source", "3");
        }
        // Logs only the key set, so the number and code stay out of the log.
        Logger2.debug(className, "mergeAccount --> "+mergeParams.keySet().toString());
        // Request id 73741 sends success to handleBindResult, the same path as a bind, and sends
        // errors to a plain toast.
        presenter.requestMobileVerify(mergeParams, 73741);
    }

    /**
     * 绑定手机号结果处理
     */
    private void handleBindResult(RespInfo data) {
        if (null != data) {
            Logger2.debug(className, "绑定手机号成功--->" + data);
            LoginInfoBean loginInfoBean;
            // Null data or a payload that is not a LoginInfoBean is ignored silently, with no
            // toast.
            if (null != data.getData() && data.getData() instanceof LoginInfoBean) {
                loginInfoBean = (LoginInfoBean) data.getData();
                // saveLoginInfo must run before finishLogin: it stores the new user id, and
                // finishLogin reads that id back for Lego. trackBindOtherMobile still runs after
                // finish(), because finish() doesn't stop the method.
                if (TextUtils.equals(loginInfoBean.getRespCode(), "0")) {
                    saveLoginInfo(loginInfoBean);
                    finishLogin();
                    trackBindOtherMobile();
                } else {
                    showToast(loginInfoBean.getMsg());
                }
            }
        }
    }

    /**
     * 保存登录信息
     */
    private void saveLoginInfo(LoginInfoBean loginInfoBean) {
        // Any exception, such as a null nested data object, is only logged, so the caller goes on
        // to finishLogin anyway.
        try {
            Logger2.debug(className, "loginInfoBean--->saved");
            UserInfoSaveHelper.saveLoginInfo(this, loginInfoBean);
            UserInfoHelper.updateZzUserId(loginInfoBean.getData().getZzUid());
        } catch (Exception e) {
            Logger2.debug(className, e.getMessage());
        }
    }

    private void clearInputs() {
        AppConfigUtils.hideKeyboardFromEditText(mobileEditText, context);
        AppConfigUtils.hideKeyboardFromEditText(codeEditText, context);
    }

    private void finishLogin() {
        // Writes the flag with a synchronous commit, so it is stored before the activity finishes.
        PreferenceUtil.putStringCommit(this, "islogin", "true");
        Lego.getInstance().setUid(UserInfoHelper.getZzUserId());
        //登录成功
        postEvent(createEvent(null, 8193));
        // An optional "examineMsg" extra is shown as a toast on success.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("examineMsg"))) {
            showToast(getIntent().getStringExtra("examineMsg"));
        }
        if (loginTag == 2) {
            MainPageUtils.startMainPage(this);
        }
        clearInputs();
        // Result code 2 tells the caller that the bind succeeded; the back paths finish without
        // setting it.
        setResult(2);
        finish();
    }

    /**
     * 短信验证
     */
    private void requestSmsCode() {
        mobile = getTrimmedText(mobileEditText);
        if (null != presenter) {
            // Request id 73748 sends the response to handleSmsCodeResult; on error only a toast is
            // shown.
            presenter.verifyWithCode(mobile, "4", "3", 73748);
        }
    }

    /**
     * 发送验证码前置验证回调
     *
     * @param sessionId    sessionId
     * @param sessionToken sessionToken
     */
    private void sendSmsWithCaptcha(String sessionId, String sessionToken) {
        if (null != presenter) {
            // Builds the SMS request from the captcha session values received in onActivityResult,
            // with type "3"; request id 73735 starts the countdown on success.
            String mobile = getTrimmedText(mobileEditText);
            Map<String, String> params = new HashMap<>(4);
            params.put("mobile", mobile);
            params.put("type", "3");
            params.put("sessionId", sessionId);
            params.put("sessionToken", sessionToken);
            presenter.requestVerifySms(params, 73735);
        }
    }

    private void handleSmsSent(RespInfo data) {
        // Starts the countdown before the toast, so the button locks as soon as sending is
        // confirmed.
        Logger2.debug(className, "发送验证码成功-->" + data.toString());
        startCountDown();
        showToast("验证码已发送到您的手机");
    }

    /**
     * 短信发送成功后的处理
     */
    private void handleSmsCodeResult(RespInfo data) {
        // A null bean or an empty respData counts as a sent code. A non-empty respData goes to
        // ActivityUrlInterceptUtils instead, and no countdown starts.
        SmsCodeZljgoBean loginInfoBean = (SmsCodeZljgoBean) parseResponseData(data);
        if (loginInfoBean == null || TextUtils.isEmpty(loginInfoBean.getRespData())) {
            startCountDown();
            showToast("验证码已发送到您的手机");
        } else {
            String respData = loginInfoBean.getRespData();
            if (!TextUtils.isEmpty(respData)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(respData, this);
            }
        }
    }


    /**
     * 绑定失败：-5 提示改用验证码登录，-8 记下后下次点击改为合并账号
     */
    private void handleBindError(RespInfo data, int requestId) {
        Object dataObj = data.getData();
        // A payload that is not a BaseResponse is ignored without a toast.
        if (null != dataObj && dataObj instanceof BaseResponse) {
            BaseResponse rawData = (BaseResponse) dataObj;
            if (TextUtils.equals(rawData.getCode(), "-5")) {
                showSkipCodeDialog();
            } else if (TextUtils.equals(rawData.getCode(), "-8")) {
                // For the SMS-send request (73735), "-8" still counts as a sent code and starts
                // the countdown. For both request ids the flag is recorded, so the next submit
                // merges.
                if (requestId == 73735) {
                    handleSmsSent(data);
                }
                lastErrorCode = "-8";
            } else {
                showResponseErrorToast(data, getString(R.string.http_raw_error_default_tips));
            }
        }
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        // Only BACK is handled; it posts the same 8201 event as onBackPressed before finishing.
        switch (clickType) {
            case BACK:
                postEvent(createEvent(null, 8201));
                finish();
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo data, int requestId) {
        // Only bind failures (73732) are also sent to exception monitoring; send-SMS failures
        // share the -5/-8 handling; merge and code-request failures only toast.
        switch (requestId) {
            case 73732:
                handleBindError(data, requestId);
                ParamsMap params = new ParamsMap();
                params.putParamsWithNotNull("fail_type", "后台接口错误");
                params.putParamsWithNotNull("login_type", "三方登录绑定手机号");
                ExceptionMonitorTrack.trackException("ZLJ_ThirdBind", this, "三方绑定失败", data.getErrorMsg(), params);
                break;
            case 73735:
                handleBindError(data, requestId);
                break;
            case 73741:
            case 73748:
                showResponseErrorToast(data, getString(R.string.http_raw_error_default_tips));
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo data, int requestId) {
        // Bind (73732) and merge (73741) share one success handler, since both return a
        // LoginInfoBean.
        switch (requestId) {
            case 73732:
            case 73741:
                handleBindResult(data);
                break;
            //验证码发送结果
            case 73748:
                handleSmsCodeResult(data);
                break;
            case 73735:
                handleSmsSent(data);
                break;
        }
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onMergedSuccess(RespInfo data, int requestId) {
        // Shows the HTTP error for bind, merge and send-SMS; bind failures are also reported to
        // exception monitoring. Request 73748 has no case here.
        switch (requestId) {
            case 73732:
                showHttpError(data);
                ParamsMap params = new ParamsMap();
                params.putParamsWithNotNull("fail_type", "后台接口错误");
                params.putParamsWithNotNull("login_type", "三方登录绑定手机号");
                ExceptionMonitorTrack.trackException("ZLJ_ThirdBind", this, "三方绑定失败", data.getErrorMsg(), params);
                break;
            case 73741:
            case 73735:
                showHttpError(data);
                break;
        }
    }

    @Override
    public void onCancelled(int requestId) {
        // Only logged, so a cancelled request changes no UI state.
        Logger2.debug(className, "事件取消--->" + requestId);
    }

    @Override
    public void onRequestEnd(int requestId) {
        // getProgressObserver2 reports onRequestEnd only when the network is unreachable.
        showToast("网络异常,请重试~");
    }

    @Override
    public void initData2() {
        // These lookups must have run before initRequest, which uses every one of these fields.
        mobileEditText = (EditText) findView(R.id.et_mobile);
        codeEditText = (EditText) findView(R.id.et_code);
        getCodeView = (TextView) findView(R.id.tv_get_code);
        deleteMobileView = (ImageView) findView(R.id.iv_delete_mobile);
        bindView = (TextView) findView(R.id.tv_bind);
        titleBar = (TitleBar) findView(R.id.title_bar_bind_mobile);
        loginProtocolView = (TextView) findView(R.id.tv_login_protocol);
        thirdShareProtocolView = (TextView) findView(R.id.tv_login_third_share_protocol);
    }

    @Override
    public void initListener() {
        // The presenter is created here; every request method null-checks it, so a request made
        // before this does nothing.
        presenter = new ThirdLoginMobileVerifyPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_third_login_mobile_verify;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initRequest() {

        serviceProvider = ARouter.getInstance().navigation(IBaseServiceProvider.class);

        // initData10 runs before the subscriptions so the drawables and identifiers exist when the
        // first text events arrive.
        initData10();
        titleBar.setOnTitleClickListener(this);

        // This observable is subscribed twice: once below for the delete icon and once inside
        // combineLatest for the bind button.
        Observable<CharSequence> mobileChangedObservable = RxTextView.textChanges(mobileEditText);
        mobileChangedObservable.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (!TextUtils.isEmpty(charSequence)) {
                    if (deleteMobileView.getVisibility() != View.VISIBLE) {
                        // The delete icon appears as soon as the number field has any text and
                        // hides again when the field is emptied.
                        showView(deleteMobileView);
                    }
                } else {
                    hideView(deleteMobileView);
                }
            }
        });
        //输入框获得焦点
        RxView.focusChanges(mobileEditText).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean hasFocus) throws Exception {
                // Losing focus hides the icon as INVISIBLE, so it keeps its layout space; gaining
                // focus brings it back only from INVISIBLE and when the field has text.
                if (!hasFocus) {
                    if (deleteMobileView.getVisibility() == View.VISIBLE) {
                        deleteMobileView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (getTrimmedText(mobileEditText).length() > 0 && deleteMobileView.getVisibility() == View.INVISIBLE) {
                        deleteMobileView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        bindClick(deleteMobileView, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Emptying the field also fires textChanges, which refreshes the bind button
                // state.
                hideView(deleteMobileView);
                mobileEditText.setText("");
            }
        });
        //点击获取验证码
        clickObservable(getCodeView).filter(new Predicate<Object>() {
            @Override
            public boolean test(@io.reactivex.annotations.NonNull Object o) throws Exception {
                // Only emptiness is checked here; the number's format is left to the server.
                if (TextUtils.isEmpty(getTrimmedText(mobileEditText))) {
                    showToast(getString(R.string.login_mobile_error_text));
                    return false;
                }
                return true;
            }
        }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                requestSmsCode();
            }
        });
        //输入框内容改变
        Observable.combineLatest(mobileChangedObservable, RxTextView.textChanges(codeEditText), new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull CharSequence phone, @io.reactivex.annotations.NonNull CharSequence code) throws Exception {
                // The button is enabled when at least one field has text, e.g. "138" and "" gives
                // true, and only when both are empty is it disabled; the click filter below does
                // the full check.
                return !(TextUtils.isEmpty(phone) && TextUtils.isEmpty(code));

            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    bindView.setBackground(enabledDrawable);
                    bindView.setTextColor(ColorTools.parseColor("#FFFFFF"));
                } else {
                    bindView.setBackground(disabledDrawable);
                    bindView.setTextColor(ColorTools.parseColor("#DBDBDB"));
                }
                bindView.setEnabled(aBoolean);
            }
        });
        //绑定手机号
        clickObservable(bindView).filter(new Predicate<Object>() {
            @Override
            public boolean test(@io.reactivex.annotations.NonNull Object o) throws Exception {
                // Checks run in order: number, then code, then both agreements; the first failure
                // shows its toast and drops the click.
                if (TextUtils.isEmpty(getTrimmedText(mobileEditText))) {
                    showToast(getString(R.string.login_mobile_error_text));
                    return false;
                }
                if (TextUtils.isEmpty(getTrimmedText(codeEditText))) {
                    showToast(getString(R.string.login_code_error_text));
                    return false;
                }
                if (!LoginLogicHelper.areBothChecked(loginProtocolView, thirdShareProtocolView)) {
                    LoginLogicHelper.showToast(context, "请同意并勾选“用户协议”“隐私政策”及“与第三方共享个人信息清单”", 17);
                    return false;
                }
                return true;
            }
        }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                // After a "-8" bind error the same inputs are sent as a merge request instead.
                if (TextUtils.equals(lastErrorCode, "-8")) {
                    requestMergeAccount();
                } else {
                    requestThirdBind();
                }

            }
        });
        // 用户协议的选中
        bindClick(loginProtocolView, this::onLoginProtocolClicked);
        // The separate view_protocol area toggles the agreement without the selection check used
        // on the text.
        bindClick(findView(R.id.view_protocol), this::onViewProtocolClicked);

        // 共享协议选中
        bindClick(thirdShareProtocolView, this::onShareProtocolFocus);
        // Same unconditional toggle for the sharing-agreement area.
        bindClick(findView(R.id.view_third_share_protocol), this::onThirdShareProtocolClicked);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 3 is the captcha result. Result 1 carries the session id and token for the
        // SMS request; result 2 shows a failure toast.
        if (requestCode == 3) {
            if (resultCode == 1) {
                if (data == null) {
                    Logger2.error(className, "data == null from SlideCaptchaAbility");
                    // Returns before super.onActivityResult, so a null result stops here.
                    return;
                }
                String sessionId = data.getStringExtra("extra_session_id");
                String sessionToken = data.getStringExtra("extra_success_token");
                sendSmsWithCaptcha(sessionId, sessionToken);
            } else if (resultCode == 2) {
                showToast("图形验证码验证失败，请稍后重试！");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // The 8201 event is posted before super.onBackPressed finishes the screen, matching the
        // title-bar back path.
        postEvent(createEvent(null, 8201));
        super.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clearing both fields re-emits textChanges, which hides the delete icon and disables the
        // bind button.
        codeEditText.setText("");
        mobileEditText.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, so returning from another screen counts as another page entry.
        LoginServicesTrackHelper.trackPageEnter("绑定其他手机号");
    }

    @Override
    public void initView2() {
        // Sets a white status bar on this screen.
        StatusBarUtils.setStatusBarColorWhite(this);
    }

}
