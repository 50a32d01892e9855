/*
 * Runs a screen where the user enters a mobile number and an SMS code, to bind them to a
 * third-party login identity read from the launching Intent. Startup reads the identity extras,
 * styles the submit view and wires RxBinding streams that toggle the clear icons and the submit
 * state. The get-code click goes through requestSmsCode and the submit click goes through
 * bindMobile, both via the presenter. Results come back through onResponseSuccess and
 * onResponseError, keyed by request tag: 73748 for the code request, 73735 for the
 * captcha-verified request and 73732 for the bind. A returned intercept URL may lead through
 * another screen, whose result reaches onActivityResult and then verifySmsCode.
 */
package com.ralbenor.module_login.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.module_login.R;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.contract.WxLoginBindContract;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.entity.SmsCodeZljgoBean;
import com.ralbenor.module_login.logic.LoginLogicHelper;
import com.ralbenor.module_login.model.LoginServicesTrackHelper;
import com.ralbenor.module_login.model.UserPlatInfo;
import com.ralbenor.module_login.presenter.WxLoginPresenterImpl;
import com.ralbenor.module_login.utils.RxCountDown;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MainPageUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ralsavex.zpm.ZPMPage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * Filename：LoginWxBindPhoneActivity
 * Description：微信登录后绑定手机号页面
 */
@NBSInstrumented
@Route(path = "/user/login/normalWeak")
@ZPMPage(id = "U2259", level = 1)
public class LoginWxBindPhoneActivity extends LifeBaseMvpActivity<WxLoginBindContract.IWxLoginBindPresenter> implements WxLoginBindContract.IWxLoginBindView {
    /**
     * Handed to every PatchProxy.proxy call in this class. When the returned result is supported,
     * the calling method returns at once, or returns that result, without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These four ids come only from the launching Intent in readIntentExtras. bindMobile and
     * savePlatInfo then send them on. They stay null when the Intent has no extras.
     */
    private String platId;
    private String unionId;
    private String openId;
    private String userId;
    private TextView skipText, getCodeText, submitText;
    private EditText mobileEdit, codeEdit;
    private Drawable submitBgEnabled, submitBgDisabled;
    private ImageView clearCodeIcon, clearMobileIcon;
    /**
     * Set by requestSmsCode and read later by verifySmsCode, so a captcha result that arrives
     * before any code request sends a null mobile.
     */
    private String mobile;
    /**
     * Stays 0 when no extras are present. Bundle.getInt also yields 0 for a missing key.
     * finishLogin opens the main page only when this is 2.
     */
    private int loginTag;

