/*
 * Drives a login screen with two modes, SMS code and account password, kept in loginMode and
 * mirrored by which layout is visible. Rx bindings built in bindEvent show and hide clear icons,
 * filter password input, enable the login button from the current field text and validate each tap
 * before calling the presenter. Every presenter request carries an integer tag, and that tag
 * routes the reply through onResponseSuccess, onResponseError or onMergedSuccess to the matching
 * handler, such as handleLoginResponse, which stores the login data and posts an event. bindData
 * prefills the mobile number and fetches the third-party options shown in the bottom bar, each
 * gated on both agreement texts being checked. While the fragment is visible, screenshot and
 * recording listeners watch for capture in password mode.
 */
package com.ralbenor.module_login.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.module_login.R;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.contract.LoginContract;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.entity.LoginTypeBottomBean;
import com.ralbenor.module_login.entity.SmsCodeZljgoBean;
import com.ralbenor.module_login.logic.LoginLogicHelper;
import com.ralbenor.module_login.presenter.LoginPresenterImpl;
import com.ralbenor.module_login.utils.RxCountDown;
import com.ralbenor.hdphone.utils.StrUtil;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.helper.ScreenRecordHelper;
import com.ralbenor.platformsdk.helper.ScreenShotHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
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
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ZZPrivacyTools;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortefen.lego.clientlog.Lego;
import com.welbelix.zljencrypt.AESUtils;
import com.ralsavex.zpm.ZPMPage;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

