/*
 * Runs a reset-password screen where the user enters a mobile number, an SMS code and a new
 * password, then submits them through the presenter. Each request carries an integer tag, and
 * replies come back to onResponseSuccess or onResponseError, which switch on that tag: 73748 for
 * the first code request from requestSmsCode, 73735 for the SMS request sent after the captcha
 * check in onActivityResult, and 73736 for the reset submit. When the submit succeeds, the
 * returned login data and a login flag are saved, an event and a tracking record are sent, and the
 * screen closes. Rx streams set up in initRequest tie field text, focus and clicks to button state
 * and validation. Screenshot and screen-record listeners are also started there and are stopped in
 * onDestroy.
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
import com.ralbenor.module_login.contract.ResetPasswordContract;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.entity.SMSBean;
import com.ralbenor.module_login.entity.SmsCodeZljgoBean;
import com.ralbenor.module_login.presenter.ResetPasswordPresenterImpl;
import com.ralbenor.module_login.utils.RxCountDown;
import com.ralbenor.hdphone.utils.StrUtil;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.helper.ScreenRecordHelper;
import com.ralbenor.platformsdk.helper.ScreenShotHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.PreferenceUtil;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortefen.lego.clientlog.Lego;
import com.welbelix.zljencrypt.AESUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.util.HashMap;
import java.util.Map;

@PageInfo(id = 10064, name = "重置密码")
public class ResetPasswordActivity extends BaseMvpActivity<ResetPasswordContract.IResetPasswordPresenter>
        implements ResetPasswordContract.IResetPasswordView, TitleBar.OnTitleClickListener {
    private EditText etMobile;
    private EditText etCode;
    private EditText etPassword;
    private TextView tvGetCode;
    private ImageView ivDeleteMobile;
    private ImageView ivShowPassword;
    private TextView tvResetPassword;
    private TitleBar titleBar;
    private ImageView ivDeletePassword;
    /**
     * Starts false, so the first eye-icon click switches to the visible-password input type; each
     * later click flips it again.
     */
    private boolean passwordVisible; // 控制密码可见性
    /**
     * Assigned only in requestSmsCode; the later captcha and submit steps read the field text
     * again instead of using this value.
     */
    private String mobile;
    /**
     * Both drawables are built in initRequest and then swapped onto the reset button by the
     * combineLatest subscriber as the field contents change.
     */
    private Drawable enabledBackground;
    private Drawable disabledBackground;
    private ScreenShotHelper screenShotHelper;
    private ScreenRecordHelper screenRecordHelper;
    /**
     * Shared by the screenshot and screen-record listeners, so only one warning dialog appears per
     * activity instance, whichever capture is detected first; onDestroy sets it back to false.
     */
    private boolean captureReported = false;


    /**
     * Tag 73748 shows the server's business message as it is, while 73735 and 73736 fall back to a
     * default tip string through showResponseErrorToast; unknown tags are only logged.
     */
    @Override
    public void onResponseError(@NonNull RespInfo respInfo, int reqTag) {
        Logger2.debug(className, "onFailed -->" + respInfo);
        switch (reqTag) {
            case 73748:
                Logger2.debug(className, "EaseGlobalReqTag.SettingReqTag.REQ_GET_IMAGE_CODE -->" + respInfo.getBusinessMsg());
                showToast(respInfo.getBusinessMsg());
                break;
            case 73735:
                showResponseErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
                break;
            case 73736:
                showResponseErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(@NonNull RespInfo respInfo, int reqTag) {
        // Tag 73737 only logs; no screen state depends on it.
        switch (reqTag) {
            case 73736:
                onLoginResult(respInfo);
                break;
            case 73735:
                onSmsCodeResult(respInfo);
                break;
            case 73748:
                onImageCodeResult(respInfo);
                break;
            case 73737:
                Logger2.debug(className, "语音验证成功");
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqTag) {
        Logger2.debug(className, "onError");
        onResponseError(respInfo, reqTag);
    }

    /**
     * The submit reply counts as a success only when respCode is the string "0"; any other code
     * shows errMsg and leaves the screen open. Data that is null or not a LoginInfoBean is dropped
     * with no message.
     */
    private void onLoginResult(RespInfo respInfo) {
        Object object = respInfo.getData();
        if (null == object || !(object instanceof LoginInfoBean)) return;

        LoginInfoBean loginInfoBean = (LoginInfoBean) object;

        if (TextUtils.equals(loginInfoBean.getRespCode(), "0")) {
            showToast("新密码设置成功");

            /* 保存登录信息 */
            saveLoginInfo(loginInfoBean);

            /* 保存登录状态 */
            saveLoginState();

            /* 收起软键盘 */
            clearInputCache();

            Lego.getInstance().setUid(UserInfoHelper.getZzUserId());

            // Posts the login data as an event so other parts of the app can react before this
            // screen finishes.
            postEvent(createEvent(loginInfoBean, 8193));

            if (TextUtils.isEmpty(getUserId2())) {

            }

            // Records a login click for this page class with the fixed login_method value "7".
            ZLJDataTracker.getInstance().newDataProperty(this, "login")
                    .putPageClass("page_id", getClass())
                    .putString("event_type", "click")
                    .putString("login_method", "7")
                    .send();

            finish();
        } else {
            showToast(loginInfoBean.getErrMsg());
        }
    }

    /**
     * Replaces the password in the response data with the text just typed, then saves it. Any
     * exception from setting or saving is only logged, so onLoginResult still goes on to store the
     * login flag and close the screen.
     */
    private void saveLoginInfo(LoginInfoBean loginInfoBean) {
        try {
            //手动设置新密码
            loginInfoBean.getData().setPassword(getTrimmedText(etPassword));
            UserInfoSaveHelper.saveLoginInfo(this, loginInfoBean);
        } catch (Exception e) {
            Logger2.debug(className, e.getMessage());
        }
    }

    private void saveLoginState() {
        // Written with a commit-style put under the key "islogin" as the string "true", not a
        // boolean.
        PreferenceUtil.putStringCommit(context, "islogin", "true");
    }

    @Override
    public void onRequestStart(int reqTag) {

    }

    @Override
    public void onCancelled(int reqTag) {
        Logger2.debug(className, "已取消");
    }

    @Override
    public void onRequestEnd(int reqTag) {
        // Runs for every finished request, whatever its tag, and shows the network retry toast.
        showToast("网络异常,请重试~");
    }

    @Override
    public void initListener() {
        // The presenter is created here; every request method below checks it for null, so calls
        // made before this point do nothing.
        presenter = new ResetPasswordPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_reset_password;
    }

    /**
     * Relies on the view fields already bound in initData2; a null view would fail as soon as the
     * first subscription below runs.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initRequest() {
        // Both backgrounds use the same 8.0F corner radius and differ only in fill colour.
        enabledBackground = DrawableTools.createSolidCornerDrawable(this
                , ColorTools.parseColor("#FF1A1A"), 8.0F);
        disabledBackground = DrawableTools.createSolidCornerDrawable(this
                , ColorTools.parseColor("#FAFAFA"), 8.0F);
        tvResetPassword.setBackground(disabledBackground);
        tvResetPassword.setTextColor(ColorTools.parseColor("#DBDBDB"));
        etPassword.setTypeface(Typeface.DEFAULT);
        titleBar.setOnTitleClickListener(this);
        // RxTextView.textChanges emits the current text when subscribed, so the delete icon and
        // the combined button state are set as soon as wiring finishes.
        Observable<CharSequence> mobileObservable = RxTextView.textChanges(etMobile);
        mobileObservable.subscribe(mobileText -> {
            if (!TextUtils.isEmpty(mobileText)) {
                if (ivDeleteMobile.getVisibility() != View.VISIBLE) {
                    showView(ivDeleteMobile);
                }
            } else {
                hideView(ivDeleteMobile);
            }
        });
        RxView.focusChanges(etMobile).subscribe(hasFocus -> {
            if (!hasFocus) {
                if (ivDeleteMobile.getVisibility() == View.VISIBLE) {
                    hideView(ivDeleteMobile);
                }
            } else {
                // On regaining focus, the delete icon comes back only if text remains and the icon
                // is INVISIBLE; a GONE icon stays hidden here.
                if (getTrimmedText(etMobile).length() > 0 && ivDeleteMobile.getVisibility() == View.INVISIBLE) {
                    showView(ivDeleteMobile);
                }
            }
        });
        RxView.focusChanges(etPassword).subscribe(hasFocus -> {
            if (!hasFocus) {
                if (ivDeletePassword.getVisibility() == View.VISIBLE) {
                    hideView(ivDeletePassword);
                }
            } else {
                if (getTrimmedText(etPassword).length() > 0 && ivDeletePassword.getVisibility() == View.INVISIBLE) {
                    showView(ivDeletePassword);
                }
            }
        });
        Observable<CharSequence> passwordObservable = RxTextView.textChanges(etPassword);
        passwordObservable.subscribe(passwordText -> {
            Logger2.debug(className, "密码文本改变");
            // If filtering removed characters, the text is written back and the cursor moved to
            // the end. The write fires textChanges again with the filtered text, so returning
            // early avoids handling the unfiltered value twice.
            String text = StrUtil.filter(passwordText.toString());
            if (!TextUtils.equals(text, passwordText)) {
                etPassword.setText(text);
                etPassword.setSelection(etPassword.getText().toString().length());
                return;
            }
            // The password delete icon follows text changes only while the field has focus, so
            // text cleared in onPause does not change icon state on an unfocused field.
            if (etPassword.hasFocus()) {
                if (TextUtils.isEmpty(passwordText)) {
                    if (ivDeletePassword.getVisibility() == View.VISIBLE) {
                        hideView(ivDeletePassword);
                    }
                } else {
                    if (ivDeletePassword.getVisibility() != View.VISIBLE) {
                        showView(ivDeletePassword);
                    }
                }
            }
        });
        bindClick(ivDeletePassword, (Consumer<Object>) o -> {
            hideView(ivDeletePassword);
            etPassword.setText("");
        });
        bindClick(ivDeleteMobile, (Consumer<Object>) o -> {
            hideView(ivDeleteMobile);
            etMobile.setText("");
        });
        // Toggling happens inside flatMap, so the flag is flipped once per click before the
        // subscriber applies the matching input type.
        clickObservable(ivShowPassword).flatMap(new Function<Object
                , ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@NonNull Object o) throws Exception {
                passwordVisible = !passwordVisible;
                return Observable.just(passwordVisible);
            }
        }).subscribe((Consumer<Boolean>) aBoolean -> {
            if (aBoolean) {
                //显示密码
                ivShowPassword.setImageResource(R.drawable.login_icon_password);
                // Changing the input type resets the cursor, so it is moved to the end in both
                // branches. Setting Typeface.DEFAULT afterwards keeps one font for masked and
                // visible text.
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                if (etPassword.getText() != null) {
                    etPassword.setSelection(etPassword.getText().toString().length());
                }
            } else {
                //隐藏密码
                ivShowPassword.setImageResource(R.drawable.login_icon_password_hiddentext);
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                if (etPassword.getText() != null) {
                    etPassword.setSelection(etPassword.getText().toString().length());
                }
            }
            etPassword.setTypeface(Typeface.DEFAULT);
        });
        // An empty mobile field stops the code request with a toast, so requestSmsCode always gets
        // non-empty trimmed text.
        clickObservable(tvGetCode).filter(o -> {
            if (TextUtils.isEmpty(getTrimmedText(etMobile))) {
                showToast(getString(R.string.login_mobile_error_text));
                return false;
            }
            return true;
        }).subscribe(action -> {
            requestSmsCode();
        });
        // Enables the reset button once any one of the three fields is non-empty. For example,
        // typing only the mobile number enables it, and the click filter below then rejects the
        // missing password or code with a toast.
        Observable.combineLatest(mobileObservable, passwordObservable, RxTextView.textChanges(etCode)
                , new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull CharSequence s, @NonNull CharSequence s2
                            , @NonNull CharSequence s3) throws Exception {
                        return !TextUtils.isEmpty(s) || !TextUtils.isEmpty(s2) || !TextUtils.isEmpty(s3);
                    }
                }).subscribe((Consumer<Boolean>) aBoolean -> {
            if (aBoolean) {
                tvResetPassword.setBackground(enabledBackground);
                tvResetPassword.setTextColor(ColorTools.parseColor("#FFFFFF"));
            } else {
                tvResetPassword.setBackground(disabledBackground);
                tvResetPassword.setTextColor(ColorTools.parseColor("#DBDBDB"));
            }
            tvResetPassword.setEnabled(aBoolean);
        });
        // Checks run in order (mobile, then password present, then password length of at least 8
        // untrimmed characters, then code), and only the first failure is shown. A 7-character
        // password stops at the length toast even when the code is empty.
        clickObservable(tvResetPassword).filter(aBoolean -> {
            if (TextUtils.isEmpty(getTrimmedText(etMobile))) {
                showToast(getString(R.string.login_mobile_error_text));
                return false;
            }
            String password = etPassword.getText().toString();

            if (TextUtils.isEmpty(password)) {
                showToast(getString(R.string.login_password_error_text));
                return false;
            }
            if (password.length() < 8) {
                showToast(getString(R.string.login_password_length_less8_error_text));
                return false;
            }

            if (TextUtils.isEmpty(getTrimmedText(etCode))) {
                showToast(getString(R.string.login_code_error_text));
                return false;
            }
            return true;
        }).subscribe(aBoolean -> {
            submitResetPassword();
        });
        //添加截屏，录屏防护
        initScreenMonitor();
    }

    /**
     * Handles only request code 3. Result 1 passes the session id and success token on, result 2
     * shows a failure toast, and any other result is ignored. A null data intent returns early,
     * before the super call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 滑块验证码返回
        if (requestCode == 3) {
            if (resultCode == 1) {
                if (data == null) {
                    Logger2.error(className, "data == null from SlideCaptchaAbility");
                    return;
                }
                onCaptchaVerified(data.getStringExtra("extra_session_id"),
                        data.getStringExtra("extra_success_token"));
            } else if (resultCode == 2) {
                showToast("图形验证码验证失败，请稍后重试！");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the plain trimmed mobile with type "2" and the captcha session values under tag 73735;
     * the reply is handled by onSmsCodeResult.
     */
    private void onCaptchaVerified(String sessionId, String sessionToken) {
        if (null != presenter) {
            String mobile = getTrimmedText(etMobile);
            Map<String, String> params = new HashMap<>(4);
            params.put("mobile", mobile);
            params.put("type", "2");
            params.put("sessionId", sessionId);
            params.put("sessionToken", sessionToken);
            presenter.requestResetSms(params, 73735);
        }
    }

    /**
     * Starts the resend countdown only when respCode is "0"; any other code shows the reply's
     * message, and data that is not an SMSBean is ignored.
     */
    private void onSmsCodeResult(RespInfo respInfo) {
        Logger2.debug(className, respInfo.toString());
        Object object = respInfo.getData();
        if (null == object || !(object instanceof SMSBean)) return;
        SMSBean smsBean = (SMSBean) object;
        if (TextUtils.equals(smsBean.getRespCode(), "0")) {
            startCountDown();
            showToast("验证码已发送到您的手机");
        } else {
            showToast(smsBean.getMsg());
        }
    }

    /**
     * Both helpers finish this activity through onExitConfirmed, so leaving from either warning
     * dialog closes the reset screen.
     */
    private void initScreenMonitor() {
        screenShotHelper = ScreenShotHelper.getInstance();
        screenShotHelper.startListening(this, new ScreenShotHelper.OnScreenShotListener() {
            @Override
            public void onScreenShot() {

            }

            @Override
            public void onScreenShotPath(String path) {
                if (!captureReported) {
                    captureReported = true; // 只提示一次
                    screenShotHelper.showExitConfirmDialog(context);
                }
            }

            @Override
            public void onExitConfirmed() {
                finish();
            }
        });

        screenRecordHelper = ScreenRecordHelper.Companion.getInstance();
        screenRecordHelper.startListen(this, new ScreenRecordHelper.OnScreenRecordListener() {
            @Override
            public void onScreenCaptured(@Nullable String s) {
                if (!captureReported) {
                    captureReported = true; // 只提示一次
                    screenRecordHelper.showWarnDialog(context);
                }
            }

            @Override
            public void onScreenRecordStart() {
                Logger2.debug(className, "需要请求权限");
            }

            @Override
            public void onScreenRecordStop() {
                Logger2.debug(className, "录屏已停止");
            }

            @Override
            public void onExitConfirmed() {
                finish();
            }
        });
    }

    /**
     * bindUntilEvent(DESTROY) ends the countdown when the activity is destroyed, so no later tick
     * or completion touches its views. Errors are swallowed, which leaves the button in its last
     * tick state.
     */
    private void startCountDown() {
        RxCountDown.countDown(GlobalConfig.countDownSeconds)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        updateCountDown(integer);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        tvGetCode.setText(getString(R.string.login_get_authentication_code_text));
                        tvGetCode.setTextColor(ColorTools.parseColor("#4293FB"));
                        tvGetCode.setEnabled(true);
                    }
                });
    }

    private void updateCountDown(Integer second) {
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(ColorTools.parseColor("#CCCCCC"));
        tvGetCode.setText(String.format("%ss", second));
    }

    /**
     * Despite its name, this method only hides the keyboard from each of the three fields; their
     * text is left as it is.
     */
    private void clearInputCache() {
        AppConfigUtils.hideKeyboardFromEditText(etMobile, context);
        AppConfigUtils.hideKeyboardFromEditText(etPassword, context);
        AppConfigUtils.hideKeyboardFromEditText(etCode, context);
    }

    /**
     * A null reply or empty respData is taken to mean the SMS was sent, so the countdown starts at
     * once. Otherwise respData is treated as a URL and passed to ActivityUrlInterceptUtils for
     * routing.
     */
    private void onImageCodeResult(RespInfo respInfo) {
        SmsCodeZljgoBean data = parseResponseData(respInfo);
        if (null == data || TextUtils.isEmpty(data.getRespData())) {
            startCountDown();
            showToast("验证码已发送到您的手机");
        } else {
            String url = data.getRespData();
            if (!TextUtils.isEmpty(url)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(url, this);
            }
        }
    }

    /**
     * Sends the trimmed mobile with fixed values "4" and "2" under tag 73748; the reply arrives in
     * onImageCodeResult.
     */
    private void requestSmsCode() {
        mobile = getTrimmedText(etMobile);
        if (null != presenter) {
            presenter.resetWithCode(mobile, "4", "2"
                    , 73748);
        }
    }

    /**
     * The mobile number and password are AES-encrypted and sent with isEncrypt "1" only when both
     * encrypted strings are non-empty. If either comes back empty, both values go as plain text
     * with isEncrypt "0". The code is always sent trimmed, while the password is sent untrimmed.
     */
    private void submitResetPassword() {
        if (null != presenter) {
            Map<String, String> params = new HashMap<>(4);
            params.put("code", getTrimmedText(etCode));
            String mobile = AESUtils.encrypt(getTrimmedText(etMobile));
            String password = AESUtils.encrypt(etPassword.getText().toString());
            if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)) {
                params.put("isEncrypt", "1");
                params.put("mobile", mobile);
                params.put("password", password);
            } else {
                params.put("isEncrypt", "0");
                params.put("mobile", getTrimmedText(etMobile));
                params.put("password", etPassword.getText().toString());
            }
            presenter.requestResetSubmit(params, 73736);
        }
    }

    @Override
    public void initData2() {
        etMobile = findView(R.id.et_mobile);
        etCode = findView(R.id.et_code);
        etPassword = findView(R.id.et_password);
        tvGetCode = findView(R.id.tv_get_code);
        ivDeleteMobile = findView(R.id.iv_delete_mobile);
        ivShowPassword = findView(R.id.iv_show_password);
        tvResetPassword = findView(R.id.tv_reset_password);
        titleBar = findView(R.id.title_bar_reset_password);
        ivDeletePassword = findView(R.id.iv_delete_password);
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType type) {
        // Back hides the keyboard before finishing; any other title item is ignored.
        switch (type) {
            case BACK:
                clearInputCache();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureReported = false;   // 重置状态
        if (null != screenShotHelper) {
            screenShotHelper.stopListening();
            screenShotHelper = null;
        }
        if (null != screenRecordHelper) {
            screenRecordHelper.stopListen();
            screenRecordHelper = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        etPassword.setText("");
    }
}