    @Override
    public void onResponseError(RespInfo info, int reqTag) {
        // Errors for the bind tag and the captcha-verified tag share one path. Business code "-9"
        // gets a dedicated dialog, and any other code gets a toast with a default bind-failure
        // message.
        if (PatchProxy.proxy(new Object[]{info, reqTag}, this, changeQuickRedirect, false, 28444, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (reqTag == 73732 || reqTag == 73735) {
            if (TextUtils.equals(info.getBusinessCode(), "-9")) {
                LoginLogicHelper.showLoginBindFailDialog(this, info);
            } else {
                showResponseErrorToast(info, "绑定失败");
            }
        } else if (reqTag == 73748) {
            // For the code-request tag, the server's business message is logged and shown as it
            // is.
            Logger2.debug(className, "EaseGlobalReqTag.SettingReqTag.REQ_GET_IMAGE_CODE -->" + info.getBusinessMsg());
            showToast(info.getBusinessMsg());
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int reqTag) {
        if (PatchProxy.proxy(new Object[]{info, reqTag}, this, changeQuickRedirect, false, 28436, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 登录成功
        if (reqTag == 73732) {
            handleBindSuccess(info);
            // Cookies are cleared only after a successful bind, and only from API 21 on, because
            // CookieManager.removeAllCookies does not exist on older platforms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookies(null);
            }
        } else if (reqTag == 73748) {
            // A code-request success is not final: handleSmsCodeResponse decides between
            // redirecting to an intercept URL and starting the countdown.
            handleSmsCodeResponse(info);
        } else if (reqTag == 73735) {
            // The captcha-verified request (73735) counts as the code having been sent, so the
            // countdown starts here directly.
            showToast(this.context.getString(R.string.code_success_text));
            startCountDown();
        }
    }

    @Override
    public void onMergedSuccess(RespInfo info, int reqNo) {
        if (PatchProxy.proxy(new Object[]{info, reqNo}, this, changeQuickRedirect, false, 28445, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the bind and captcha-verified tags route merged results to showHttpError; the
        // code-request tag is ignored here.
        if (reqNo == 73732 || reqNo == 73735) {
            showHttpError(info);
        }
    }

    @Override
    public void onRequestStart(int reqTag) {
        NetRequestViewNotifier.notifyStart(this, reqTag);
    }

    @Override
    public void onRequestEnd(int reqTag) {
        if (PatchProxy.proxy(new Object[]{new Integer(reqTag)}, this, changeQuickRedirect, false, 28447, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Hides the loading state for every tag, including tags that this class did not start.
        hideLoading2();
    }

    @Override
    public void onCancelled(int reqTag) {
        NetRequestViewNotifier.notifyCancel(this, reqTag);
    }

    /**
     * Looks up every view that later setup uses. initRequest dereferences submitText and the edit
     * fields, so this must have run before it.
     */
    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28423, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        skipText = findView(R.id.tv_skip);
        mobileEdit = findView(R.id.et_code_login_mobile);
        codeEdit = findView(R.id.et_code_login_code);
        getCodeText = findView(R.id.tv_code_login_get_code);
        clearMobileIcon = findView(R.id.iv_code_login_delete_mobile);
        clearCodeIcon = findView(R.id.iv_code_login_delete_code);
        submitText = findView(R.id.tv_bind);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28449, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter is created here, and every request method checks it for null. Requests
        // made before this point are dropped silently.
        this.presenter = new WxLoginPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_wx_bind_phone;
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28424, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The steps run in this order because bindEvents toggles between the two drawables that
        // initBindButtonStyle creates. The disabled look must also be set before any text event
        // arrives.
        super.initRequest();
        readIntentExtras();
        initBindButtonStyle();
        bindEvents();
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28425, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both the Intent and its extras are checked, so a launch without extras leaves every id
        // null and loginTag at 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            userId = extras.getString("extra_userID");
            platId = extras.getString("extra_plat_id");
            unionId = extras.getString("extra_union_id");
            openId = extras.getString("extra_open_id");
            loginTag = extras.getInt("extra_tag");
        }
    }

    private void initBindButtonStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28426, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        submitBgEnabled = DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor("#FF1A1A"), 8f);
        submitBgDisabled = DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor("#FAFAFA"), 8f);
        // The initial background is always the disabled drawable. The cast assumes that
        // DrawableTools returns a GradientDrawable.
        submitText.setBackground((GradientDrawable) submitBgDisabled);
        submitText.setTextColor(ColorTools.parseColor("#DBDBDB"));
    }

    private void bindEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28427, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skip saves the platform identity through the login service before closing the screen.
        // Across this class, it is the only place that calls finish().
        bindClick(skipText, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 28459, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                savePlatInfo();
                finish();
                LoginServicesTrackHelper.trackOperationClick("绑定其他手机号", skipText.getText().toString());
            }
        });
        // The mobile text stream is kept so that it can be combined below. It has already been
        // subscribed once, inside watchTextAndToggleIcon, for its clear icon.
        Observable<CharSequence> mobileObservable = watchTextAndToggleIcon(mobileEdit, clearMobileIcon);
        bindFocusIcon(mobileEdit, clearMobileIcon);
        bindFocusIcon(codeEdit, clearCodeIcon);
        bindClearIcon(mobileEdit, clearMobileIcon);
        bindClearIcon(codeEdit, clearCodeIcon);

        // combineLatest emits only after both fields have emitted once. RxTextView.textChanges
        // emits the current text on subscription, so the submit state is computed immediately.
        Observable.combineLatest(mobileObservable, watchTextAndToggleIcon(codeEdit, clearCodeIcon),
                new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull CharSequence mobileSeq, @NonNull CharSequence codeSeq) throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{mobileSeq, codeSeq}, this, changeQuickRedirect, false, 28465, new Class[]{CharSequence.class, CharSequence.class}, Boolean.class);
                        if (result.isSupported) {
                            return ((Boolean) result.result);
                        }
                        // The button is enabled as soon as either field has text. For example,
                        // mobile "138" with an empty code yields true. The click filter below then
                        // enforces that both are filled.
                        return !TextUtils.isEmpty(mobileSeq) || !TextUtils.isEmpty(codeSeq);
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean enable) throws Exception {
                if (PatchProxy.proxy(new Object[]{enable}, this, changeQuickRedirect, false, 28463, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Skips the styling if the base class's context is null.
                if (context == null) return;
                if (enable) {
                    submitText.setBackground(submitBgEnabled);
                    submitText.setTextColor(ColorTools.parseColor("#FFFFFF"));
                } else {
                    submitText.setBackground(submitBgDisabled);
                    submitText.setTextColor(ColorTools.parseColor("#DBDBDB"));
                }
                // setEnabled comes after the styling, so the look and the clickability always
                // match the same flag.
                submitText.setEnabled(enable);
            }
        });
        Observable<Object> submitClicks = clickObservable(submitText);
        // bindMobile runs only when both trimmed fields are non-empty. The mobile is checked
        // first, so an empty mobile shows only the mobile toast.
        if (submitClicks != null) {
            // 手机号和验证码都不为空时才发起绑定
            submitClicks.filter(new Predicate<Object>() {
                @Override
                public boolean test(@NonNull Object o) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 28468, new Class[]{Object.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (TextUtils.isEmpty(getTrimmedText(mobileEdit))) {
                        showToast(getString(R.string.login_mobile_error_text));
                        return false;
                    }
                    if (TextUtils.isEmpty(getTrimmedText(codeEdit))) {
                        showToast(getString(R.string.login_code_error_text));
                        return false;
                    }
                    return true;
                }
            }).subscribe(new Consumer<Object>() {

                @Override
                public void accept(Object o) throws Exception {
                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 28467, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    bindMobile();
                }
            });
        }
        bindClick(getCodeText, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 28469, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The empty argument has no effect on the request. checkMobileAndGetCode reads the
                // mobile from the field itself.
                checkMobileAndGetCode("");
            }
        });
    }

    /**
     * Keeps the clear icon in step with focus: it is hidden when the field loses focus, and shown
     * again on focus only if the field still has trimmed text.
     */
    private void bindFocusIcon(EditText editText, ImageView ivDelete) {
        if (PatchProxy.proxy(new Object[]{editText, ivDelete}, this, changeQuickRedirect, false, 28433, new Class[]{EditText.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        RxView.focusChanges(editText).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 28471, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                boolean newValue = (Boolean) o;
                if (!newValue) {
                    if (ivDelete.getVisibility() == View.VISIBLE) {
                        hideView(ivDelete);
                    }
                } else if (getTrimmedText(editText).length() > 0 && ivDelete.getVisibility() == View.INVISIBLE) {
                    showView(ivDelete);
                }
            }
        });
    }

    private void bindClearIcon(EditText editText, ImageView ivDelete) {
        if (PatchProxy.proxy(new Object[]{editText, ivDelete}, this, changeQuickRedirect, false, 28435, new Class[]{EditText.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        bindClick(ivDelete, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 28474, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clearing the text fires the text stream, which hides the icon and recomputes the
                // submit state.
                editText.setText("");
            }
        });
    }

    /**
     * Returns the text-change stream after attaching a subscriber that shows the clear icon for
     * non-empty text and hides it for empty text. Callers can subscribe to the same stream again,
     * as bindEvents does for the mobile field.
     */
    private Observable<CharSequence> watchTextAndToggleIcon(EditText edit, ImageView ivDelete) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{edit, ivDelete}, this, changeQuickRedirect, false, 28434, new Class[]{EditText.class, ImageView.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        Observable<CharSequence> observable = RxTextView.textChanges(edit);
        observable.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence seq) throws Exception {
                if (PatchProxy.proxy(new Object[]{seq}, this, changeQuickRedirect, false, 28472, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
                    return;
                }
                // This check uses the raw text, so a field that holds only spaces still shows its
                // icon. The focus handler, by contrast, trims the text first.
                if (!TextUtils.isEmpty(seq)) {
                    if (ivDelete.getVisibility() != View.VISIBLE) {
                        showView(ivDelete);
                    }
                } else {
                    hideView(ivDelete);
                }
            }
        });
        return observable;
    }

    /**
     * Nothing happens, not even a toast, when the parsed bean or its data is null. The cookie
     * clearing in onResponseSuccess still runs.
     */
    private void handleBindSuccess(RespInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 28438, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginInfoBean loginInfoBean = (LoginInfoBean) parseResponseData(info);
        if (loginInfoBean != null && loginInfoBean.getData() != null) {
            showToast("绑定成功");
            // The login state is saved before finishLogin marks the user as logged in and possibly
            // opens the main page.
            saveLoginState(loginInfoBean);
            finishLogin();
            clearInputs();
            // The click is tracked with the submit view's current label.
            LoginServicesTrackHelper.trackAppClick("绑定其他手机号", submitText.getText().toString());
        }
    }

    private void saveLoginState(LoginInfoBean loginInfoBean) {
        if (PatchProxy.proxy(new Object[]{loginInfoBean}, this, changeQuickRedirect, false, 28440, new Class[]{LoginInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception is logged and swallowed, so the remaining success steps still run even if
        // saving fails.
        try {
            UserInfoSaveHelper.saveLoginInfo(this, loginInfoBean);
            UserInfoHelper.updateZzUserId(loginInfoBean.getData().getZzUid());
        } catch (Exception e) {
            Logger2.debug(className, e.getMessage());
        }
    }

    private void finishLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UserInfoSaveHelper.setLoggedIn(this);
        // Only loginTag 2 navigates to the main page. Any other value just marks the user as
        // logged in and leaves this screen open.
        if (loginTag == 2) {
            MainPageUtils.openMainPage(this);
        }
    }

    /**
     * Only hides the keyboard for both fields. The text in the fields is not cleared.
     */
    private void clearInputs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28441, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppConfigUtils.hideKeyboardFromEditText(codeEdit, context);
        AppConfigUtils.hideKeyboardFromEditText(mobileEdit, context);
    }

    private void savePlatInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28428, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If the service provider cannot be resolved, nothing is saved and the skip still closes
        // the screen.
        ILoginServiceProvider provider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        if (provider != null) {
            // The four identity fields are serialized to JSON, nulls included, and passed on as
            // one string.
            String platData = JsonUtils.toJson(new UserPlatInfo(platId, userId, openId, unionId));
            provider.savePlatInfo(platData);
        }
    }

    private void handleSmsCodeResponse(RespInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 28437, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        SmsCodeZljgoBean smsCodeZljgoBean = (SmsCodeZljgoBean) parseResponseData(info);
        // A non-empty respData is treated as a URL to intercept instead of as a sent code, so no
        // countdown or toast follows. Its result may come back through onActivityResult.
        if (null != smsCodeZljgoBean && !TextUtils.isEmpty(smsCodeZljgoBean.getRespData())) {
            String intercept = smsCodeZljgoBean.getRespData();
            if (!TextUtils.isEmpty(intercept)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(intercept, this);
            }
        } else {
            // A missing bean and empty respData are handled alike, as a code already sent.
            startCountDown();
            showToast(this.context.getString(R.string.code_success_text));
        }
    }

    private void checkMobileAndGetCode(String from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 28430, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The raw untrimmed text is checked, so a mobile made of spaces passes and is sent as it
        // is.
        String mobileStr = mobileEdit.getText().toString();
        if (TextUtils.isEmpty(mobileStr)) {
            showToast("手机号不能为空");
            return;
        }
        requestSmsCode(mobileStr);
    }

    /**
     * Called from onActivityResult with the session id and token extras. It pairs them with the
     * mobile saved by requestSmsCode and uses tag 73735, whose success starts the countdown.
     */
    private void verifySmsCode(String sessionId, String sign) {
        if (PatchProxy.proxy(new Object[]{sessionId, sign}, this, changeQuickRedirect, false, 28432, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != this.presenter) {
            this.presenter.bindWithOauth(mobile, "4", sessionId, sign, 73735);
        }
    }

    private void requestSmsCode(String mobileStr) {
        if (PatchProxy.proxy(new Object[]{mobileStr}, this, changeQuickRedirect, false, 28431, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The mobile is stored before the presenter null check, so verifySmsCode can reuse it even
        // if no request went out.
        mobile = mobileStr;
        if (null != this.presenter)
            this.presenter.bindWithCode(mobileStr, "4", "4", 73748);
    }

    private void bindMobile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both fields are trimmed here, matching the click filter that allowed this call.
        ParamsMap requestParams = new ParamsMap(9);
        requestParams.putOpt("platId", platId);
        requestParams.putOpt("mobile", getTrimmedText(mobileEdit));
        requestParams.putOpt("code", getTrimmedText(codeEdit));
        // The platform id decides what is sent as unionId, openId and source. For platId "1", both
        // ids are sent with source "1".
        if (TextUtils.equals(this.platId, "1")) {
            requestParams.putOpt("unionId", unionId);
            requestParams.putOpt("openId", openId);
            requestParams.put("source", "1");
        } else if (TextUtils.equals(platId, "2")) {
            requestParams.putOpt("unionId", openId);
            requestParams.putOpt("openId", openId);
            requestParams.put("source", "3");
        } else if (TextUtils.equals(platId, "3")) {
            requestParams.putOpt("unionId", userId);
            requestParams.putOpt("openId", userId);
            requestParams.put("source", "2");
        }

        Logger2.debug(className, "bindMobile--> platId:" + platId);
        if (null != presenter) {
            presenter.requestWxBind(requestParams, 73732);
        }
    }

    /**
     * Disables the get-code view and shows the remaining seconds on each tick, then restores its
     * label and enables it again on completion.
     */
    private void startCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int count = GlobalConfig.countDownSeconds;
        // bindUntilEvent(DESTROY) ends the countdown when the activity is destroyed, so the ticks
        // stop touching views after teardown.
        RxCountDown.countDown(count).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer seconds) {
                        if (PatchProxy.proxy(new Object[]{seconds}, this, changeQuickRedirect, false, 28462, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        getCodeText.setEnabled(false);
                        getCodeText.setTextColor(ColorTools.parseColor("#CCCCCC"));
                        // Each tick shows the number with an "s" suffix; for example, a tick of 42
                        // displays "42s". The enabled and color setters repeat on each tick.
                        getCodeText.setText(String.format("%ss", seconds));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28461, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Completion reads its label through context, so it relies on the
                        // countdown ending before the context goes away. The DESTROY binding above
                        // ensures this.
                        getCodeText.setText(context.getString(R.string.login_get_authentication_code_text));
                        getCodeText.setTextColor(ColorTools.parseColor("#4293FB"));
                        getCodeText.setEnabled(true);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 28446, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only request code 3 is handled. Result 1 with data continues the code flow through
        // verifySmsCode, result 2 shows a failure toast, and other results do nothing here.
        if (requestCode == 3) {
            if (resultCode == 1) {
                // A missing result Intent is logged and returns early, which also skips the super
                // call below.
                if (null == data) {
                    Logger2.error(className, "data == null from SlideCaptchaAbility");
                    return;
                } else {
                    verifySmsCode(data.getStringExtra("extra_session_id"),
                            data.getStringExtra("extra_success_token"));
                }
            } else if (resultCode == 2) {
                showToast("图形验证码验证失败，请稍后重试！");
            }
        }

        // Every other path reaches the base class with the untouched arguments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    /**
     * The NBS instrumentation hooks wrap each lifecycle super call so that it can time or record
     * these calls.
     */
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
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
        // When the call is redirected, activityResumeEndIns still runs, so the begin call made
        // above always has a matching end call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28443, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        LoginServicesTrackHelper.trackPageEnter("绑定其他手机号");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28448, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initView2();
        // The status bar is set after the base class builds its views.
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Reports every key press to the NBS action instrumentation before normal handling, including
     * Back, which onBackPressed then ignores.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each touch event is passed to the NBS gesture instrumentation before normal dispatch, and
     * does not change the dispatch result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
