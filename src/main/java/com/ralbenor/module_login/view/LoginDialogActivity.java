/*
 * Runs a login dialog anchored to the bottom of the screen, where a user signs in with a mobile
 * number and SMS code or through WeChat, QQ or Alipay authorization. initRequest wires RxBinding
 * streams to the inputs, to the get-code and submit buttons and to the two agreement toggles, then
 * asks the presenter which login types to show. The submit button, the get-code button and every
 * third-party route stop first unless both agreements are checked. Presenter replies arrive in
 * onResponseSuccess, onResponseError and onMergedSuccess, keyed by integer request codes; WeChat
 * codes and Alipay results come in as RxBus events, and QQ and captcha results come through
 * onActivityResult. Fields such as platId, unionId, openId, userId and captchaId carry state from
 * the start of a flow to its response, and a login whose data saves posts event 8193.
 */
package com.ralbenor.module_login.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.module_login.R;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.contract.LoginDialogContract;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.entity.LoginTypeBottomBean;
import com.ralbenor.module_login.entity.SmsCodeZljgoBean;
import com.ralbenor.module_login.logic.LoginLogicHelper;
import com.ralbenor.module_login.model.LoginAliSignBean;
import com.ralbenor.module_login.presenter.LoginDialogPresenterImpl;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.module_login.utils.RxCountDown;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.components.IBaseServiceProvider;
import com.ralbenor.platformsdk.components.module_login.IAuthCallBack;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.components.module_login.ZLJAuthHelper;
import com.ralbenor.platformsdk.logic.core.alipay.AliPay;
import com.ralbenor.platformsdk.logic.core.alipay.AuthResult;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.AppChannelTools;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.JPushSensorDataTrackHelper;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MainPageUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.PreferenceUtil;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortefen.lego.clientlog.Lego;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered with ARouter under this path. The presenter, created in initListener, sends all
 * network requests, and this activity is the contract view that receives their callbacks.
 */
@Route(path = "/user/login/diaog")
@PageInfo(id = 10051, name = "弹窗登录页")
@NBSInstrumented
public class LoginDialogActivity extends BaseMvpActivity<LoginDialogContract.ILoginDialogPresenter> implements LoginDialogContract.ILoginDialogView {
    /**
     * Every method here begins with the same PatchProxy.proxy check. When the check reports the
     * call as supported, the method returns at once; methods that return a value hand back
     * result.result instead of running their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private IBaseServiceProvider serviceProvider;
    /**
     * Listener returned by launchQQAuth. onActivityResult forwards request code 11101 to it, so
     * the QQ callbacks in launchQqLogin only fire if this field is still set.
     */
    private IUiListener qqListener;
    /*****************************
     * 倒计时
     **********************************/
    private TextView getCodeView;
    /**
     * Read from the "tag" extra, with 1 as the default. Only the value 2 changes behaviour:
     * openMainPageIfNeeded then opens the main page after a successful login.
     */
    private int loginTag = 1;
    /**
     * 开放平台id(1--微信登陆 2--QQ登陆 3--支付宝登陆 4--手机号登陆)
     */
    private String platId;
    /**
     * Set by the QQ callback to the QQ openId. It is passed on as extra_union_id when the server
     * returns no token and platId is not "1".
     */
    private String unionId;
    /**
     * Also set to the QQ openId. It is sent as extra_open_id on the same no-token route unless
     * platId is "1".
     */
    private String openId;
    /**
     * Alipay user id parsed in handleAliAuthResult and forwarded as extra_userID when the login
     * response has no token.
     */
    private String userId;
    private EditText mobileEdit;
    private ImageView deleteMobileView;
    private EditText codeEdit;
    private TextView completeView;
    /*****************************
     * 登陆类型
     **********************************/
    private LoginTypeBottomView loginTypeView;
    private TextView dismissView;
    /**
     * Holds the trimmed mobile number, not a server id. requestImageCaptcha stores it, and
     * submitCaptchaToken sends it back after the captcha passes.
     */
    private String captchaId;
    /**
     * Both backgrounds are built once in setupViewStyles and swapped by the input watcher in
     * initRequest, so each state change avoids creating a new drawable.
     */
    private Drawable activeButtonBackground;
    private Drawable inactiveButtonBackground;
    private TextView protocolView;
    private TextView thirdShareProtocolView;
    private LinearLayout codeLoginLayout;
    private TextView titleView;
    /**
     * Created lazily by showProgress and nulled in onDestroy. A later showProgress would therefore
     * build a fresh dialog.
     */
    private BaseProgressDialog progressDialog;
    /**
     * Reset to false before every save in onLoginSuccess and set to true by saveLoginInfo when
     * saving throws. The result of that save is reported only through this field.
     */
    private boolean loginInfoSaveFailed;

