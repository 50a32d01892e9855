/*
 * Drives a phone-number registration screen. It binds text, focus and click streams from the input
 * views, validates input, and sends requests through a RegisterPresenterImpl created in initView4.
 * Each reply comes back through onResponseSuccess, onMergedSuccess or onResponseError and is
 * routed by the integer tag its request was sent with. For a verification code, requestImageCode
 * stores the number in the mobile field and asks the presenter; its reply either opens a returned
 * URL or starts the countdown. A captcha result arriving in onActivityResult then calls
 * sendSmsCode, which reuses that stored number. Screenshot and screen-record listeners are
 * attached while the page is visible and released when it is hidden.
 */
package com.ralbenor.module_login.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.module_login.R;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.contract.RegisterContract;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.entity.LoginTypeBottomBean;
import com.ralbenor.module_login.entity.SMSBean;
import com.ralbenor.module_login.entity.SmsCodeZljgoBean;
import com.ralbenor.module_login.logic.LoginLogicHelper;
import com.ralbenor.module_login.presenter.RegisterPresenterImpl;
import com.ralbenor.module_login.utils.RxCountDown;
import com.ralbenor.hdphone.utils.StrUtil;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.helper.ScreenRecordHelper;
import com.ralbenor.platformsdk.helper.ScreenShotHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.AppChannelTools;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.PreferenceUtil;
import com.ralbenor.platformsdk.util.ZZPrivacyTools;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortefen.lego.clientlog.Lego;
import com.welbelix.zljencrypt.AESUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment acting as the register view of RegisterContract: the presenter field comes from
 * BaseMvpFragment, and every request method here skips silently while that presenter is still
 * null.
 */