@PageInfo(id = 10039, name = "登录页")
@ZPMPage(level = 1, id = "N1420")
public class LoginFragment extends BaseMvpFragment<LoginContract.ILoginPresenter> implements LoginContract
        .ILoginView {
    /**
     * Static hook read by each PatchProxy.proxy check in this class, including those inside the
     * anonymous screen listeners; when the returned result reports isSupported, the calling method
     * returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout passwordLoginLayout;
    private EditText passwordMobileEdit;
    private EditText passwordEdit;
    private ImageView passwordMobileClearIcon;
    private ImageView passwordToggleIcon;
    private ImageView passwordClearIcon;
    private LinearLayout codeLoginLayout;
    private EditText codeMobileEdit;
    private EditText codeEdit;
    private TextView getCodeText;
    private ImageView codeMobileClearIcon;
    private TextView loginButton;
    private TextView forgetPasswordText;
    private TextView switchLoginText;
    private TextView loginProtocolText;
    private TextView thirdShareProtocolText;
    private TextView hintText;
    /**
     * Current mode, either "codeLogin" or "passwordLogin", starting in code mode. switchLoginMode
     * flips it together with the visible layout, and submission, validation, saveLoginInfo, the
     * login-way code and both capture listeners all branch on it.
     */
    private String loginMode = "codeLogin";
    private LoginTypeBottomView loginTypeBottomView;
    /**
     * Password visibility flipped by each tap on passwordToggleIcon; false means the field masks
     * its input.
     */
    private boolean passwordVisible;
    /**
     * Number last passed to sendSmsCode, kept so onCaptchaVerified can send it again after the
     * captcha result comes back.
     */
    private String mobile;
    /**
     * Login button backgrounds built once in initView3; switchLoginMode and the combined text
     * check in bindEvent swap between them.
     */
    private Drawable enabledBackground;
    private Drawable disabledBackground;
    private ScreenShotHelper screenShotHelper;
    private ScreenRecordHelper screenRecordHelper;
    /**
     * Set by the first screenshot or recording noticed in password mode so only one dialog appears
     * per visible period; onUserInvisible resets it to false.
     */
    private boolean captureTriggered = false;

    /**
     * Subscribes to the field's text so the clear icon appears when there is text and hides when
     * it is empty, then returns the same text observable so bindEvent can feed it into
     * combineLatest as a separate subscription.
     */
    private Observable<CharSequence> observeTextForClear(EditText editText, ImageView clearIcon) {
        Observable<CharSequence> textObservable = RxTextView.textChanges(editText);
        textObservable.subscribe(charSequence -> {
            if (!TextUtils.isEmpty(charSequence)) {
                // Visibility is only changed when the icon is not already shown, so each further
                // keystroke leaves it alone.
                if (clearIcon.getVisibility() != View.VISIBLE) {
                    setVisible2(clearIcon);
                }
            } else {
                setInvisible(clearIcon);
            }
        });
        return textObservable;
    }

    /**
     * Tapping the icon empties the field; the resulting text change then hides the icon through
     * the field's text subscription.
     */
    private void bindClearAction(EditText editText, ImageView clearIcon) {
        bindClickListener(clearIcon, o -> editText.setText(""));
    }

    /**
     * Ties clear icons to focus: losing focus hides a visible icon, and gaining focus shows it
     * only when the field has text and the icon is INVISIBLE, so an icon set to GONE stays hidden.
     */
    private void bindFocusClearIcon(EditText editText, ImageView clearIcon) {
        RxView.focusChanges(editText).subscribe(aBoolean -> {
            if (!aBoolean) {
                // Hide icon when focus is lost
                if (clearIcon.getVisibility() == View.VISIBLE) {
                    setInvisible(clearIcon);
                }
            } else {
                // Show icon if focused and input exists
                if (getTrimmedText(editText).length() > 0 && clearIcon.getVisibility() == View.INVISIBLE) {
                    setVisible2(clearIcon);
                }
            }
        });
    }

    /**
     * Flips between code and password mode, swapping layouts and the switch label, then recomputes
     * the login button itself, because the combineLatest check in bindEvent only reruns on text
     * changes and would otherwise keep the previous mode's button state.
     */
    private void switchLoginMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns before touching any view when the fragment has no context.
        if (context == null) return;
        if (TextUtils.equals(loginMode, "passwordLogin")) {
            codeLoginLayout.setVisibility(View.VISIBLE);
            passwordLoginLayout.setVisibility(View.GONE);
            switchLoginText.setText(getString(R.string.login_password_login));
            loginMode = "codeLogin";
            // The button stays disabled only when both fields of the newly shown mode are empty;
            // one filled field is enough to enable it, the same OR rule as the combined text
            // check. Example: mobile filled and code empty gives an enabled, white-text button.
            if (TextUtils.isEmpty(getTrimmedText(codeEdit)) && TextUtils.isEmpty(getTrimmedText(codeMobileEdit))) {
                loginButton.setBackground(disabledBackground);
                loginButton.setTextColor(ColorTools.parseColor("#DBDBDB"));
                loginButton.setEnabled(false);
            } else {
                loginButton.setBackground(enabledBackground);
                loginButton.setTextColor(ColorTools.parseColor("#FFFFFF"));
                loginButton.setEnabled(true);
            }
        } else {
            codeLoginLayout.setVisibility(View.GONE);
            passwordLoginLayout.setVisibility(View.VISIBLE);
            switchLoginText.setText(getString(R.string.login_code_login));
            loginMode = "passwordLogin";
            // Password mode applies the same rule to the mobile field and the raw password text.
            if (TextUtils.isEmpty(getTrimmedText(passwordMobileEdit)) && TextUtils.isEmpty(getRawText(passwordEdit))) {
                loginButton.setBackground(disabledBackground);
                loginButton.setTextColor(ColorTools.parseColor("#DBDBDB"));
                loginButton.setEnabled(false);
            } else {
                loginButton.setBackground(enabledBackground);
                loginButton.setTextColor(ColorTools.parseColor("#FFFFFF"));
                loginButton.setEnabled(true);
            }
        }
    }

    /**
     * Sends the account login under tag 73729; onResponseSuccess routes its reply to
     * handleLoginResponse and the failure callbacks report it as a password login.
     */
    private void submitPasswordLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing is sent while isRequestRunning returns true for this tag.
        if (isRequestRunning(73729)) return;
        if (null != presenter) {
            // The privacy trace receives the mobile number but only a masked placeholder for the
            // password.
            ZZPrivacyTools.trace2("A02_15", getTrimmedText(passwordMobileEdit));
            getTrimmedText(passwordEdit);
            ZZPrivacyTools.trace2("D21_05", "****");
            Map<String,String> map=new HashMap<>(4);
            // Both values go through AESUtils.encrypt; isEncrypt is "1" only when each encrypted
            // result is non-empty, and the flag tells the request which form the username and
            // password entries carry.
            String userName= AESUtils.encrypt(StringUtils.nullToEmpty(getTrimmedText(passwordMobileEdit)));
            String password= AESUtils.encrypt(StringUtils.nullToEmpty(getTrimmedText(passwordEdit)))
                    ;
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                map.put("isEncrypt", "1");
                map.put("username", userName);
                map.put("password", password);
            } else {
                map.put("isEncrypt","0");
                map.put("username", getTrimmedText(passwordMobileEdit));
                map.put("password", getTrimmedText(passwordEdit));
            }
            presenter.requestAccountLogin(map, 73729);
        }
    }

    /**
     * Only hides the soft keyboard from all four input fields, whatever the name; called after a
     * successful login and from onPause.
     */
    private void saveInputStates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppConfigUtils.hideKeyboardFromEditText(passwordMobileEdit, context);
        AppConfigUtils.hideKeyboardFromEditText(passwordEdit, context);
        AppConfigUtils.hideKeyboardFromEditText(codeEdit, context);
        AppConfigUtils.hideKeyboardFromEditText(codeMobileEdit, context);
    }

    /**
     * Sends the SMS code login under tag 73740 with the mobile, the code and the app channel as
     * fromShop.
     */
    private void submitCodeLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isRequestRunning(73740)) return;
        // Both presenter and context must exist; otherwise the tap has no effect.
        if (null != presenter && null != context) {
            ZZPrivacyTools.trace2("A02_16", getTrimmedText(codeMobileEdit));
            Map<String,String> map = new HashMap<>(4);
            map.put("mobile", getTrimmedText(codeMobileEdit));
            map.put("code", getTrimmedText(codeEdit));
            map.put("fromShop", AppChannelTools.getChannel());
            presenter.requestPhoneLogin(map, 73740);
        }
    }

    /**
     * Stores the login data through UserInfoSaveHelper and then records its user id in
     * UserInfoHelper, which handleLoginResponse reads a few steps later for Lego.
     */
    private void saveLoginInfo(LoginInfoBean loginData) {
        if (PatchProxy.proxy(new Object[]{loginData}, this, changeQuickRedirect, false, 28350, new Class[]{LoginInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (TextUtils.equals(loginMode, "passwordLogin")) {
                loginData.getData().setPassword(getTrimmedText(passwordEdit));
            }
            UserInfoSaveHelper.saveLoginInfo(context, loginData);
            UserInfoHelper.updateZzUserId(loginData.getData().getZzUid());
        } catch (Exception e) {
            Logger2.debug(tag, e.getMessage());
        }
    }

    /**
     * Writes the islogin preference as the string "true" through a commit-style put, after the
     * login info has been stored.
     */
    private void saveLoginState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PreferenceUtil.putStringCommit(context, "islogin", "true");
    }

    /**
     * Runs the resend countdown for GlobalConfig.countDownSeconds, bound to the fragment's DESTROY
     * event so ticks stop reaching the views once it is destroyed; started both after a sent code
     * and after a captcha-based send succeeds.
     */
    private void startCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RxCountDown.countDown(GlobalConfig.countDownSeconds)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        updateCountdown(integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Completion restores the normal label, the blue colour and the enabled
                        // state, so the code can be requested again.
                        getCodeText.setText(getString(R.string.login_get_authentication_code_text));
                        getCodeText.setTextColor(ColorTools.parseColor("#4293FB"));
                        getCodeText.setEnabled(true);
                    }

                    // Each tick disables getCodeText, greys it and shows the remaining value; a
                    // tick of 42 is shown as "42s".
                    void updateCountdown(Integer integer) {
                        getCodeText.setEnabled(false);
                        getCodeText.setTextColor(ColorTools.parseColor("#CCCCCC"));
                        getCodeText.setText(String.format("%ss", integer));
                    }
                });
    }

    /**
     * Each third-party entry first requires both agreement texts to be checked; it then calls the
     * host's launcher only when the context is a UserActivity, and otherwise does nothing.
     */
    private void openLoginMethodOne() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!LoginLogicHelper.areBothChecked(loginProtocolText, thirdShareProtocolText)) {
            showAgreementTip();
            return;
        }
        if (context instanceof UserActivity) {
            ((UserActivity) context).launchWeChatLogin();
        }
    }

    /**
     * Same agreement gate as openLoginMethodOne, leading to the second launcher on UserActivity.
     */
    private void openLoginMethodTwo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!LoginLogicHelper.areBothChecked(loginProtocolText, thirdShareProtocolText)) {
            showAgreementTip();
            return;
        }
        if (context instanceof UserActivity) {
            ((UserActivity) context).launchQQLogin();
        }
    }

    /**
     * Same agreement gate again, leading to the third launcher on UserActivity.
     */
    private void openLoginMethodThree() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!LoginLogicHelper.areBothChecked(loginProtocolText, thirdShareProtocolText)) {
            showAgreementTip();
            return;
        }
        if (context instanceof UserActivity) {
            ((UserActivity) context).launchAliPay();
        }
    }

    /**
     * Receives the session id and token from a successful captcha result and sends them with the
     * stored mobile under tag 73735, whose success starts the countdown.
     */
    private void onCaptchaVerified(String sessionId, String token) {
        if (PatchProxy.proxy(new Object[]{sessionId, token}, this, changeQuickRedirect, false, 28335, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != presenter) {
            presenter.loginWithOauth(mobile, "4", sessionId, token, 73735);
        }
    }

    /**
     * Centered toast raised by every entry point that is blocked because the two agreement texts
     * are not both checked.
     */
    private void showAgreementTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoginLogicHelper.showToast(context,
                "\u8bf7\u540c\u610f\u5e76\u52fe\u9009\u201c\u7528\u6237\u534f\u8bae\u201d\u201c\u9690\u79c1\u653f\u7b56\u201d\u53ca\u201c\u4e0e\u7b2c\u4e09\u65b9\u5171\u4eab\u4e2a\u4eba\u4fe1\u606f\u6e05\u5355\u201d",
                Gravity.CENTER);
    }

    /**
     * Wires all view events and needs the views from initView3 already assigned. The text streams
     * created here are reused: the mobile and password streams drive both the clear icons and the
     * login button state.
     */
    @SuppressLint("CheckResult")
    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These calls also subscribe the clear-icon logic for the two mobile fields.
        Observable<CharSequence> passwordMobileChange =
                observeTextForClear(passwordMobileEdit, passwordMobileClearIcon);
        Observable<CharSequence> codeMobileChange =
                observeTextForClear(codeMobileEdit, codeMobileClearIcon);

        // Handle focus change for showing/hiding clear icons
        bindFocusClearIcon(passwordMobileEdit, passwordMobileClearIcon);
        bindFocusClearIcon(codeMobileEdit, codeMobileClearIcon);
        bindFocusClearIcon(passwordEdit, passwordClearIcon);

        // Filter the password input and update its clear icon
        Observable<CharSequence> passwordTextObservable = RxTextView.textChanges(passwordEdit);
        // StrUtil.filter cleans each password edit; when it changes the text, the field is
        // rewritten and the cursor moved to the end, which fires another change whose text now
        // matches and falls through to the clear-icon branch. The icon only updates while the
        // field has focus.
        passwordTextObservable.subscribe(charSequence -> {
            Logger2.debug(tag, "密码文本改变");
            String processedPassword = StrUtil.filter(charSequence.toString());
            if (!TextUtils.equals(processedPassword, charSequence)) {
                passwordEdit.setText(processedPassword);
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
            } else if (passwordEdit.hasFocus()) {
                if (!TextUtils.isEmpty(processedPassword)) {
                    if (passwordClearIcon.getVisibility() != View.VISIBLE) {
                        setVisible2(passwordClearIcon);
                    }
                } else {
                    setInvisible(passwordClearIcon);
                }
            }
        });

        // Bind clear input actions
        bindClearAction(passwordEdit,passwordClearIcon);
        bindClearAction(passwordMobileEdit,passwordMobileClearIcon);
        bindClearAction(codeMobileEdit,codeMobileClearIcon);

        // Toggle password visibility
        Observable<Object> passwordToggleObservable = observeClicks(passwordToggleIcon);
        // observeClicks may return null, in which case the toggle is never wired.
        if (null != passwordToggleObservable) {
            passwordToggleObservable.flatMap(new Function<Object, ObservableSource<Boolean>>() {

                @Override
                public ObservableSource<Boolean> apply(@NonNull Object o) throws Exception {
                    // The flag is flipped inside flatMap so each tap emits the new state exactly
                    // once.
                    passwordVisible = !passwordVisible;
                    return Observable.just(passwordVisible);
                }
            }).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        passwordToggleIcon.setImageResource(R.drawable.login_icon_password);
                        // Changing the input type moves the cursor, so each branch puts it back at
                        // the end of the text.
                        passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        passwordEdit.setSelection(passwordEdit.getText().toString().length());
                    } else {
                        passwordToggleIcon.setImageResource(R.drawable.login_icon_password_hiddentext);
                        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        passwordEdit.setSelection(passwordEdit.getText().toString().length());
                    }
                }
            });
        }

        // Forget password
        bindClickListener(forgetPasswordText, o -> navigateTo(ResetPasswordActivity.class));

        // Enable/disable login button based on input fields
        Observable<CharSequence> codeObservable = RxTextView.textChanges(codeEdit);
        // combineLatest emits only after all four streams have produced a value;
        // RxTextView.textChanges emits the current text on subscribe, so the button state is
        // computed at once and again on every edit.
        Observable.combineLatest(passwordMobileChange,
                passwordTextObservable,
                codeMobileChange,
                codeObservable,
                new Function4<CharSequence,
                        CharSequence,
                        CharSequence,
                        CharSequence,
                        Boolean>() {
                    @Override
                    public Boolean apply(@NonNull CharSequence passwordMobile,
                                         @NonNull CharSequence password,
                                         @NonNull CharSequence codeMobile,
                                         @NonNull CharSequence code) throws Exception {
                        // The mode is read from codeLoginLayout visibility, not loginMode; either
                        // field being non-empty enables the button, and full checks wait for the
                        // submit filter.
                        if (codeLoginLayout.getVisibility() == View.VISIBLE) {
                            return !TextUtils.isEmpty(codeMobile) || !TextUtils.isEmpty(code);
                        }
                        return !TextUtils.isEmpty(passwordMobile) || !TextUtils.isEmpty(password);
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Skips view updates once the fragment has no context.
                if (context == null) return;
                if (aBoolean) {
                    loginButton.setBackground(enabledBackground);
                    loginButton.setTextColor(ColorTools.parseColor("#FFFFFF"));
                } else {
                    loginButton.setBackground(disabledBackground);
                    loginButton.setTextColor(ColorTools.parseColor("#DBDBDB"));
                }
                loginButton.setEnabled(aBoolean);
            }
        });

        // Validate and submit login request
        Observable<Object> loginButtonObservable = observeClicks(loginButton);
        if (null != loginButtonObservable) {
            // Validation runs per tap before any request: password mode needs a non-empty mobile
            // and password text, code mode needs a non-empty mobile and code. Each failure shows
            // its own toast and drops the tap.
            loginButtonObservable.filter(new Predicate<Object>() {
                @Override
                public boolean test(@NonNull Object o) throws Exception {
                    // Validate password login input
                    if (TextUtils.equals(loginMode, "passwordLogin")) {
                        if (TextUtils.isEmpty(getTrimmedText(passwordMobileEdit))) {
                            showToast(getString(R.string.login_mobile_error_text));
                            return false;
                        }
                        if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                            showToast(getString(R.string.login_password_error_text));
                            return false;
                        }
                    } else {//验证验证码登录手机号
                        if (TextUtils.isEmpty(getTrimmedText(codeMobileEdit))) {
                            showToast(getString(R.string.login_mobile_error_text));
                            return false;
                        }
                        if (TextUtils.isEmpty(getTrimmedText(codeEdit))) {
                            showToast(getString(R.string.login_code_error_text));
                            return false;
                        }
                    }
                    // Even with valid input, both agreement texts must be checked before anything
                    // is sent.
                    if (!LoginLogicHelper.areBothChecked(loginProtocolText,
                            thirdShareProtocolText)) {
                        showAgreementTip();
                        return false;
                    }
                    return true;
                }
            }).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Submission branches on loginMode as it stands at the time of the tap.
                    if (TextUtils.equals(loginMode, "passwordLogin")) {
                        submitPasswordLogin();
                    } else {//验证码登录
                        submitCodeLogin();
                    }
                }
            });
        }

        // Get verification code
        bindClickListener(getCodeText, o -> onGetCodeClicked(""));

        // Switch between login modes
        bindClickListener(switchLoginText, o -> switchLoginMode());

        // Tapping the agreement text itself toggles only when it reports no selection, while the
        // separate view_protocol and view_third_share_protocol views toggle it unconditionally.
        bindClickListener(loginProtocolText, this::checkLoginProtocolSelection);
        bindClickListener(contentView.findViewById(R.id.view_protocol), this::onUserProtocolClicked);
        bindClickListener(thirdShareProtocolText, this::checkThirdShareSelection);
        bindClickListener(contentView.findViewById(R.id.view_third_share_protocol), this::onThirdShareProtocolClicked);

        // Agreement texts are set up last, after all click bindings are in place.
        initProtocolViews();
    }

    /**
     * Builds both agreement texts through the LoginLogicHelper singleton, passing the fragment
     * lifecycle along.
     */
    private void initProtocolViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoginLogicHelper.getInstance().setupAgreementText(context, loginProtocolText, getLifecycle());
        LoginLogicHelper.getInstance().setupSharingAgreementText(context, thirdShareProtocolText, getLifecycle());
    }

    private void onThirdShareProtocolClicked(Object o) throws Exception {
        Logger2.debug(tag, "view_third_share_protocol");
        LoginLogicHelper.toggleCheck(context, thirdShareProtocolText);
    }

    /**
     * getSelectionStart and getSelectionEnd are both -1 when the TextView holds no selection; only
     * then is the check toggled.
     */
    private void checkThirdShareSelection(Object o) throws Exception {
        if (thirdShareProtocolText.getSelectionStart() == -1 && thirdShareProtocolText.getSelectionEnd() == -1) {
            LoginLogicHelper.toggleCheck(context, thirdShareProtocolText);
        }
    }

    private void onUserProtocolClicked(Object o) throws Exception {
        Logger2.debug(tag, "view_protocol");
        LoginLogicHelper.toggleCheck(context, loginProtocolText);
    }

    private void checkLoginProtocolSelection(Object o) throws Exception {
        if (loginProtocolText.getSelectionStart() == -1 && loginProtocolText.getSelectionEnd() == -1) {
            LoginLogicHelper.toggleCheck(context, loginProtocolText);
        }
    }

    @Override
    public void onRequestStart(int queryTag) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(queryTag)}, this, changeQuickRedirect, false, 28357, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(tag, "loginFragment-->onFinish");
    }

    /**
     * Routes failed responses by tag. Both login tags show the error with a default fallback and
     * report a ZLJ_LoginFailed event naming the login type; 73735 only shows the error; 73748
     * toasts the business message; other tags are ignored.
     */
    @Override
    public void onResponseError(RespInfo respInfo, int queryTag) {
        if (PatchProxy.proxy(new Object[]{respInfo, Integer.valueOf(queryTag)}, this, changeQuickRedirect, false, 28353, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(tag, "loginFragment-->onFailed");
        switch (queryTag) {
            case 73740:
                Logger2.debug(tag, "EaseGlobalReqTag.LoginReqTag.REQ_CODE_LOGIN" + " -->" + respInfo.toString());
                showResponseError(respInfo, getString(R.string.http_raw_error_default_tips));
                ParamsMap paramsMap = new ParamsMap();
                // fail_type and login_type describe the failure for the monitor track;
                // putParamsWithNotNull is used for every entry.
                paramsMap.putParamsWithNotNull("fail_type", "后台接口错误");
                paramsMap.putParamsWithNotNull("login_type", "验证码登录");
                ExceptionMonitorTrack.track("ZLJ_LoginFailed", context, "用户登录失败",
                        respInfo.getErrorMsg(), paramsMap);
                break;
            case 73729:
                showResponseError(respInfo, getString(R.string.http_raw_error_default_tips));
                ParamsMap paramsMap2 = new ParamsMap();
                paramsMap2.putParamsWithNotNull("fail_type", "后台接口错误");
                paramsMap2.putParamsWithNotNull("login_type", "账号密码登录");
                ExceptionMonitorTrack.track("ZLJ_LoginFailed", context, "用户登录失败",
                        respInfo.getErrorMsg(), paramsMap2);
                break;
            case 73735:
                Logger2.debug(tag, "EaseGlobalReqTag.LoginReqTag.REQ_POST_SEND_CODE -->" + respInfo.toString());
                showResponseError(respInfo, getString(R.string.http_raw_error_default_tips));
                break;
            case 73748:
                Logger2.debug(tag, "EaseGlobalReqTag.SettingReqTag.REQ_GET_IMAGE_CODE -->" + respInfo.getBusinessMsg());
                showToast(respInfo.getBusinessMsg());
                break;
        }
    }

    /**
     * Routes successful responses by tag and does nothing once context is gone. Both login tags go
     * to handleLoginResponse, 73735 confirms the send and starts the countdown, 73748 goes to
     * handleSmsCodeResponse and 73749 fills the login-type bar.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int queryTag) {
        if (PatchProxy.proxy(new Object[]{respInfo, Integer.valueOf(queryTag)}, this, changeQuickRedirect, false, 28340, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(tag, "loginFragment-->onSuccess");
        if (context == null) {
            Logger2.debug(tag, "context is null");
            return;
        }
        switch (queryTag) {
            case 73740:
                handleLoginResponse(respInfo);
                // removeAllCookies needs API 21, hence the version check; only the code login
                // clears WebView cookies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().removeAllCookies(null);
                }
                break;
            case 73729:
                handleLoginResponse(respInfo);
                break;
            case 73735:
                showToast(context.getString(R.string.code_success_text));
                startCountDown();
                break;
            case 73748:
                handleSmsCodeResponse(respInfo);
                break;
            case 73749:
                handleLoginTypes(respInfo);
                break;
        }
    }

    /**
     * A non-empty respData is treated as a URL and handed to ActivityUrlInterceptUtils instead of
     * starting the countdown; a missing bean or empty respData means the code was sent, so the
     * countdown and toast follow.
     */
    private void handleSmsCodeResponse(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 28346, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        SmsCodeZljgoBean smsCodeZljgoBean = (SmsCodeZljgoBean) getResponseData(respInfo);
        if (null != smsCodeZljgoBean && !TextUtils.isEmpty(smsCodeZljgoBean.getRespData())) {
            String jumpUrl = smsCodeZljgoBean.getRespData();
            if (!TextUtils.isEmpty(jumpUrl)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
            }
        } else {
            startCountDown();
            showToast(context.getString(R.string.code_success_text));
        }
    }

    /**
     * Shows the third-party bar with the platform ids from the response; a missing bean or data
     * leaves the bar as it was.
     */
    private void handleLoginTypes(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 28341, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginTypeBottomBean bottomBean = (LoginTypeBottomBean) getResponseData(respInfo);
        if (bottomBean == null) {
            return;
        }
        LoginTypeBottomBean.DataBean data = bottomBean.data;
        if (data == null) {
            return;
        }
        String[] showPlatIds = data.getShowPlatIds();
        loginTypeBottomView.setData(showPlatIds, new LoginTypeBottomView.OnClickListener() {
            @Override
            public void onItemClick(String itemIndex) {
                dispatchLoginPlatform(itemIndex);
            }
        });

        loginTypeBottomView.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the bar's item ids "1", "2" and "3" to the three launch methods; any other id does
     * nothing.
     */
    private void dispatchLoginPlatform(String itemIndex) {
        if (PatchProxy.proxy(new Object[]{itemIndex}, this, changeQuickRedirect, false, 28342, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (itemIndex) {
            case "1": {
                openLoginMethodOne();
            }
            break;
            case "2": {
                openLoginMethodTwo();
            }
            break;
            case "3": {
                openLoginMethodThree();
            }
            break;
        }
    }

    /**
     * Success needs a bean with data and respCode "0"; any other code toasts the bean's message,
     * and a missing bean or data does nothing.
     */
    private void handleLoginResponse(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 28348, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginInfoBean bean = (LoginInfoBean) getResponseData(respInfo);
        if (null != bean && null != bean.getData()) {
            if (TextUtils.equals(bean.getRespCode(), "0")) {
                // When redirectToChangePassword returns true, the login stops here with nothing
                // saved and no event posted.
                boolean error = LoginLogicHelper.redirectToChangePassword(context, bean.getData());
                if (error) return;
                showToast("登录成功");
                // Order matters: saveLoginInfo updates the stored user id before Lego reads it
                // through UserInfoHelper below.
                saveLoginInfo(bean);
                saveInputStates();
                saveLoginState();
                Lego.getInstance().setUid(UserInfoHelper.getZzUserId());
                // Login way is "5" for password and "4" for code; it goes both into the event
                // posted with code 8193 and into the login tracking call.
                String loginWay = TextUtils.equals(loginMode, "passwordLogin") ? "5" : "4";
                postEvent(createEventWithData(bean, loginWay, 8193));
                TextUtils.isEmpty(getUserId());
                if (context != null) {
                    ZLJDataTracker.getInstance().newDataProperty(context, "login")
                            .putPageClass("page_id", getClass())
                            .putString("event_type", "click")
                            .putString("login_method",loginWay)
                            .send();
                }
            } else {
                showToast(bean.getMsg());
            }
        }
    }


    /**
     * For the two login tags shows showDefaultError and reports ZLJ_LoginFailed with the login
     * type; 73735 also logs the whole response as JSON before showing the error.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int queryTag) {
        if (PatchProxy.proxy(new Object[]{respInfo, Integer.valueOf(queryTag)}, this, changeQuickRedirect, false, 28354, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(tag, "loginFragment-->onError");
        switch (queryTag) {
            case 73740:
                showDefaultError(respInfo);
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.putParamsWithNotNull("fail_type", "后台接口错误");
                paramsMap.putParamsWithNotNull("login_type", "验证码登录");
                ExceptionMonitorTrack.track("ZLJ_LoginFailed", context, "用户登录失败",
                        respInfo.getErrorMsg(), paramsMap);
                break;
            case 73729:
                showDefaultError(respInfo);
                ParamsMap paramsMap2 = new ParamsMap();
                paramsMap2.putParamsWithNotNull("fail_type", "后台接口错误");
                paramsMap2.putParamsWithNotNull("login_type", "账号密码登录");
                ExceptionMonitorTrack.track("ZLJ_LoginFailed", context, "用户登录失败",
                        respInfo.getErrorMsg(), paramsMap2);
                break;
            case 73735:
                Logger2.debug(tag, "REQ_POST_SEND_CODE" + "-->onError" + ZljUtils.getGson().toJson(respInfo));
                showDefaultError(respInfo);
                break;
        }
    }

    @Override
    public void onCancelled(int queryTag) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(queryTag)}, this, changeQuickRedirect, false, 28355, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(tag, "loginFragment-->onCancel");
    }

    /**
     * Calls showNetworkUnreachable each time a request ends, whatever its tag.
     */
    @Override
    public void onRequestEnd(int queryTag) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(queryTag)}, this, changeQuickRedirect, false, 28356, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(tag, "loginFragment-->onNetworkUnreachable");
        showNetworkUnreachable();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_fragment_login;
    }

    /**
     * Looks up every view and builds the red and near-white backgrounds with corner value 8; the
     * button starts with the disabled look, while its enabled flag is changed only by
     * switchLoginMode and the combined text check.
     */
    @Override
    public void initView3(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 28324, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Password login
        passwordLoginLayout = contentView.findViewById(R.id.ll_password_login);
        passwordMobileEdit = contentView.findViewById(R.id.et_password_login_mobile);
        passwordEdit = contentView.findViewById(R.id.et_password_login_password);
        passwordMobileClearIcon = contentView.findViewById(R.id.iv_password_login_delete_mobile);
        passwordToggleIcon = contentView.findViewById(R.id.iv_password_login_show_password);
        passwordClearIcon = contentView.findViewById(R.id.iv_password_login_delete_password);

        // SMS verification code
        codeLoginLayout = contentView.findViewById(R.id.ll_code_login);
        codeMobileEdit = contentView.findViewById(R.id.et_code_login_mobile);
        codeEdit = contentView.findViewById(R.id.et_code_login_code);
        getCodeText = contentView.findViewById(R.id.tv_code_login_get_code);
        codeMobileClearIcon = contentView.findViewById(R.id.iv_code_login_delete_mobile);
        loginTypeBottomView = contentView.findViewById(R.id.v_login_type_bottom);

        // Login button
        loginButton = contentView.findViewById(R.id.tv_login);
        forgetPasswordText = contentView.findViewById(R.id.tv_forget_password);
        switchLoginText = contentView.findViewById(R.id.tv_login_switch);
        loginProtocolText = contentView.findViewById(R.id.tv_login_protocol);
        thirdShareProtocolText = contentView.findViewById(R.id.tv_login_third_share_protocol);
        hintText = contentView.findViewById(R.id.tv_hint);

        enabledBackground = DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FF1A1A"), 8);
        disabledBackground=DrawableTools.createSolidCornerDrawable(context,ColorTools.parseColor("#FAFAFA"),8);
        loginButton.setBackground(disabledBackground);
        loginButton.setTextColor(ColorTools.parseColor("#DBDBDB"));
    }

    /**
     * Creates the presenter; the submit methods and loadLoginTypes check it for null, so they do
     * nothing before this runs.
     */
    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter = new LoginPresenterImpl(context);
    }

    /**
     * Prefills the code-login mobile from a "mobile" argument when present, cursor at the end,
     * then requests the login types.
     */
    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String mobile = null;
        if (getArguments() != null) mobile = getArguments().getString("mobile");
        if (!TextUtils.isEmpty(mobile)) {
            codeMobileEdit.setText(mobile);
            codeMobileEdit.setSelection(codeMobileEdit.getText().length());
        }
        loadLoginTypes();
    }

    /**
     * Asks the presenter for the third-party login types under tag 73749 with empty params;
     * handleLoginTypes shows the result.
     */
    private void loadLoginTypes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28326, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != presenter) {
            presenter.requestVerifyCode(new ParamsMap(), 73749);
        }
    }

    /**
     * Fills the code-login mobile and forces code mode: loginMode is set to "passwordLogin" so
     * that switchLoginMode flips it to "codeLogin", shows the code layout and recomputes the
     * button.
     */
    public void prefillMobile(String newMobile) {
        if (PatchProxy.proxy(new Object[]{newMobile}, this, changeQuickRedirect, false, 28327, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        codeMobileEdit.setText(newMobile);
        codeMobileEdit.setSelection(codeMobileEdit.getText().length());
        loginMode = "passwordLogin";
        switchLoginMode();
    }

    /**
     * Reads the number from codeMobileEdit, so the argument passed in is overwritten; an empty
     * number or unchecked agreements stop before any request.
     */
    private void onGetCodeClicked(String mobile) {
        if (PatchProxy.proxy(new Object[]{mobile}, this, changeQuickRedirect, false, 28333, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mobile = codeMobileEdit.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("手机号不能为空");
            return;
        }
        if (!LoginLogicHelper.areBothChecked(loginProtocolText, thirdShareProtocolText)) {
            showAgreementTip();
            return;
        }
        sendSmsCode(mobile);
    }

    /**
     * Stores the number for a later captcha callback and sends the code request under tag 73748,
     * handled by handleSmsCodeResponse.
     */
    private void sendSmsCode(String mobile) {
        if (PatchProxy.proxy(new Object[]{mobile}, this, changeQuickRedirect, false, 28334, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mobile = mobile;
        ZZPrivacyTools.trace2("A02_16", mobile);
        if (null != presenter) {
            presenter.loginWithPassword(mobile, "4", "4",  73748);
        }
    }

    /**
     * Request code 3 carries the captcha result: result 1 reads the session id and token extras
     * and continues with onCaptchaVerified, result 2 shows a failure toast. A null intent with
     * result 1 is logged and returns without reaching super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 28352, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (requestCode == 3) {
            if (resultCode == 1) {
                if (data == null) {
                    Logger2.error(tag, "data == null from SlideCaptchaAbility");
                    return;
                }
                String sessionId = data.getStringExtra("extra_session_id");
                String successToken = data.getStringExtra("extra_success_token");
                onCaptchaVerified(sessionId, successToken);
            } else if (resultCode == 2) {
                showToast("图形验证码验证失败，请稍后重试！");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the keyboard and clears the password whenever the fragment pauses; clearing fires the
     * text streams, so the button state is recomputed.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        saveInputStates();
        passwordEdit.setText("");
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }


    /**
     * Registers screenshot and screen-recording listeners for the host activity; onUserInvisible
     * stops and drops them. Both react only in password mode and only once until captureTriggered
     * is reset.
     */
    private void startScreenListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug("ShotListenManager", "login");
        screenShotHelper = ScreenShotHelper.getInstance();
        screenShotHelper.startListening(getActivity(), new ScreenShotHelper.OnScreenShotListener() {
            @Override
            public void onScreenShotPath(String path) {
                // PatchProxy here gets the anonymous listener as its target while reading the
                // fragment's static changeQuickRedirect.
                if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 28393, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!TextUtils.equals(loginMode,"passwordLogin")) return;
                if (captureTriggered) return;
                captureTriggered = true;
                // Shows the exit dialog; confirming it finishes the host activity through
                // onExitConfirmed.
                screenShotHelper.showExitConfirmDialog(context);
            }

            @Override
            public void onExitConfirmed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28394, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
            @Override
            public void onScreenShot() {

            }
        });

        screenRecordHelper = ScreenRecordHelper.Companion.getInstance();
        screenRecordHelper.startListen(getActivity(), new ScreenRecordHelper.OnScreenRecordListener() {
            @Override
            public void onScreenRecordStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28397, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(tag, "需要请求权限");
            }

            @Override
            public void onExitConfirmed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28398, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onScreenCaptured(@Nullable String path) {
                if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 28395, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Same once-only and password-mode checks as the screenshot path, in the other
                // order, before showing the warning dialog.
                if (captureTriggered) return;
                if (!TextUtils.equals(loginMode,"passwordLogin")) return;
                Logger2.debug(tag, "录屏已经捕获到");
                captureTriggered = true;
                screenRecordHelper.showWarnDialog(context);
            }

            @Override
            public void onScreenRecordStop() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28396, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(tag, "录屏已停止");
            }
        });
    }

    /**
     * Listeners are started again each time the fragment becomes visible to the user.
     */
    @Override
    public void onUserVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUserVisible();
        startScreenListeners();
    }

    /**
     * Resets captureTriggered and stops both listeners, nulling the fields so the next
     * onUserVisible registers fresh ones.
     */
    @Override
    public void onUserInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28361, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUserInvisible();
        captureTriggered = false;
        if (screenShotHelper != null) {
            screenShotHelper.stopListening();
            screenShotHelper = null;
        }
        if (screenRecordHelper != null) {
            screenRecordHelper.stopListen();
            screenRecordHelper = null;
        }
    }

}