    @Override
    public boolean shouldInitRxBus() {
        // Returning true makes the base activity deliver bus events to onReceivedEvent. The
        // WeChat, Alipay and login-finished flows depend on this.
        return true;
    }

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28240, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The theme is set before the window is resized, and the window is then pinned full width
        // and content height at the bottom of the screen, so the activity shows as a bottom sheet.
        setTheme(R.style.AppTheme);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        dismissView = (TextView) findView(R.id.tv_dismiss);
        mobileEdit = (EditText) findView(R.id.et_code_login_mobile);
        codeEdit = (EditText) findView(R.id.et_code_login_code);
        getCodeView = (TextView) findView(R.id.tv_code_login_get_code);
        deleteMobileView = (ImageView) findView(R.id.iv_code_login_delete_mobile);
        completeView = (TextView) findView(R.id.tv_complete);
        loginTypeView = (LoginTypeBottomView) findView(R.id.v_login_type_bottom);
        protocolView = (TextView) findView(R.id.tv_login_protocol);
        thirdShareProtocolView = (TextView) findView(R.id.tv_login_third_share_protocol);
        codeLoginLayout = (LinearLayout) findView(R.id.ll_code_login);
        titleView = (TextView) findView(R.id.tvTitle);
        setupLayoutGravity();
        setupViewStyles();
        setupProtocolText();
        // Touches outside the window do not close it. The only ways out are the dismiss view, the
        // back key and the bus events handled in onReceivedEvent.
        setFinishOnTouchOutside(false);
    }

    /**
     * Changes the gravity only when the container sits in a FrameLayout. With any other parent the
     * layout is left as inflated.
     */
    private void setupLayoutGravity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View container = findView(R.id.ll_container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutParams;
            lp.gravity = Gravity.BOTTOM;
            container.setLayoutParams(lp);
        }
    }

    /**
     * Starts the submit button in its inactive look: a light background with grey text. The input
     * watcher in initRequest switches it later. Corner radii are 8 for the button and 10 for the
     * white container.
     */
    private void setupViewStyles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        codeLoginLayout.setVisibility(View.VISIBLE);
        loginTypeView.setVisibility(View.VISIBLE);
        titleView.setText("注册登录");
        activeButtonBackground = DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor("#FF1A1A"), 8);
        inactiveButtonBackground = DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor("#FAFAFA"), 8);
        completeView.setBackground(inactiveButtonBackground);
        completeView.setTextColor(ColorTools.parseColor("#DBDBDB"));
        View container = findView(R.id.ll_container);
        container.setBackground(
                DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor("#ffffff"), 10)
        );
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28244, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Wires all interaction. views and presenter must already exist, because mobileEdit and
        // the presenter are used right away.
        Logger2.debug(className, "login start");
        serviceProvider = ARouter.getInstance().navigation(IBaseServiceProvider.class);
        Intent intent = getIntent();
        loginTag = intent.getIntExtra("tag", 1);
        if (intent.hasExtra("mobile")) {
            String mobile = intent.getStringExtra("mobile");
            // The mobile extra fills the field only if it is non-empty and at most 11 characters.
            // For example, "13800000000" is accepted and the cursor is placed after its last
            // digit.
            if (!BeanUtils.isEmpty(mobile) && mobile.length() <= 11) {
                mobileEdit.setText(mobile);
                mobileEdit.setSelection(mobile.length());
            }
        }

        // Closing through the dismiss view posts event 8202 with "3" before finishing, the same as
        // onBackPressed.
        clickObservable(dismissView).subscribe(o -> {
            Logger2.debug(className, "login finish");
            postEvent(createEvent("3", 8202));//通知登录弹窗关闭
            finish();
        });

        // Both helpers drive the same clear icon: focus changes show or hide it, and a click
        // empties the mobile field.
        bindFocusClearIcon(mobileEdit, deleteMobileView);
        bindClearButton(mobileEdit, deleteMobileView);
        bindGetCodeClick(getCodeView, mobileEdit);

        // textChanges emits the current text on subscription, so the button state is worked out at
        // once. It turns active when either field has text, for example "138" with an empty code.
        // The click filter below still requires both fields.
        Observable.combineLatest(
                watchInputText(mobileEdit, deleteMobileView),
                watchInputText(codeEdit, null),
                (mobile, code) -> !TextUtils.isEmpty(mobile) || !TextUtils.isEmpty(code)
        ).subscribe(enabled -> {
            if (enabled) {
                completeView.setBackground(activeButtonBackground);
                completeView.setTextColor(ColorTools.parseColor("#FFFFFF"));
            } else {
                completeView.setBackground(inactiveButtonBackground);
                completeView.setTextColor(ColorTools.parseColor("#DBDBDB"));
            }
            completeView.setEnabled(enabled);
        });

        // Checks run in order and each stops the click with its own toast: an empty mobile field,
        // then an empty code, then agreements not both checked. Only a click that passes all three
        // reaches loginWithCode.
        clickObservable(completeView).filter(o -> {
                    if (TextUtils.isEmpty(getTrimmedText(mobileEdit))) {
                        showToast(context.getString(R.string.login_mobile_error_text));
                        return false;
                    }
                    if (TextUtils.isEmpty(getTrimmedText(codeEdit))) {
                        showToast(context.getString(R.string.login_code_error_text));
                        return false;
                    }
                    if (!LoginLogicHelper.areBothChecked(protocolView, thirdShareProtocolView)) {
                        showAgreementTip();
                        return false;
                    }
                    return true;
                }
        ).subscribe(o -> {
                    loginWithCode();
                });
        // The two agreement texts and their separate touch areas each toggle the matching checkbox
        // state through LoginLogicHelper.
        bindClick(protocolView, this::handleProtocolClick);
        bindClick(
                findView(R.id.view_protocol),
                this::handleViewProtocolClick
        );
        bindClick(thirdShareProtocolView, this::handleThirdShareProtocolClick);
        bindClick(
                findView(R.id.view_third_share_protocol),
                this::handleViewThirdShareProtocolClick
        );
        // Runs last so that the presenter and all bindings are already in place when the reply for
        // 73749 arrives.
        loadLoginTypes();
    }

    @Override
    public void initView2() {

    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every presenter call in this class tests presenter for null first, so requests made
        // before this runs are silently skipped.
        presenter = new LoginDialogPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_dialog_login;
    }

    /**
     * Emptying the field also emits through textChanges, which hides the icon again in
     * watchInputText.
     */
    private void bindClearButton(EditText editText, ImageView clearView) {
        if (PatchProxy.proxy(new Object[]{editText, clearView}, this, changeQuickRedirect, false, 28248, new Class[]{EditText.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        bindClick(clearView, o -> editText.setText(""));
    }

    /**
     * clearView may be null, and then focus changes do nothing.
     */
    private void bindFocusClearIcon(EditText editText, @Nullable ImageView clearView) {
        if (PatchProxy.proxy(new Object[]{editText, clearView}, this, changeQuickRedirect, false, 28246, new Class[]{EditText.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        RxView.focusChanges(editText).subscribe(hasFocus -> {
            if (clearView == null) {
                return;
            }
            // Losing focus hides the icon only if it is currently visible.
            if (!hasFocus) {
                if (clearView.getVisibility() == View.VISIBLE) {
                    hideView(clearView);
                }
                return;
            }
            // The icon is shown only when the field has non-blank text and the icon is INVISIBLE.
            // An icon that is GONE is not shown here.
            if (getTrimmedText(editText).length() > 0 && clearView.getVisibility() == View.INVISIBLE) {
                showView(clearView);
            }
        });
    }

    /**
     * Subscribes once to toggle the clear icon and returns the same textChanges observable. The
     * caller then subscribes again, so each subscriber gets its own stream of text changes.
     */
    private Observable<CharSequence> watchInputText(EditText editText, @Nullable ImageView clearView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{editText, clearView}, this, changeQuickRedirect, false, 28247, new Class[]{EditText.class, ImageView.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<CharSequence>) result.result;
        }
        Observable<CharSequence> textObservable = RxTextView.textChanges(editText);
        textObservable.subscribe(input -> {
            if (clearView == null) {
                return;
            }
            // Any non-empty input, including only spaces, shows the icon. Empty input hides it.
            if (!TextUtils.isEmpty(input)) {
                if (clearView.getVisibility() != View.VISIBLE) {
                    showView(clearView);
                }
            } else {
                hideView(clearView);
            }
        });
        return textObservable;
    }

    private void bindGetCodeClick(TextView getCodeView, EditText mobileEdit) {
        if (PatchProxy.proxy(new Object[]{getCodeView, mobileEdit}, this, changeQuickRedirect, false, 28249, new Class[]{TextView.class, EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        // Needs a non-empty trimmed mobile number and both agreements checked before it asks for a
        // captcha. Unlike submit, it does not look at the code field.
        clickObservable(getCodeView).filter(o -> {
            if (TextUtils.isEmpty(getTrimmedText(mobileEdit))) {
                showToast(context.getString(R.string.login_mobile_error_text));
                return false;
            }
            if (!LoginLogicHelper.areBothChecked(protocolView, thirdShareProtocolView)) {
                showAgreementTip();
                return false;
            }
            return true;
        }).subscribe(aBoolean -> requestImageCaptcha(mobileEdit.getText().toString().trim()));
    }

    /**
     * Checks the agreements itself, because dispatchLoginType calls it with no check of its own.
     */
    private void launchWxLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!LoginLogicHelper.areBothChecked(protocolView, thirdShareProtocolView)) {
            showAgreementTip();
            return;
        }
        // The progress dialog appears only when launchWXAuth returns true. The WeChat code later
        // arrives as bus event 86017.
        if (ZLJAuthHelper.getInstance().launchWXAuth(this)) {
            showProgress("正在获取授权...");
        }
    }

    /**
     * Checks the agreements itself for the same reason as launchWxLogin.
     */
    private void launchQqLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!LoginLogicHelper.areBothChecked(protocolView, thirdShareProtocolView)) {
            showAgreementTip();
            return;
        }
        qqListener = ZLJAuthHelper.getInstance().launchQQAuth(this, new IAuthCallBack() {

            @Override
            public void onSuccessQQ(String openId, String accessToken, String accessExpires) {
                if (PatchProxy.proxy(new Object[]{openId, accessToken, accessExpires}, this, changeQuickRedirect, false, 28305, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The progress is dismissed before the null check, so the spinner clears even when
                // the presenter is gone.
                dismissProgress();
                if (presenter == null) return;
                // platId "2" marks QQ. unionId and openId both get the QQ openId, because the
                // no-token route in handleLoginTokenResponse reads these fields for any platId
                // other than "1".
                platId = "2";
                unionId = openId;
                LoginDialogActivity.this.openId = openId;
                String channel = AppChannelTools.getChannel();
                LoginHelper.requestLoginWithProfile(openId, accessToken, accessExpires, platId, channel, presenter, null);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28307, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dismissProgress();
            }

            @Override
            public void onFail() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28306, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dismissProgress();
            }
        });
        // A null listener means authorization did not start, so no progress dialog is shown.
        if (qqListener != null) {
            showProgress("正在获取授权...");
        }
    }

    /**
     * Does not check the agreements; dispatchLoginType does that before calling it.
     */
    private void launchAlipay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (AppAvilibleUtil.isAliPayInstalled(this)) {
            if (null != presenter) {
                ParamsMap paramsMap = new ParamsMap();
                // Asks the server for a signing string with outtype "211" under request code
                // 73731. handleAliPaySign then passes that string to AliPay.auth.
                paramsMap.put("outtype", "211");
                presenter.requestLoginAliSign(paramsMap, 73731);
            }
        } else {
            showToast("请先下载支付宝！");
        }
    }

    private void loginWithCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ignores a second tap while a phone login request is still in flight.
        if (isRequestInProgress(73740)) {
            return;
        }
        if (presenter != null) {
            // platId is set to "4" before the request is sent. The success path still calls
            // handleLoginResponse with false, so onLoginSuccess reports login device "4".
            platId = "4";
            Map<String, String> params = new HashMap<>(3);
            params.put("mobile", getTrimmedText(mobileEdit));
            params.put("code", getTrimmedText(codeEdit));
            params.put("fromShop", AppChannelTools.getChannel());
            presenter.requestPhoneLogin(params, 73740);
        }
    }

    /**
     * Asks for the list of login types under request code 73749. showLoginTypes handles the reply.
     */
    private void loadLoginTypes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            presenter.requestVerifyCode(new ParamsMap(), 73749);
        }
    }

    private void showLoginTypes(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 28259, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // If parseResponseData returns null, result.data throws here. A response with null data
        // leaves the type view untouched.
        LoginTypeBottomBean result = (LoginTypeBottomBean) parseResponseData(respInfo);
        LoginTypeBottomBean.DataBean data = result.data;
        if (null == data) return;
        // Each entry shown in the type view calls dispatchLoginType with its platform id string.
        loginTypeView.setData(data.getShowPlatIds(), this::dispatchLoginType);
        loginTypeView.setVisibility(View.VISIBLE);
    }

    /**
     * Maps platform ids to flows: "1" to WeChat and "2" to QQ, both of which check the agreements
     * themselves, and "3" to Alipay, checked here first. Any other id, including "4", does
     * nothing.
     */
    private void dispatchLoginType(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 28260, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (type) {
            case "1":
                launchWxLogin();
                break;
            case "2":
                launchQqLogin();
                break;
            case "3":
                if (!LoginLogicHelper.areBothChecked(protocolView, thirdShareProtocolView)) {
                    showAgreementTip();
                    break;
                }
                launchAlipay();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the mobile number as captchaId and sends request 73748. handleCaptchaResult then
     * either opens a verification URL or starts the countdown at once.
     */
    private void requestImageCaptcha(String mobile) {
        if (PatchProxy.proxy(new Object[]{mobile}, this, changeQuickRedirect, false, 28256, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        captchaId = mobile;
        if (presenter != null) {
            presenter.loginWithPassword(captchaId, "4", "4", 73748);
        }
    }

    private void handleProtocolClick(Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 28288, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A tap is ignored while the TextView reports a selection range, and it toggles the check
        // only when both ends are -1. The separate view_protocol area toggles without this test.
        if (protocolView.getSelectionStart() != -1 || protocolView.getSelectionEnd() != -1) return;
        LoginLogicHelper.toggleCheck(context, protocolView);
    }

    /**
     * Toggles the main agreement with no selection test; this is the plain tap area next to the
     * text.
     */
    private void handleViewProtocolClick(Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 28287, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(className, "view_protocol");
        LoginLogicHelper.toggleCheck(context, protocolView);
    }

    /**
     * Same selection guard as handleProtocolClick, applied to the third-party sharing agreement.
     */
    private void handleThirdShareProtocolClick(Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 28286, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (thirdShareProtocolView.getSelectionStart() != -1 || thirdShareProtocolView.getSelectionEnd() != -1) return;
        LoginLogicHelper.toggleCheck(context, thirdShareProtocolView);
    }

    private void handleViewThirdShareProtocolClick(Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 28285, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(className, "view_third_share_protocol");
        LoginLogicHelper.toggleCheck(context, thirdShareProtocolView);
    }

    /**
     * Both agreement texts get the activity lifecycle, so LoginLogicHelper can tie its work on
     * them to this screen.
     */
    private void setupProtocolText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoginLogicHelper.getInstance().setupAgreementText(context, protocolView, getLifecycle());
        LoginLogicHelper.getInstance().setupSharingAgreementText(context, thirdShareProtocolView, getLifecycle());
    }

    private void handleAliPaySign(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 28263, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens when the sign response or its data is null, so the progress state is
        // left as it is.
        LoginAliSignBean result = (LoginAliSignBean) parseResponseData(respInfo);
        if (result != null && result.getData() != null) {
            // Errors from creating AliPay or calling auth are printed and swallowed. The user sees
            // no message.
            try {
                AliPay pay = new AliPay(this);
                pay.auth(result.getData().getSign());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleLoginTokenResponse(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 28262, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginInfoBean result = (LoginInfoBean) parseResponseData(respInfo);
        if (result != null && result.getData() != null) {
            dismissProgress();
            // An empty token sends the user to "/user/login/normalStrong" with the platform ids.
            // For WeChat (platId "1") the union and open ids come from the response; for other
            // platforms they come from the fields saved when the flow started.
            if (TextUtils.isEmpty(result.getData().getToken())) {
                // Every extra passes as a string except extra_tag, which forwards loginTag as an
                // int.
                ZLJRouter.getInstance().build("/user/login/normalStrong").withString("extra_plat_id", platId).withString("extra_union_id", "1".equals(platId) ? result.getData().getUnionId() : unionId).withString("extra_open_id", "1".equals(platId) ? result.getData().getOpenId() : openId).withString("extra_userID", userId).withString("extra_user_id", result.getData().getUser_id()).withString("extra_token", result.getData().getToken()).withString("from", "1").withString("examineMsg", result.getData().getExamineMsg()).withInt("extra_tag", loginTag).navigateFrom(this);
            } else handleLoginResponse(respInfo, true);
        }
    }

    private void handleLoginResponse(RespInfo respInfo, boolean isThirdLogin) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Byte(isThirdLogin ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 28269, new Class[]{RespInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only a LoginInfoBean payload counts as success. Any other payload, or a null respInfo,
        // returns with no toast and no tracking.
        if (respInfo != null && respInfo.getData() instanceof LoginInfoBean) {
            LoginInfoBean data = (LoginInfoBean) respInfo.getData();
            showToast("登录成功");
            onLoginSuccess(data, isThirdLogin);
            JPushSensorDataTrackHelper.trackOneKeyLogin("成功");
        }
    }

    /**
     * Runs the success steps in order: save, then stop if saving failed, then set the login flag,
     * open the main page if needed, set the log uid, post the event and hide the keyboards.
     */
    private void onLoginSuccess(LoginInfoBean bean, boolean isThirdLogin) {
        if (PatchProxy.proxy(new Object[]{bean, new Byte(isThirdLogin ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 28270, new Class[]{LoginInfoBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(className, "处理第三方登录成功后的数据-->" + bean.toString());
        // Reset first, so a failure from an earlier attempt cannot block this one.
        loginInfoSaveFailed = false;
        saveLoginInfo(bean);
        if (loginInfoSaveFailed) {
            showToast("登录失败");
            return;
        }
        markLoggedIn();
        openMainPageIfNeeded();

        // Third-party logins map platId to a device value: "1"→"1", "2"→"3", "3" keeps "2",
        // "4"→"6", and any other value→null. For example, a QQ login posts "3", and a code login,
        // which is not third-party, posts "4".
        String loginDevice = "2";
        if (isThirdLogin) {
            if (TextUtils.equals("1", platId)) {
                loginDevice = "1";
            } else if (TextUtils.equals("3", platId)) {
                // Alipay keeps the default value
            } else if (TextUtils.equals("2", platId)) {
                loginDevice = "3";
            } else if (TextUtils.equals("4", platId)) {
                loginDevice = "6";
            } else {
                loginDevice = null;
            }
        } else {
            loginDevice = "4";
        }

        // The log uid is taken from UserInfoHelper after saveLoginInfo has updated it from the
        // response.
        Lego.getInstance().setUid(UserInfoHelper.getZzUserId());
        // Event 8193 carries the device value as its extra. onReceivedEvent answers this same code
        // by posting 8202 with "2" and finishing.
        postEvent(
                createEventWithExtra(
                        null,
                        loginDevice,
                        8193
                )
        );
        TextUtils.isEmpty(getUserId2());

        applyInputConfig();
    }

    /**
     * Hides the soft keyboard for both inputs once login has succeeded.
     */
    private void applyInputConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppConfigUtils.hideKeyboardFromEditText(codeEdit, context);
        AppConfigUtils.hideKeyboardFromEditText(mobileEdit, context);
    }

    private void saveLoginInfo(LoginInfoBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 28273, new Class[]{LoginInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A failure while saving is logged and flagged, so the login is not marked as logged in
        // and no success event is posted.
        try {
            UserInfoSaveHelper.saveLoginInfo(context, bean);
            UserInfoHelper.updateZzUserId(bean.getData().getZzUid());
        } catch (Exception e) {
            Logger2.debug(className, e.getMessage());
            loginInfoSaveFailed = true;
        }
    }

    private void markLoggedIn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28272, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stores the flag "islogin" as the string "true", not as a boolean.
        PreferenceUtil.putStringCommit(context, "islogin", "true");
    }

    /**
     * Only loginTag 2, taken from the launching intent, opens the main page.
     */
    private void openMainPageIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loginTag == 2) {
            MainPageUtils.openMainPage(this);
        }
    }

    private void startCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The countdown is bound to DESTROY, so it stops when the activity is destroyed and never
        // touches views that no longer exist.
        RxCountDown.countDown(GlobalConfig.countDownSeconds).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<Integer>() {

            public void updateCountDown(Integer countDownValue) {
                if (PatchProxy.proxy(new Object[]{countDownValue}, this, changeQuickRedirect, false, 28309, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                getCodeView.setEnabled(false);
                getCodeView.setTextColor(ColorTools.parseColor("#CCCCCC"));
                // Each tick keeps the button disabled and grey and shows the remaining value with
                // an "s" suffix, for example 42 as "42s".
                String countDownText = String.format("%ss", countDownValue);
                getCodeView.setText(countDownText);
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Integer countDownValue) {
                if (PatchProxy.proxy(new Object[]{countDownValue}, this, changeQuickRedirect, false, 28311, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                updateCountDown(countDownValue);
            }

            @Override
            public void onError(Throwable e) {

            }

            // When the countdown ends, the button gets back its label, its blue colour and its
            // enabled state.
            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28310, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getCodeView.setText(context.getString(R.string.login_get_authentication_code_text));
                getCodeView.setTextColor(ColorTools.parseColor("#4293FB"));
                getCodeView.setEnabled(true);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 28243, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        Logger2.debug(className, "login onNewIntent");
    }

    /**
     * Every finish, including those from bus events and back presses, closes with no transition
     * animation.
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Back posts the same close event, 8202 with "3", as the dismiss view does, and then finishes.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28283, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(className, "login onBackPressed");
        postEvent(createEvent("3", 8202));//通知登录弹窗关闭
        finish();
    }

    /**
     * The dialog is dismissed before the window goes away, and the field is cleared so it is not
     * reused after destroy.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dismissProgress();
        progressDialog = null;
        isLogin();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The int arguments are boxed and described as Integer.TYPE for the PatchProxy check. The
        // local changeQuickRedirect hides the static field of the same name.
        Object[] objArr = {new Integer(requestCode), new Integer(resultCode), data};
        ChangeQuickRedirect changeQuickRedirect = LoginDialogActivity.changeQuickRedirect;
        Class cls = Integer.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 28281, new Class[]{cls, cls, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Request code 11101 hands the result to the QQ SDK with the saved listener, which fires
        // the callbacks set in launchQqLogin.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        } else if (requestCode == 3) {
            if (resultCode == 1) {
                if (data == null) {
                    Logger2.info(className, "data == null from SlideCaptchaAbility");
                    return;
                }
                String sessionId = data.getStringExtra("extra_session_id");
                String successToken = data.getStringExtra("extra_success_token");
                submitCaptchaToken(sessionId, successToken);
            } else if (resultCode == 2) {
                showToast("图形验证码验证失败，请稍后重试！");
            }
        }

        // super runs after the local handling for every request code, including those handled
        // above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the captcha session and token with the stored mobile number under request code 73735.
     * On success the countdown starts.
     */
    private void submitCaptchaToken(String sessionId, String successToken) {
        if (PatchProxy.proxy(new Object[]{sessionId, successToken}, this, changeQuickRedirect, false, 28257, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            presenter.loginWithOauth(captchaId, "4", sessionId, successToken, 73735);
        }
    }

    private void handleAliAuthResult(AuthResult authResult) {
        if (PatchProxy.proxy(new Object[]{authResult}, this, changeQuickRedirect, false, 28267, new Class[]{AuthResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Success needs both resultStatus "9000" and resultCode "200". Anything else is treated as
        // a cancel and shows the "授权取消" toast.
        if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
            String result = authResult.getResult();
            // The result is split on "&", and the part after the first "=" of each piece
            // containing "user_id" is kept, so the last match wins. For example,
            // "a=1&user_id=208&b=2" gives "208".
            String[] resultArr = result.split("&");
            String alipayUserId = "";
            for (String resultItem : resultArr) {
                if (resultItem.contains("user_id"))
                    alipayUserId = resultItem.split("=")[1];
            }
            Logger2.debug(className, "result: " + result);
            dismissProgress();
            if (presenter == null) return;
            // platId "3" marks Alipay, and userId keeps the parsed id for the no-token route.
            platId = "3";
            userId = alipayUserId;
            LoginHelper.requestLoginWithOpenId(alipayUserId, AppChannelTools.getChannel(), platId, presenter, null);
        } else {
            // 授权取消
            showToast("授权取消");
            dismissProgress();
        }
    }

    /**
     * A non-empty respData is a URL opened through ActivityUrlInterceptUtils so the user can
     * finish a verification. An empty one means the code was sent, so the countdown starts at
     * once.
     */
    private void handleCaptchaResult(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 28261, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        SmsCodeZljgoBean camptchaBean = (SmsCodeZljgoBean) parseResponseData(respInfo);
        if (camptchaBean != null && !TextUtils.isEmpty(camptchaBean.getRespData())) {
            String oauth_url = camptchaBean.getRespData();
            if (!TextUtils.isEmpty(oauth_url)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(oauth_url, this);
            }
        } else {
            startCountDown();
            showToast(context.getString(R.string.code_success_text));
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 28266, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        switch (event.code) {
            // Event 8193, the code onLoginSuccess posts, turns into 8202 with "2" and closes the
            // dialog.
            case 8193:
                postEvent(createEvent("2", 8202));
                finish();
                break;
            case 8201:
                Logger2.debug(className, "登录取消");
                postEvent(createEvent("3", 8202));//通知登录弹窗关闭
                finish();
                break;
            // Event 86017 carries the WeChat code, which postWxCode queues. showLoading runs even
            // when the data is null.
            case 86017:
                Logger2.info(className, "获取微信授权返回了...code=" + event.data);
                if (null != event.data) {
                    postWxCode(event.data.toString());
                }
                showLoading();
                break;
            // Event 86018 is a cancelled WeChat authorization: it shows a toast and clears the
            // progress.
            case 86018:
                showToast("授权取消");
                dismissProgress();
                break;
            // Event 135426 must carry an AuthResult, because the data is cast without a check.
            case 135426:
                handleAliAuthResult((AuthResult) event.data);
                break;
            default:
                break;
        }
    }

    /**
     * The code is wrapped in a message with what 888 and handed to
     * lifeCycleHandler.sendMessageOnResume. onHandlerMessage picks it up and sends the WeChat
     * login.
     */
    private void postWxCode(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 28264, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Message message = new Message();
        message.what = 888;
        message.obj = code;
        lifeCycleHandler.sendMessageOnResume(message);
    }

    @Override
    public void onHandlerMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 28265, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onHandlerMessage(msg);
        if (msg.what == 888) {
            dismissProgress();
            platId = "1";
            // platId "1" marks WeChat. For this platform handleLoginTokenResponse reads the union
            // and open ids from the response, not from fields.
            LoginHelper.requestLoginWithCode(msg.obj.toString(), platId, presenter, null);
        }
    }

    @Override
    public void onRequestStart(int reqCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(reqCode)}, this, changeQuickRedirect, false, 28276, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only request 73742 reacts when it starts, by calling hideLoading2.
        if (reqCode == 73742)
            hideLoading2();
    }

    @Override
    public void onRequestEnd(int reqCode) {
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(reqCode)}, this, changeQuickRedirect, false, 28258, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Routes each reply by request code. Codes not listed here are ignored.
        Logger2.debug(className, "gonSuccess-->" + reqCode);
        switch (reqCode) {
            case 73748:
                handleCaptchaResult(respInfo);
                break;
            case 73749:
                showLoginTypes(respInfo);
                break;
            case 73731:
                handleAliPaySign(respInfo);
                break;
            case 73730:
                handleLoginTokenResponse(respInfo);
                break;
            // A code login reports false as its third-party flag. Cookies are then cleared where
            // removeAllCookies exists, which is API 21 and later.
            case 73740:
                handleLoginResponse(respInfo, false);
                if (Build.VERSION.SDK_INT >= 21) {
                    CookieManager.getInstance().removeAllCookies(null);
                }
                break;
            // The captcha-verified code send has succeeded, so the toast and countdown follow.
            case 73735:
                showToast(context.getString(R.string.code_success_text));
                startCountDown();
                break;
            // This third-party login counts only when the response carries data, and it clears
            // cookies the same way as code login.
            case 73742:
                if (null != respInfo && respInfo.getData() != null) {
                    handleLoginResponse(respInfo, true);
                    if (Build.VERSION.SDK_INT >= 21) {
                        CookieManager.getInstance().removeAllCookies(null);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(reqCode)}, this, changeQuickRedirect, false, 28268, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(className, "onFailed-->" + reqCode);
        // Each listed code logs and shows the server's business message. Code login also records a
        // failure event with its type and login method, and 73731 clears the progress shown for
        // Alipay.
        switch (reqCode) {
            case 73740:
                Logger2.debug(className, "EaseGlobalReqTag.LoginReqTag.REQ_CODE_LOGIN -->" + respInfo.toString());
                showToast(respInfo.getBusinessMsg());
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.putParamsWithNotNull("fail_type", "后台接口错误");
                paramsMap.putParamsWithNotNull("login_type", "验证码登录");
                ExceptionMonitorTrack.trackException("ZLJ_LoginFailed", this, "用户登录失败", respInfo.getErrorMsg(), paramsMap);
                break;
            case 73748:
                Logger2.debug(className, "EaseGlobalReqTag.SettingReqTag.REQ_GET_IMAGE_CODE -->" + respInfo.getBusinessMsg());
                showToast(respInfo.getBusinessMsg());
                break;
            case 73735:
                Logger2.debug(className, "EaseGlobalReqTag.LoginReqTag.REQ_POST_SEND_CODE -->" + respInfo.toString());
                showToast(respInfo.getBusinessMsg());
                break;
            case 73742:
                showResponseErrorToast(respInfo, "登录失败");
                JPushSensorDataTrackHelper.trackOneKeyLogin("登录失败");
                break;
            case 73731:
                Logger2.debug(className, "EaseGlobalReqTag.LoginReqTag.REQ_POST_NEW_SIGN -->" + respInfo.toString());
                dismissProgress();
                showToast(respInfo.getBusinessMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int reqCode) {
    }

    /**
     * 73740 and 73742 get showHttpError, and code login also clears the progress and records the
     * failure. Every other code falls through to onResponseError.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(reqCode)}, this, changeQuickRedirect, false, 28275, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(className, "onError-->" + reqCode);
        switch (reqCode) {
            case 73740:
                showHttpError(respInfo);
                dismissProgress();
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.putParamsWithNotNull("fail_type", "后台接口错误");
                paramsMap.putParamsWithNotNull("login_type", "验证码登录");
                ExceptionMonitorTrack.trackException("ZLJ_LoginFailed", this, "用户登录失败", respInfo.getErrorMsg(), paramsMap);
                break;
            case 73742:
                showHttpError(respInfo);
                break;
            default:
                onResponseError(respInfo, reqCode);
                break;
        }
    }

    /**
     * Shows nothing if the dialog is already showing or the activity is finishing. An empty
     * message keeps the dialog's current text. Exceptions from show are logged, not thrown.
     */
    private void showProgress(String message1) {
        if (PatchProxy.proxy(new Object[]{message1}, this, changeQuickRedirect, false, 28277, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        if (progressDialog.isShowing() || isFinishing()) return;
        try {
            if (!TextUtils.isEmpty(message1)) progressDialog.setLoadingText(message1);
            progressDialog.show();
        } catch (Exception e) {
            Logger2.debug(className, e.getMessage());
        }
    }

    /**
     * A shared toast used by every path that needs both agreements checked.
     */
    private void showAgreementTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showToast("请同意并勾选“用户协议”“隐私政策”及“与第三方共享个人信息清单”");
    }

    /**
     * Safe to call when no dialog exists or it is already hidden; it dismisses only a dialog that
     * is currently showing.
     */
    private void dismissProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();

        }
    }

    /**
     * Reports each touch to NBSGestureInstrument before normal dispatch.
     */
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Brackets the super call with NBSAppInstrumentation begin and end hooks; onRestart, onResume
     * and onStart below do the same.
     */
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Reports the key code to NBSActionInstrumentation, then lets the base class handle the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
    }

    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Reports the stop to NBSAppInstrumentation before calling super, with no end hook.
     */
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
