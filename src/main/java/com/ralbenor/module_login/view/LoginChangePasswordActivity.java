/*
 * Lets a user whose password has been flagged as weak set a new one, then signs them in with it.
 * Startup reads the mobile and token extras, shows a weak-password toast, greys out the commit
 * button and wires Rx listeners for the clear icons, the show/hide toggles and button enabling.
 * Commit validates both fields and sends a reset request through the presenter with id 73743.
 * Success for that id starts a login request with id 73729. The login response saves user info and
 * login state, posts an event and finishes the activity, with the presenter callbacks routing each
 * result by request id.
 */
package com.ralbenor.module_login.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.module_login.R;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.contract.LoginChangePasswordContract;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.presenter.LoginChangePasswordPresenterImpl;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.lego.clientlog.Lego;
import com.welbelix.zljencrypt.AESUtils;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
@Route(path = "/user/login/changePasswordActivity")
public class LoginChangePasswordActivity extends BaseMvpActivity<LoginChangePasswordContract.ILoginChangePasswordPresenter>
        implements LoginChangePasswordContract.ILoginChangePasswordView {

    private TitleBar titleBar;
    private EditText newPasswordEdit;
    private ImageView deleteNewPasswordIcon;
    private ImageView showNewPasswordIcon;
    private EditText newPasswordAgainEdit;
    private ImageView deleteNewPasswordAgainIcon;
    private ImageView showNewPasswordAgainIcon;
    private TextView commitButton;

    /**
     * Both are filled from intent extras in readIntentExtras; mobile later becomes the login
     * username.
     */
    private String token;
    private String mobile;
    /**
     * Visibility flags start false, so the first tap on a toggle shows that field's text in plain
     * characters.
     */
    private boolean newPasswordVisible;
    private boolean newPasswordAgainVisible;

    @Override
    public void initData2() {
        titleBar = (TitleBar) findView(R.id.titlebar);
        newPasswordEdit = (EditText) findView(R.id.et_new_password);
        deleteNewPasswordIcon = (ImageView) findView(R.id.iv_delete_new_password);
        showNewPasswordIcon = (ImageView) findView(R.id.iv_show_new_password);
        newPasswordAgainEdit = (EditText) findView(R.id.et_new_password_again);
        deleteNewPasswordAgainIcon = (ImageView) findView(R.id.iv_delete_new_password_again);
        showNewPasswordAgainIcon = (ImageView) findView(R.id.iv_show_new_password_again);
        commitButton = (TextView) findView(R.id.tv_commit);
    }

    @Override
    public void initListener() {
        // The presenter is created here; submitNewPassword and loginWithNewPassword null-check it,
        // so a request attempted before this runs is silently dropped.
        presenter = new LoginChangePasswordPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_change_password;
    }

    @Override
    public void initRequest() {
        // showWeakPasswordTip disables the button before bindListeners subscribes, so the first
        // combineLatest emission (both fields empty, false) matches the current state and does not
        // redraw.
        readIntentExtras();
        showWeakPasswordTip();
        bindListeners();
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    private void readIntentExtras() {
        token = getIntent().getStringExtra("extra_token");
        mobile = getIntent().getStringExtra("extra_mobile");
    }

    private void bindListeners() {
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                if (clickType == TitleBar.ClickType.BACK) {
                    finish();
                }
            }
        });

        bindClearButtonVisibility(newPasswordEdit, deleteNewPasswordIcon);
        bindTextWatcher(newPasswordEdit, deleteNewPasswordIcon);
        bindClearClick(newPasswordEdit, deleteNewPasswordIcon);

        // Each tap flips newPasswordVisible and switches both the icon and the input type between
        // visible-password and password variants.
        clickObservable(showNewPasswordIcon).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                newPasswordVisible = !newPasswordVisible;
                if (newPasswordVisible) {
                    showNewPasswordIcon.setImageResource(R.drawable.login_icon_password);
                    newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Moves the cursor back to the end of the existing text after the input type
                    // change.
                    newPasswordEdit.setSelection(newPasswordEdit.getText().toString().length());
                } else {
                    showNewPasswordIcon.setImageResource(R.drawable.login_icon_password_hiddentext);
                    newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPasswordEdit.setSelection(newPasswordEdit.getText().toString().length());
                }
            }
        });

        bindClearButtonVisibility(newPasswordAgainEdit, deleteNewPasswordAgainIcon);
        bindTextWatcher(newPasswordAgainEdit, deleteNewPasswordAgainIcon);
        bindClearClick(newPasswordAgainEdit, deleteNewPasswordAgainIcon);

        clickObservable(showNewPasswordAgainIcon).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                newPasswordAgainVisible = !newPasswordAgainVisible;
                if (newPasswordAgainVisible) {
                    showNewPasswordAgainIcon.setImageResource(R.drawable.login_icon_password);
                    newPasswordAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    newPasswordAgainEdit.setSelection(newPasswordAgainEdit.getText().toString().length());
                } else {
                    showNewPasswordAgainIcon.setImageResource(R.drawable.login_icon_password_hiddentext);
                    newPasswordAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPasswordAgainEdit.setSelection(newPasswordAgainEdit.getText().toString().length());
                }
            }
        });

        // RxTextView.textChanges emits the current text on subscribe, so combineLatest fires at
        // once and then on every edit of either field. The button is enabled when either field has
        // text, e.g. "abc" and "" gives true; real validation waits for the click.
        Observable.combineLatest(RxTextView.textChanges(newPasswordEdit), RxTextView.textChanges(newPasswordAgainEdit),
                new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence s1, CharSequence s2) throws Exception {
                        return !TextUtils.isEmpty(s1) || !TextUtils.isEmpty(s2);
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Skips updates once context is null, since updateCommitButton needs it for the dp
                // conversion.
                if (context == null) {
                    return;
                }
                // Redraws only when the enabled state actually flips, so typing within a non-empty
                // field does not rebuild the background each keystroke.
                if (commitButton.isEnabled() != aBoolean) {
                    updateCommitButton(aBoolean);
                }
            }
        });

        bindClick(commitButton, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                submitNewPassword();
            }
        });
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns: new empty, new
     * under 8, repeat empty, repeat under 8, mismatch. For example, "abcdefgh" with "abcdefg"
     * stops at the repeat-length check before equality is compared.
     */
    private void submitNewPassword() {
        String newPassword = getText2(newPasswordEdit);
        String againPassword = getText2(newPasswordAgainEdit);

        if (TextUtils.isEmpty(newPassword)) {
            showToast("新密码不能为空");
            return;
        }
        if (newPassword.length() < 8) {
            showToast(getString(R.string.login_new_password_length_less8_error_text));
            return;
        }
        if (TextUtils.isEmpty(againPassword)) {
            showToast("再次输入的密码不能为空");
            return;
        }
        if (againPassword.length() < 8) {
            showToast(getString(R.string.login_new_again_password_length_less8_error_text));
            return;
        }
        if (!TextUtils.equals(newPassword, againPassword)) {
            showToast("两次输入的密码不一致");
            return;
        }

        // Holds four entries: the fixed type "4", the isEncrypt flag and the two password values.
        Map<String, String> params = new HashMap<>(5);
        params.put("type", "4");
        String encryptedPassword = AESUtils.encrypt(StringUtils.nullToEmptyString(newPassword));
        // Both values must encrypt to non-empty strings; if either comes back empty, both are sent
        // unencrypted with isEncrypt "0".
        String encryptedAgainPassword = AESUtils.encrypt(StringUtils.nullToEmptyString(againPassword));
        // Send plain text when encryption produced nothing
        if (TextUtils.isEmpty(encryptedPassword) || TextUtils.isEmpty(encryptedAgainPassword)) {
            params.put("isEncrypt", "0");
            params.put("newPassword", newPassword);
            params.put("rePassword", againPassword);
        } else {
            params.put("isEncrypt", "1");
            params.put("newPassword", encryptedPassword);
            params.put("rePassword", encryptedAgainPassword);
        }

        if (presenter != null) {
            // The id 73743 ties the reply back to onChangePasswordSuccess or the reset branch of
            // the error callbacks.
            presenter.requestResetCode(params, 73743);
        }
    }

    /**
     * Hides the keyboard on both fields before starting the automatic login.
     */
    private void onChangePasswordSuccess() {
        initPasswordFilter();
        loginWithNewPassword();
    }

    /**
     * Rereads the password from the new-password field rather than reusing the submitted value, so
     * the login uses whatever the field holds when the reset reply arrives.
     */
    private void loginWithNewPassword() {
        Map<String, String> params = new HashMap<>();
        String encryptedMobile = AESUtils.encrypt(StringUtils.nullToEmptyString(mobile));
        String encryptedPassword = AESUtils.encrypt(StringUtils.nullToEmptyString(getTrimmedText(newPasswordEdit)));
        // Send plain text when encryption produced nothing
        if (TextUtils.isEmpty(encryptedMobile) || TextUtils.isEmpty(encryptedPassword)) {
            params.put("isEncrypt", "0");
            params.put("username", mobile);
            params.put("password", getTrimmedText(newPasswordEdit));
        } else {
            params.put("isEncrypt", "1");
            params.put("username", encryptedMobile);
            params.put("password", encryptedPassword);
        }

        if (presenter != null) {
            // The id 73729 routes the reply to handleLoginResponse or the login branch of the
            // error callbacks.
            presenter.requestChangePassword(params, 73729);
        }
    }

    /**
     * Returns without a toast or finishing when parsing yields no bean or no data, leaving the
     * user on this screen.
     */
    private void handleLoginResponse(RespInfo respInfo) {
        LoginInfoBean loginBean = parseResponseData(respInfo);
        if (loginBean == null || loginBean.getData() == null) {
            return;
        }

        showToast("登录成功");
        // saveUserInfo must run before setUid, because it updates the stored user id that
        // UserInfoHelper.getZzUserId reads on the next lines.
        saveUserInfo(loginBean);
        initPasswordFilter();
        saveLoginState();

        Lego.getInstance().setUid(UserInfoHelper.getZzUserId());
        // Posts the login bean with event code 8193 so other components can react to the sign-in.
        postEvent(createEvent(loginBean, 8193));

        TextUtils.isEmpty(getUserId2());

        finish();
    }

    /**
     * Clears the soft keyboard from both password fields.
     */
    private void initPasswordFilter() {
        AppConfigUtils.hideKeyboardFromEditText(newPasswordEdit, context);
        AppConfigUtils.hideKeyboardFromEditText(newPasswordAgainEdit, context);
    }

    /**
     * Runs once at startup, so the user sees the weak-password warning with the button disabled
     * until text is typed.
     */
    private void showWeakPasswordTip() {
        showToast("您的密码安全等级过低，请修改密码!");
        updateCommitButton(false);
    }

    /**
     * On focus loss the clear icon is hidden if visible; on focus gain it is shown only when the
     * field has text and the icon is INVISIBLE, so an icon in any other hidden state stays hidden.
     */
    private void bindClearButtonVisibility(final EditText editText, final ImageView clearButton) {
        RxView.focusChanges(editText).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean hasFocus) throws Exception {
                if (!hasFocus) {
                    if (clearButton.getVisibility() == View.VISIBLE) {
                        hideView(clearButton);
                    }
                } else if (getText2(editText).length() > 0 && clearButton.getVisibility() == View.INVISIBLE) {
                    showView(clearButton);
                }
            }
        });
    }

    /**
     * When StringUtils.removeFirstCjkChar returns a different string, it is written back with the
     * cursor at the end. That setText re-emits through this same watcher, and the second pass, now
     * unchanged, updates the clear icon. Icon visibility changes only while the field has focus.
     */
    private void bindTextWatcher(final EditText editText, final ImageView clearButton) {
        RxTextView.textChanges(editText).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                Logger2.log(className, "密码文本改变-->" + charSequence.length());
                String removedPrefix = StringUtils.removeFirstCjkChar(charSequence.toString());
                if (!TextUtils.equals(removedPrefix, charSequence)) {
                    editText.setText(removedPrefix);
                    editText.setSelection(editText.getText().toString().length());
                } else if (editText.hasFocus()) {
                    if (TextUtils.isEmpty(charSequence)) {
                        if (clearButton.getVisibility() == View.VISIBLE) {
                            hideView(clearButton);
                        }
                    } else if (clearButton.getVisibility() != View.VISIBLE) {
                        showView(clearButton);
                    }
                }
            }
        });
    }

    /**
     * Emptying the field fires the text watcher, which then hides the clear icon.
     */
    private void bindClearClick(final EditText editText, ImageView clearButton) {
        bindClick(clearButton, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                editText.setText("");
            }
        });
    }

    /**
     * Copies the new password into the bean before saving it. Any exception is logged and
     * swallowed, so the rest of handleLoginResponse still runs.
     */
    private void saveUserInfo(LoginInfoBean bean) {
        try {
            bean.getData().setPassword(getTrimmedText(newPasswordEdit));
            UserInfoSaveHelper.saveLoginInfo(this, bean);
            UserInfoHelper.updateZzUserId(bean.getData().getZzUid());
        } catch (Exception e) {
            Logger2.log(className, e.getMessage());
        }
    }

    private void saveLoginState() {
        UserInfoSaveHelper.setLoggedIn(this);
    }

    /**
     * Builds a fresh drawable with a 25dp corner radius on each call: red with white text when
     * enabled, translucent grey with grey text when disabled. setEnabled comes last, after the
     * look has been applied.
     */
    private void updateCommitButton(boolean enabled) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(Dimen2Utils.dpToPx(context, 25.0F));
        String textColor;
        if (enabled) {
            drawable.setColor(Color.parseColor("#FF1A1A"));
            textColor = "#FFFFFF";
        } else {
            drawable.setColor(Color.parseColor("#7fcccccc"));
            textColor = "#999999";
        }
        commitButton.setTextColor(Color.parseColor(textColor));
        commitButton.setBackground(drawable);
        commitButton.setEnabled(enabled);
    }

    /**
     * Routes each successful reply by request id; unknown ids are ignored.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case 73729:
                handleLoginResponse(respInfo);
                break;
            case 73743:
                onChangePasswordSuccess();
                break;
            default:
                break;
        }
    }

    /**
     * A failed reset only shows a toast. A failed login shows a toast and reports an exception
     * carrying the failure type and login type.
     */
    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        if (requestId == 73743) {
            showResponseErrorToast(respInfo, "密码修改失败");
            return;
        }
        if (requestId == 73729) {
            showResponseErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
            ParamsMap params = new ParamsMap();
            params.putParamsWithNotNull("fail_type", "后台接口错误");
            params.putParamsWithNotNull("login_type", "账号密码登录");
            ExceptionMonitorTrack.reportException("ZLJ_LoginFailed", this, "用户登录失败", respInfo.getErrorMsg(), params);
        }
    }

    /**
     * Mirrors onResponseError for the same two ids, using showHttpError in place of the toast
     * helper.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (requestId == 73743) {
            showHttpError(respInfo);
            return;
        }
        if (requestId == 73729) {
            showHttpError(respInfo);
            ParamsMap params = new ParamsMap();
            params.putParamsWithNotNull("fail_type", "后台接口错误");
            params.putParamsWithNotNull("login_type", "账号密码登录");
            ExceptionMonitorTrack.reportException("ZLJ_LoginFailed", this, "用户登录失败", respInfo.getErrorMsg(), params);
        }
    }

    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (requestId == 73729 || requestId == 73743) {
            showNetworkUnreachableToast();
        }
    }

    @Override
    public void onCancelled(int requestId) {
    }

    /**
     * Records the gesture with the monitoring agent before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The begin and end hooks bracket super.onCreate so the agent times the whole framework
        // creation call.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Records the key code with the monitoring agent, then delegates so back handling is
        // unchanged.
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
        // Only a single stop hook is called, and it runs before super.onStop.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