@PageInfo(id = 10009, name = "注册页")
public class RegisterFragment extends BaseMvpFragment<RegisterContract.IRegisterPresenter>
        implements RegisterContract.IRegisterView {
    private EditText mobileEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private TextView getCodeView;
    private ImageView deleteMobileView;
    private TextView registerView;
    private ImageView deletePasswordView;
    private ImageView showPasswordView;
    /**
     * Flipped by each click on showPasswordView; it starts false, so the first click reveals the
     * password, the second hides it again, and so on.
     */
    private boolean passwordVisible;
    private TextView loginProtocolView;
    private TextView thirdShareProtocolView;
    private TextView hintView;
    /**
     * Set from the trimmed mobile field only inside requestImageCode and read later by
     * sendSmsCode, so the SMS request uses the number typed at that moment even if the field was
     * edited afterwards.
     */
    private String mobile;
    private LoginTypeBottomView loginTypeBottomView;

    /**
     * Both drawables are built once in bindData and swapped onto registerView by the enable stream
     * in bindEvent; they stay null until bindData has run.
     */
    private Drawable enabledBackground;
    private Drawable disabledBackground;
    /**
     * Shared by the screenshot and screen-record listeners so only the first capture per visible
     * period shows a dialog; onUserInvisible resets it.
     */
    private boolean screenshotHandled = false;
    private ScreenShotHelper screenShotHelper;
    private ScreenRecordHelper screenRecordHelper;

    @Override
    public void onResponseSuccess(RespInfo o, int reqTag) {
        // Tags match the ones the request methods pass to the presenter: 73734 from
        // submitRegister, 73748 from requestImageCode, 73735 from sendSmsCode and 73749 from
        // requestLoginTypes. Tag 73729 runs the same success handling as 73734, only with a
        // different toast, and any other tag is ignored.
        switch (reqTag) {
            case 73734:
                handleRegisterSuccess(o, "注册成功");
                break;
            case 73729:
                handleRegisterSuccess(o, "登录成功");
                break;
            case 73748:
                handleImageCodeResponse(o);
                break;
            case 73735:
                handleSendCodeResponse(o);
                break;
            case 73749:
                showLoginTypes(o);
                break;
            default:
                break;
        }
    }

    private void showLoginTypes(RespInfo o) {
        // The cast assumes the reply for tag 73749 carries a LoginTypeBottomBean; a missing bean
        // or missing data returns early and leaves the bottom view at its current visibility.
        LoginTypeBottomBean bottomBean = (LoginTypeBottomBean) getResponseData(o);
        if (bottomBean == null) {
            return;
        }
        LoginTypeBottomBean.DataBean data = bottomBean.data;
        if (data == null) {
            return;
        }
        String[] showPlatIds = data.getShowPlatIds();
        // Each tap on a platform item comes back as its id string and is dispatched by
        // onLoginTypeSelected; the view is made visible only after its data is set.
        loginTypeBottomView.setData(showPlatIds, new LoginTypeBottomView.OnClickListener() {
            @Override
            public void onItemClick(String platId) {
                onLoginTypeSelected(platId);
            }
        });
        loginTypeBottomView.setVisibility(View.VISIBLE);
    }

    // Plat ids come from the login type response
    private void onLoginTypeSelected(String platId) {
        // Ids other than "1", "2" and "3" fall through to default and do nothing.
        switch (platId) {
            case "1":
                startPlat1Login();
                break;
            case "2":
                startPlat2Login();
                break;
            case "3":
                startPlat3Login();
                break;
            default:
                break;
        }
    }

    private void startPlat1Login() {
        // Both agreement checkboxes must be ticked before any third-party launch; otherwise the
        // consent toast is shown and nothing starts.
        if (!LoginLogicHelper.areBothChecked(loginProtocolView, thirdShareProtocolView)) {
            showAgreementTips();
            return;
        }
        // The launch happens only when the host is a UserActivity; under any other host the tap is
        // dropped without feedback.
        if (context instanceof UserActivity) {
            ((UserActivity) context).launchWeChatLogin();
        }
    }

    private void startPlat2Login() {
        // Same consent gate as startPlat1Login, followed by the UserActivity launch for id "2".
        if (!LoginLogicHelper.areBothChecked(loginProtocolView, thirdShareProtocolView)) {
            showAgreementTips();
            return;
        }
        if (context instanceof UserActivity) {
            ((UserActivity) context).launchQQLogin();
        }
    }

    private void startPlat3Login() {
        // Same consent gate again, followed by the UserActivity launch for id "3".
        if (!LoginLogicHelper.areBothChecked(loginProtocolView, thirdShareProtocolView)) {
            showAgreementTips();
            return;
        }
        if (context instanceof UserActivity) {
            ((UserActivity) context).launchAliPay();
        }
    }

    @Override
    public void onRequestStart(int reqTag) {

    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqTag) {
        // For the register tag the error is shown and a failure is reported to
        // ExceptionMonitorTrack with fail_type and login_type params; for the send-code tag the
        // error is only shown; other tags are ignored.
        switch (reqTag) {
            case 73734: {
                Logger2.d(tag, "EaseGlobalReqTag.LoginReqTag.REQ_POST_REGISTER -->" + respInfo.getBusinessMsg());
                showDefaultError(respInfo);
                ParamsMap params = new ParamsMap();
                params.putParamsWithNotNull("fail_type", "后台接口错误");
                params.putParamsWithNotNull("login_type", "注册");
                ExceptionMonitorTrack.trackFailure("ZLJ_LoginFailed", context, "用户注册失败", respInfo.getErrorMsg(), params);
                break;
            }
            case 73735:
                Logger2.d(tag, "EaseGlobalReqTag.LoginReqTag.REQ_POST_SEND_CODE -->" + respInfo.getBusinessMsg());
                showDefaultError(respInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int reqTag) {}

    @Override
    public void onResponseError(RespInfo respInfo, int reqTag) {
        Logger2.d(tag, "onFailed -->" + respInfo);
        // Image-code errors only toast the business message. Send-code errors go through
        // handleSendCodeError so code "-5" can open the account-exists dialog. Register errors
        // show the response error, falling back to the default text, and are tracked exactly as in
        // onMergedSuccess.
        switch (reqTag) {
            case 73748:
                Logger2.d(tag, "EaseGlobalReqTag.SettingReqTag.REQ_GET_IMAGE_CODE -->" + respInfo.getBusinessMsg());
                showToast(respInfo.getBusinessMsg());
                break;
            case 73735: {
                Logger2.d(tag, "EaseGlobalReqTag.LoginReqTag.REQ_POST_SEND_CODE -->" + respInfo.getBusinessMsg());
                handleSendCodeError(respInfo);
                break;
            }
            case 73734: {
                Logger2.d(tag, "EaseGlobalReqTag.LoginReqTag.REQ_POST_REGISTER -->" + respInfo.getBusinessMsg());
                showResponseError(respInfo, getString(R.string.http_raw_error_default_tips));
                ParamsMap params = new ParamsMap();
                params.putParamsWithNotNull("fail_type", "后台接口错误");
                params.putParamsWithNotNull("login_type", "注册");
                ExceptionMonitorTrack.trackFailure("ZLJ_LoginFailed", context, "用户注册失败", respInfo.getErrorMsg(), params);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int reqTag) {
        // No tag check is made here, so the base-class unreachable-network handling runs at the
        // end of every request.
        showNetworkUnreachable();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_fragment_register;
    }

    @Override
    public void initView3(View view) {
        // Lookups go through contentView rather than the view argument, and every id must exist in
        // login_fragment_register, since these fields are used later without null checks.
        mobileEdit = (EditText) contentView.findViewById(R.id.et_mobile);
        codeEdit = (EditText) contentView.findViewById(R.id.et_code);
        passwordEdit = (EditText) contentView.findViewById(R.id.et_password);
        getCodeView = (TextView) contentView.findViewById(R.id.tv_get_code);
        deleteMobileView = (ImageView) contentView.findViewById(R.id.iv_delete_mobile);
        showPasswordView = (ImageView) contentView.findViewById(R.id.iv_show_password);
        registerView = (TextView) contentView.findViewById(R.id.tv_register);
        deletePasswordView = (ImageView) contentView.findViewById(R.id.iv_delete_password);
        loginProtocolView = (TextView) contentView.findViewById(R.id.tv_login_protocol);
        thirdShareProtocolView = (TextView) contentView.findViewById(R.id.tv_login_third_share_protocol);
        hintView = (TextView) contentView.findViewById(R.id.tv_hint);
        loginTypeBottomView = (LoginTypeBottomView) contentView.findViewById(R.id.v_login_type_bottom);
    }

    @Override
    public void bindData() {
        LoginLogicHelper.getInstance().setupAgreementTextVariant(context, loginProtocolView, this.getLifecycle());
        LoginLogicHelper.getInstance().setupSharingAgreementText(context, thirdShareProtocolView, this.getLifecycle());
        // The register button starts in the disabled look, a light fill with grey text. The
        // combineLatest stream in bindEvent switches it once any field has text. Both fills use an
        // 8 corner radius.
        enabledBackground = DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FF1A1A"), 8.0F);
        disabledBackground = DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FAFAFA"), 8.0F);
        registerView.setBackground(disabledBackground);
        registerView.setTextColor(ColorTools.parseColor("#DBDBDB"));
        // The bottom login-type bar only appears once this request's reply is handled in
        // showLoginTypes.
        requestLoginTypes();
    }

    @Override
    @SuppressLint("CheckResult")
    public void bindEvent() {
        // mobileObservable drives the clear icon here and is reused in combineLatest below.
        // RxBinding text-change streams emit the current text on subscribe, so the icon and button
        // state are set straight away.
        Observable<CharSequence> mobileObservable = RxTextView.textChanges(mobileEdit);
        mobileObservable.subscribe(m -> {
            // Unlike the password stream, this shows or hides the clear icon regardless of focus.
            if (!TextUtils.isEmpty(m)) {
                if (deleteMobileView.getVisibility() != View.VISIBLE) {
                    setVisible2(deleteMobileView);
                }
            } else {
                setInvisible(deleteMobileView);
            }
        });
        // On focus loss the clear icon hides. On focus gain it reappears only when the trimmed
        // text is non-empty and the icon is exactly INVISIBLE, so an icon in any other hidden
        // state stays as it is.
        RxView.focusChanges(mobileEdit).subscribe((focused) -> {
            if (!focused) {
                if (deleteMobileView.getVisibility() == View.VISIBLE) {
                    setInvisible(deleteMobileView);
                }
            }else {
                if (getTrimmedText(mobileEdit).length() > 0&& deleteMobileView.getVisibility() == View.INVISIBLE) {
                    setVisible2(deleteMobileView);
                }
            }
        });
        RxView.focusChanges(passwordEdit).subscribe((focused) -> {
            if (!focused) {
                if (deletePasswordView.getVisibility() == View.VISIBLE) {
                    setInvisible(deletePasswordView);
                }
            }else {
                if (getTrimmedText(passwordEdit).length() > 0&& deletePasswordView.getVisibility() == View.INVISIBLE) {
                    setVisible2(deletePasswordView);
                }
            }
        });
        Observable<CharSequence> passwordObservable = RxTextView.textChanges(passwordEdit);
        passwordObservable.subscribe(p -> {
            Logger2.d(tag, "密码文本改变");
            // When StrUtil.filter returns text different from what was typed, the field is
            // rewritten and the cursor moved to the end. That rewrite fires this stream again with
            // the filtered text, so the icon logic runs on the second pass.
            String filterVal = StrUtil.filter(p.toString());
            if (!TextUtils.equals(filterVal, p)) {
                passwordEdit.setText(filterVal);
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
            } else {
                // Icon changes happen only while the field has focus, so clearing it from onPause
                // while unfocused leaves the icon untouched.
                if (passwordEdit.hasFocus()) {
                    if (TextUtils.isEmpty(p)) {
                        if (deletePasswordView.getVisibility() == View.VISIBLE) {
                            setInvisible(deletePasswordView);
                        }
                    } else {
                        if (deletePasswordView.getVisibility() != View.VISIBLE) {
                            setVisible2(deletePasswordView);
                        }
                    }
                }
            }
        });
        // Hides the icon before clearing; the text-change stream then receives the empty text and
        // updates the button state.
        bindClickListener(deletePasswordView, ignore -> {
            setInvisible(deletePasswordView);
            passwordEdit.setText("");
        });
        bindClickListener(deleteMobileView, ignore -> {
            setInvisible(deleteMobileView);
            mobileEdit.setText("");
        });
        Observable<Object> togglePasswordVisibility = observeClicks(showPasswordView);
        if (togglePasswordVisibility != null) {
            // flatMap flips the shared passwordVisible flag and passes the new value on, so
            // consecutive clicks alternate between visible and hidden.
            togglePasswordVisibility.flatMap((Function<Object, ObservableSource<Boolean>>) o -> {
                passwordVisible = !passwordVisible;
                return Observable.just(passwordVisible);
            }).subscribe(isVisible -> {
                if (isVisible) {
                    showPasswordView.setImageResource(R.drawable.login_icon_password);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Changing the input type resets the cursor, so the selection is moved back to
                    // the end of the current text in both branches.
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                } else {
                    showPasswordView.setImageResource(R.drawable.login_icon_password_hiddentext);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                }
                // A password input type can switch the field to a monospace face, so the default
                // typeface is restored after each toggle.
                passwordEdit.setTypeface(Typeface.DEFAULT);
            });
        }
        Observable<Object> getCodeClicks = observeClicks(getCodeView);
        if (getCodeClicks != null) {
            // A click passes only when the trimmed mobile field is non-empty and both agreements
            // are checked; each rejection shows its own toast. The number's format is not checked
            // here.
            getCodeClicks.filter(o -> {
                if (TextUtils.isEmpty(getTrimmedText(mobileEdit))) {
                    showToast(getString(R.string.login_mobile_error_text));
                    return false;
                }
                if (!LoginLogicHelper.areBothChecked(loginProtocolView, thirdShareProtocolView)) {
                    showAgreementTips();
                    return false;
                }
                return true;
            }).subscribe((Consumer<Object>) o -> requestImageCode());
        }
        Observable<CharSequence> codeObservable = RxTextView.textChanges(codeEdit);
        // The button is enabled when any one of the three fields has text; for example, typing
        // only a code gives true. The full checks happen in the register click filter below.
        Observable.combineLatest(mobileObservable, passwordObservable, codeObservable,
                (mobile, password, code) -> !TextUtils.isEmpty(mobile) || !TextUtils.isEmpty(password)
                        || !TextUtils.isEmpty(code))
                .subscribe(enabled -> {
                    // Emissions can still arrive after the fragment has lost its context; the
                    // style update is skipped in that case.
                    if (context == null) {
                        return;
                    }
                    if (enabled) {
                        registerView.setBackground(enabledBackground);
                        registerView.setTextColor(ColorTools.parseColor("#ffffff"));
                    } else {
                        registerView.setBackground(disabledBackground);
                        registerView.setTextColor(ColorTools.parseColor("#DBDBDB"));
                    }
                    registerView.setEnabled(enabled);
                });
        Observable<Object> registerClicks = observeClicks(registerView);
        if (registerClicks != null) {
            // Checks run in order: mobile, code, password non-empty, password length at least 8,
            // then agreements; the first failure toasts and blocks the click. The password is not
            // trimmed, so "1234567 " with a trailing space counts as 8 characters and passes.
            registerClicks.filter(o -> {
                if (TextUtils.isEmpty(getTrimmedText(mobileEdit))) {
                    showToast(getString(R.string.login_mobile_error_text));
                    return false;
                }
                if (TextUtils.isEmpty(getTrimmedText(codeEdit))) {
                    showToast(getString(R.string.login_code_error_text));
                    return false;
                }
                String password = passwordEdit.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    showToast(getString(R.string.login_password_error_text));
                    return false;
                }
                if (password.length() < 8) {
                    showToast(getString(R.string.login_password_length_less8_error_text));
                    return false;
                }
                if (!LoginLogicHelper.areBothChecked(loginProtocolView, thirdShareProtocolView)) {
                    showAgreementTips();
                    return false;
                }
                return true;
            }).subscribe(o -> submitRegister());
        }
        // Each agreement has two click targets. The text views toggle only when no link text is
        // selected, while the separate view_protocol and view_third_share_protocol areas always
        // toggle.
        bindClickListener(loginProtocolView, this::onLoginProtocolClick);
        bindClickListener(contentView.findViewById(R.id.view_protocol), this::onLoginProtocolLogged);
        bindClickListener(thirdShareProtocolView, this::onThirdShareProtocolClick);
        bindClickListener(contentView.findViewById(R.id.view_third_share_protocol), this::onThirdShareProtocolLogged);
    }

    @Override
    public void initView4() {
        // Creates the presenter; until this runs, requestLoginTypes, submitRegister,
        // requestImageCode and sendSmsCode do nothing.
        presenter = new RegisterPresenterImpl(context);
    }

    private void onLoginProtocolLogged(Object unused) throws Exception {
        Logger2.d(tag, "view_protocol");
        LoginLogicHelper.toggleCheck(context, loginProtocolView);
    }

    private void onThirdShareProtocolLogged(Object unused) throws Exception {
        Logger2.d(tag, "view_third_share_protocol");
        LoginLogicHelper.toggleCheck(context, thirdShareProtocolView);
    }

    // Only toggle when the click did not land on a link span
    private void onLoginProtocolClick(Object unused) throws Exception {
        // getSelectionStart and getSelectionEnd both return -1 when the text has no selection.
        if (loginProtocolView.getSelectionStart() == -1 && loginProtocolView.getSelectionEnd() == -1) {
            LoginLogicHelper.toggleCheck(context, loginProtocolView);
        }
    }

    private void onThirdShareProtocolClick(Object unused) throws Exception {
        if (thirdShareProtocolView.getSelectionStart() == -1 && thirdShareProtocolView.getSelectionEnd() == -1) {
            LoginLogicHelper.toggleCheck(context, thirdShareProtocolView);
        }
    }

    private void requestLoginTypes() {
        if (presenter != null) {
            // Login types are fetched through requestVerifyCode with an empty params map; only tag
            // 73749 tells this reply apart in onResponseSuccess.
            presenter.requestVerifyCode(new ParamsMap(), 73749);
        }
    }


    private void submitRegister() {
        if (presenter != null) {
            // The map ends with five keys: code, fromShop, isEncrypt, mobile and password.
            Map<String, String> params = new HashMap<>(7);
            // The privacy trace records the trimmed mobile, while the password is traced only as a
            // masked "****".
            ZZPrivacyTools.trace2(
                    "A02_14",
                    getTrimmedText(mobileEdit));
            String password = passwordEdit.getText().toString();
            ZZPrivacyTools.trace2(
                    "D21_02",
                    "****");
            params.put("code", getTrimmedText(codeEdit));
            // fromShop carries the app channel from AppChannelTools, which is also logged.
            params.put("fromShop", AppChannelTools.getChannel());
            Logger2.d(tag, ("fromShop-->" + AppChannelTools.getChannel()));
            String mobile = AESUtils.encrypt(getTrimmedText(mobileEdit));
            String password2 = AESUtils.encrypt(password);
            if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password2)) {
                params.put("isEncrypt", "1");
                params.put("mobile", mobile);
                params.put("password", password2);
            } else {
                params.put("isEncrypt", "0");
                params.put("mobile", getTrimmedText(mobileEdit));
                params.put("password", password);
            }
            presenter.requestRegisterSubmit(params, 73734);
        }
    }

    private void requestImageCode() {
        ZZPrivacyTools.trace2(
                "A02_14",
                mobile = getTrimmedText(mobileEdit));
        if (presenter != null) {
            // The fixed "4" and "1" arguments are passed as they stand; the reply returns under
            // tag 73748 to handleImageCodeResponse.
            presenter.registerWithCode(mobile, "4", "1", 73748);
        }
    }

    private void handleImageCodeResponse(RespInfo o) {
        SmsCodeZljgoBean bean = (SmsCodeZljgoBean) getResponseData(o);
        // A non-empty respData is handed to ActivityUrlInterceptUtils as a URL and the countdown
        // is not started. Only a null bean or empty respData leads to the countdown and the
        // code-sent toast.
        if (bean != null && !TextUtils.isEmpty(bean.getRespData())) {
            String url = bean.getRespData();
            if (!TextUtils.isEmpty(url)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
            }
            return;
        }
        startCountDown();
        showToast("验证码已发送到您的手机");
    }

    private void handleSendCodeResponse(RespInfo o) {
        Logger2.d(tag, o.toString());
        Object obj = o.getData();
        // Only an SMSBean payload is handled. respCode "0" starts the countdown, any other code
        // toasts the bean's message, and any other payload type is ignored without feedback.
        if (obj != null && obj instanceof SMSBean) {
            SMSBean smsBean = (SMSBean) obj;
            if (TextUtils.equals(smsBean.getRespCode(), "0")) {
                startCountDown();
                showToast("验证码已发送到您的手机");
            } else {
                showToast(smsBean.getMsg());
            }
        }
    }

    private void handleRegisterSuccess(RespInfo o, String message) {
        LoginInfoBean infoBean = (LoginInfoBean) getResponseData(o);
        // Nothing happens, not even the toast, when the bean, its data or the context is null.
        if (infoBean != null && infoBean.getData() != null && context != null) {
            showToast(message);
            // saveLoginInfo updates the zz user id before the client log uid is read from
            // UserInfoHelper.getZzUserId, so the uid set two lines down is the newly registered
            // one unless saving threw.
            saveLoginInfo(infoBean);
            hideSoftInput();
            saveLoginState();
            Lego.getInstance().setUid(UserInfoHelper.getZzUserId());
            // Posts event code 8193 carrying the login bean to listeners of postEvent.
            postEvent(createEvent(infoBean, 8193));
            TextUtils.isEmpty(getUserId());
        }
    }

    private void sendSmsCode(String sessionId, String sessionToken) {
        if (presenter != null) {
            Map<String, String> params = new HashMap<>(4);
            // Uses the number stored by requestImageCode, not the current field text; sessionId
            // and sessionToken come from the activity result extras.
            params.put("mobile", mobile);
            params.put("type", "1");
            params.put("sessionId", sessionId);
            params.put("sessionToken", sessionToken);
            presenter.requestRegisterSms(params, 73735);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 with result 1 and non-null data sends the SMS request with the two
        // extras; result 2 toasts a failure; other results do nothing here. The early return on
        // null data skips the super call, while every other path reaches it.
        if (requestCode == 3) {
            if (resultCode == 1) {
                if (data == null) {
                    Logger2.e(tag, "data == null from SlideCaptchaAbility");
                    return;
                } else {
                    sendSmsCode(
                            data.getStringExtra("extra_session_id"),
                            data.getStringExtra("extra_success_token"));
                }
            } else if (resultCode == 2) {
                showToast("图形验证码验证失败，请稍后重试！");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleSendCodeError(RespInfo o) {
        Object obj = o.getData();
        // Any payload that is not a BaseResponse, and any BaseResponse code other than "-5", falls
        // back to the generic error text.
        if (obj != null && obj instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) obj;
            // "-5": the number is already registered
            if (TextUtils.equals(baseResponse.getCode(), "-5")) {
                showAccountExistsDialog();
            } else {
                showResponseError(o, getString(R.string.http_raw_error_default_tips));
            }
        } else {
            showResponseError(o, getString(R.string.http_raw_error_default_tips));
        }
    }

    private void showAccountExistsDialog() {
        if (context == null) {
            Logger2.d(tag, "the context is null");
            return;
        }
        // The dialog receives the title text and the current trimmed mobile. Choosing skip clears
        // all three fields, hides the keyboard and posts event 8197 with the mobile the dialog
        // hands back.
        Map<String, String> dialogValues = new HashMap<>(2);
        dialogValues.put("title", "此号码已经注册过示例商城账号，可以直接登录哦");
        dialogValues.put("mobile", getTrimmedText(mobileEdit));
        SkipCodeLoginDialog dialog = new SkipCodeLoginDialog(context, dialogValues);
        dialog.setOnSkipClickListener(new SkipCodeLoginDialog.OnDialogClickListener() {
            @Override
            public void onSkip(String mobile) {
                codeEdit.setText("");
                mobileEdit.setText("");
                passwordEdit.setText("");
                hideSoftInput();
                postEvent(createEvent(mobile, 8197));
            }
        });
        dialog.show();
    }

    private void showAgreementTips() {
        // Shared consent toast for every action gated by LoginLogicHelper.areBothChecked.
        LoginLogicHelper.showToast(context, "请同意并勾选“用户协议”“隐私政策”及“与第三方共享个人信息清单”",17);
    }

    private void startCountDown() {
        // The countdown length comes from GlobalConfig.countDownSeconds and is bound to DESTROY,
        // so ticks stop with the fragment. Each tick disables the button through showCountDown,
        // and completion restores its text, colour and enabled state.
        RxCountDown.countDown(GlobalConfig.countDownSeconds)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer second) {
                        showCountDown(second);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        getCodeView.setText(getString(R.string.login_get_authentication_code_text));
                        getCodeView.setTextColor(ColorTools.parseColor("#4293FB"));
                        getCodeView.setEnabled(true);
                    }
                });
    }

    private void showCountDown(Integer second) {
        getCodeView.setEnabled(false);
        getCodeView.setTextColor(ColorTools.parseColor("#CCCCCC"));
        // "%ss" appends a literal s to the number, so a tick of 59 shows "59s".
        getCodeView.setText(String.format("%ss", second));
    }

    private void saveLoginState() {
        // Stores the flag as the string "true" and commits it at once.
        PreferenceUtil.putStringCommit(context, "islogin", "true");
    }

    private void saveLoginInfo(LoginInfoBean infoBean) {
        // Any exception while saving is logged and swallowed, so handleRegisterSuccess still goes
        // on to store the login state and post its event.
        try {
            // 保存所属的用户
            infoBean.getData().setPassword(getTrimmedText(passwordEdit));
            UserInfoSaveHelper.saveLoginInfo(getContext(), infoBean);
            UserInfoHelper.updateZzUserId(infoBean.getData().getZzUid());
        } catch (Exception e) {
            Logger2.d(tag, e.getMessage());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The password field is cleared on every pause, so it must be typed again on return; the
        // text-change stream reacts to this like any other edit.
        passwordEdit.setText("");
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Listeners are attached each time the page becomes visible; onUserInvisible stops both
        // and clears the fields.
        initScreenListeners();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Resetting the flag lets the next visible period show a capture dialog again. The helpers
        // are copied to locals, stopped, then their fields nulled.
        screenshotHandled = false;
        ScreenShotHelper shotHelper = screenShotHelper;
        if (shotHelper != null) {
            shotHelper.stopListening();
            screenShotHelper = null;
        }
        ScreenRecordHelper recordHelper = screenRecordHelper;
        if (recordHelper != null) {
            recordHelper.stopListen();
            screenRecordHelper = null;
        }
    }

    private void initScreenListeners() {
        Logger2.d("ShotListenManager","register");
        screenShotHelper = ScreenShotHelper.getInstance();
        screenShotHelper.startListening(getActivity(), new ScreenShotHelper.OnScreenShotListener() {
            @Override
            public void onScreenShot() {
            }

            @Override
            public void onScreenShotPath(String path) {
                // The first capture from either listener sets the shared flag, so a recording
                // after a screenshot (or the reverse) shows no second dialog until the page is
                // hidden.
                if(!screenshotHandled){
                    screenshotHandled = true;
                    screenShotHelper.showExitConfirmDialog(context);
                }
            }

            @Override
            public void onExitConfirmed() {
                // Exit confirmation finishes the host activity only while getActivity still
                // returns one.
                if(getActivity() != null){
                    getActivity().finish();
                }
            }
        });
        screenRecordHelper = ScreenRecordHelper.Companion.getInstance();
        screenRecordHelper.startListen(getActivity(), new ScreenRecordHelper.OnScreenRecordListener() {
            @Override
            public void onScreenCaptured(@Nullable String path) {
                // Shares screenshotHandled with the screenshot listener, so only one warning is
                // shown per visible period across both kinds of capture.
                if(!screenshotHandled){
                    screenshotHandled = true;
                    screenRecordHelper.showWarnDialog(context);
                }
            }

            @Override
            public void onScreenRecordStart() {
                Logger2.d(tag, "需要请求权限");
            }

            @Override
            public void onScreenRecordStop() {
                Logger2.d(tag, "录屏已停止");
            }

            @Override
            public void onExitConfirmed() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

}
