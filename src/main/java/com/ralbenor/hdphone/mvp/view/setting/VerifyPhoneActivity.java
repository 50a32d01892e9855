/*
 * Screen for two phone flows, chosen by the "from" intent extra: rebinding the account to a new
 * number ("AccountSafe", the default), or verifying the current number before setting a password
 * ("Authentication"). Getting a code takes two steps. requestImageCaptcha asks the presenter for a
 * behaviour check, and handleImageCaptchaResult either treats the code as sent or opens the
 * returned check URL. onActivityResult then calls requestSmsCode with the session id and token.
 * The title bar's right text submits the chosen flow, and onResponseSuccess routes each result by
 * its request tag. The pendingPhone, bindStatus and fromSource fields carry state between these
 * steps.
 */
package com.ralbenor.hdphone.mvp.view.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.setting.VerifyPhoneContract;
import com.ralbenor.hdphone.mvp.entity.setting.LoginInfoBean;
import com.ralbenor.hdphone.mvp.model.setting.bean.SmsCodeZljgoBean;
import com.ralbenor.hdphone.mvp.presenter.setting.VerifyPhonePresenterImpl;
import com.ralbenor.hdphone.mvp.utils.PhoneNumUtils;
import com.ralbenor.hdphone.mvp.utils.RxCountDown;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ZZPrivacyTools;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.welbelix.zljencrypt.AESUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/main/verify/phone")
public class VerifyPhoneActivity extends BaseMvpActivity<VerifyPhoneContract.IVerifyPhonePresenter> implements VerifyPhoneContract.IVerifyPhoneView, TitleBar.OnTitleClickListener {
    private String fromSource; // 来源
    private TitleBar titleBar;
    private TextView currentPhoneText; // 当前手机号
    private EditText phoneEdit; // 手机号
    private TextView getCodeText; // 获取验证码
    private EditText codeEdit; // 验证码
    private LinearLayout passwordLayout; // 密码
    private EditText passwordEdit; // 密码
    private ImageView deletePhoneIcon; // 删除图标
    private ImageView deletePasswordIcon; // 删除图标
    private ImageView showPasswordIcon; // 显示密码图标
    /**
     * Set to "1" for rebinding and "2" for authentication in initFromIntent, then sent with the
     * SMS request; it stays null if "from" matches neither flow.
     */
    private String bindStatus;
    /**
     * Current visibility of the password text, flipped on each tap of the eye icon; it starts
     * false, so the password begins hidden.
     */
    private boolean passwordVisible;

    /**
     * 原始手机号（绑定手机号）
     */
    private String originalPhone;
    /**
     * 点击获取验证的手机号码
     */
    private String pendingPhone;

    @Override
    public void initData2() {
        titleBar = findView(R.id.titlebar);
        currentPhoneText = findView(R.id.tv_current_phone);
        phoneEdit = findView(R.id.et_phone);
        passwordEdit = findView(R.id.et_password);
        getCodeText = findView(R.id.tv_get_code);
        codeEdit = findView(R.id.et_code);

        deletePhoneIcon = findView(R.id.iv_delete_phone);
        deletePasswordIcon = findView(R.id.iv_delete_password);
        showPasswordIcon = findView(R.id.iv_show_password);
        passwordLayout = findView(R.id.rl_password);
    }

    @Override
    public void initListener() {
        // Request results come back through the view callbacks of this class, and each send method
        // checks the presenter for null first.
        presenter = new VerifyPhonePresenterImpl(this);
    }

    @Override
    public void initRequest() {
        // Uses the views looked up in initData2, so it must run after that; parsing the intent
        // before binding events makes sure fromSource is set when the click handlers read it.
        initFromIntent();
        bindEvents();
    }

    /**
     * 根据进入来源解析界面状态
     */
    @SuppressLint("SetTextI18n")
    private void initFromIntent() {
        // A missing or empty extra falls back to the rebinding flow; any other unknown value
        // matches neither branch below, which leaves bindStatus and originalPhone null.
        fromSource = getIntent().getStringExtra("from");
        if (TextUtils.isEmpty(fromSource)) {
            fromSource = "AccountSafe";
        }

        // 手机换绑
        if (TextUtils.equals(fromSource, "AccountSafe")) {
            titleBar.setTitle("手机换绑");
            // The password row depends on "isSetPassword", falling back to "bind_status" when that
            // extra is empty; only the exact value "1" shows it.
            String isSetPassword = getIntent().getStringExtra("isSetPassword");
            if (TextUtils.isEmpty(isSetPassword)) {
                isSetPassword = getIntent().getStringExtra("bind_status");
            }
            if (TextUtils.equals("1", isSetPassword)) {
                passwordLayout.setVisibility(View.VISIBLE);
            } else {
                passwordLayout.setVisibility(View.GONE);
            }
            bindStatus = "1";
            titleBar.setRightText("完成");
            String currentPhone = getPhoneNumber2();
            currentPhoneText.setText("当前手机号为 " + PhoneNumUtils.INSTANCE.maskPhoneNum(currentPhone) + " 请输入新手机号");
        }

        // 安全验证
        if (TextUtils.equals(fromSource, "Authentication")) {
            passwordLayout.setVisibility(View.GONE);
            titleBar.setRightText("下一步");
            currentPhoneText.setText("请填写4位数验证码");
            // In authentication the field only shows the masked current number and can't be
            // edited; the raw number is kept in originalPhone and used for requests.
            phoneEdit.setEnabled(false);
            phoneEdit.setFocusable(false);
            phoneEdit.setKeyListener(null);
            originalPhone = getPhoneNumber2();
            phoneEdit.setText(PhoneNumUtils.INSTANCE.maskPhoneNum(originalPhone));
            bindStatus = "2";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_activity_verify_phone;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    /**
     * 事件绑定
     */
    private void bindEvents() {
        titleBar.setOnTitleClickListener(this);

        // Shows the clear icon whenever the phone field has text, whatever the focus; unlike the
        // password watcher, it doesn't check hasFocus.
        RxTextView.textChanges(phoneEdit).subscribe(value -> {
            if (!TextUtils.isEmpty(value)) {
                if (deletePhoneIcon.getVisibility() != View.VISIBLE) {
                    showView(deletePhoneIcon);
                }
            } else {
                hideView(deletePhoneIcon);
            }
        });

        RxView.focusChanges(phoneEdit).subscribe(flag -> {
            if (!flag) {
                if (deletePhoneIcon.getVisibility() == View.VISIBLE) {
                    hideView(deletePhoneIcon);
                }
            } else {
                // On gaining focus the icon comes back only if it is INVISIBLE; in any other
                // hidden state it waits for the text watcher.
                if (getTrimmedText(phoneEdit).length() > 0 && deletePhoneIcon.getVisibility() == View.INVISIBLE) {
                    showView(deletePhoneIcon);
                }
            }
        });

        RxView.focusChanges(passwordEdit).subscribe(flag -> {
            if (!flag) {
                if (deletePasswordIcon.getVisibility() == View.VISIBLE) {
                    hideView(deletePasswordIcon);
                }
            } else {
                if (getText2(passwordEdit).length() > 0 && deletePasswordIcon.getVisibility() == View.INVISIBLE) {
                    showView(deletePasswordIcon);
                }
            }
        });

        RxTextView.textChanges(passwordEdit)
                .subscribe(value -> {
                    Logger2.debug(className, "密码文本改变");
                    // When the helper changes the text, setText fires this watcher again, so the
                    // loop repeats until the helper returns the text unchanged; only that final
                    // pass updates the clear icon.
                    String text = StringUtils.removeFirstCjkChar(value.toString());
                    if (!TextUtils.equals(text, value)) {
                        passwordEdit.setText(text);
                        passwordEdit.setSelection(passwordEdit.getText().toString().length());
                    } else {
                        if (passwordEdit.hasFocus()) {
                            if (TextUtils.isEmpty(value)) {
                                if (deletePasswordIcon.getVisibility() == View.VISIBLE) {
                                    hideView(deletePasswordIcon);
                                }
                            } else {
                                if (deletePasswordIcon.getVisibility() != View.VISIBLE) {
                                    showView(deletePasswordIcon);
                                }
                            }
                        }
                    }
                });

        bindClick(deletePhoneIcon, o -> phoneEdit.setText(""));
        bindClick(deletePasswordIcon, o -> passwordEdit.setText(""));
        clickObservable(showPasswordIcon)
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Object o) throws Exception {
                        passwordVisible = !passwordVisible;
                        return Observable.just(passwordVisible);
                    }
                })
                .subscribe(isShow -> {
                    if (isShow) {
                        showPasswordIcon.setImageResource(R.drawable.icon_password);
                        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        // Moving the selection after setInputType keeps the cursor at the end of
                        // the password in both states.
                        passwordEdit.setSelection(passwordEdit.getText().toString().length());//将光标移至文字末尾
                    } else {
                        showPasswordIcon.setImageResource(R.drawable.icon_password_hiddentext);
                        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        passwordEdit.setSelection(passwordEdit.getText().toString().length());//将光标移至文字末尾
                    }
                });

        // Rebinding reads the number typed by the user, while authentication uses the stored
        // original number instead of the masked text shown in the field.
        bindClick(getCodeText, o -> {
            if (TextUtils.equals(fromSource, "AccountSafe")) {
                checkPhoneAndSendCode("");
            } else {
                requestImageCaptcha(originalPhone);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void checkPhoneAndSendCode(String slideToken) {
        // The number is not trimmed here, unlike in submitChangeMobile; only an empty field is
        // rejected, and the slideToken argument is not read.
        String phone = phoneEdit.getText().toString();
        ZZPrivacyTools.trace2("A02_13", phone);
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        requestImageCaptcha(phone);
    }


    /**
     * 请求成功的响应
     */
    @Override
    public void onResponseSuccess(RespInfo info, int reqTag) {
        // Tags match the send calls: 143361 SMS code, 143367 rebind, 143368 code check, and 143377
        // behaviour check.
        switch (reqTag) {
            // 获取验证码
            case 143361:
                showToast("验证码已发送到您的手机");
                // 开启倒计时
                startCountDown();
                break;
            // 换绑手机号
            case 143367:
                Object obj = info.getData();
                // If the data is not a LoginInfoBean, nothing happens and the page stays open
                // without a toast.
                if (obj != null && obj instanceof LoginInfoBean) {
                    LoginInfoBean loginUserInfoBean = (LoginInfoBean) obj;
                    // Keeps the cached id, nickname, label and photo, and replaces only the mobile
                    // number with the one from the response.
                    UserInfoHelper.updateUserInfo(getUserId2(), getNickName2(), getUserLabel2(),
                            getProfilePhotoUrl2(), loginUserInfoBean.getData().getMobile_phone());
                    showToast("换绑成功");
                    // 发送换绑成功事件
                    postEvent(createEvent("", 32769));
                    clearSensitiveInputs();
                    finish();
                }
                break;
            // 校验验证码成功需要输入新密码（设置新密码页面）
            case 143368:
                Intent intent = new Intent(this, SettingPasswrodActivity.class);
                // The trimmed code is handed to the password page, which needs it; the inputs are
                // read before finish.
                intent.putExtra("code", getTrimmedText(codeEdit));
                startActivity(intent);
                clearSensitiveInputs();
                finish();
                break;
            case 143377:
                handleImageCaptchaResult(info);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo info, int reqTag) {
        Logger2.debug(className, "onFailed");
        switch (reqTag) {
            case 143361:
                // Every failing tag does the same thing: it logs the business message and shows it
                // as a toast.
                Logger2.debug(className, "EaseGlobalReqTag.SettingReqTag.REQ_GET_CODE -->" + info.getBusinessMsg());
                showToast(info.getBusinessMsg());
                break;
            case 143367:
                Logger2.debug(className, "EaseGlobalReqTag.SettingReqTag.REQ_CHANGE_MOBILE -->" + info.getBusinessMsg());
                showToast(info.getBusinessMsg());
                break;
            case 143368:
                Logger2.debug(className, "EaseGlobalReqTag.SettingReqTag.REQ_CHECK_SMS_CODE -->" + info.getBusinessMsg());
                showToast(info.getBusinessMsg());
                break;
            case 143377:
                Logger2.debug(className, "EaseGlobalReqTag.SettingReqTag.REQ_GET_IMAGE_CODE -->" + info.getBusinessMsg());
                showToast(info.getBusinessMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int i) {
        Logger2.debug(className, "onError");
        // Merged results are handled the same way as errors, so they only ever produce an error
        // toast.
        onResponseError(respInfo, i);
    }

    @Override
    public void onRequestStart(int i) {

    }

    @Override
    public void onCancelled(int i) {

    }

    @Override
    public void onRequestEnd(int i) {
    }

    /**
     * 开启倒计时
     */
    private void startCountDown() {
        // bindUntilEvent ends the countdown when the activity is destroyed, so the callbacks never
        // touch views after destruction.
        RxCountDown.countDownInt(GlobalConfig.countDownSeconds)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer o) {
                        getCodeText.setEnabled(false);
                        getCodeText.setTextColor(getResources().getColor(R.color.setting_797979_bg_color));
                        // For example, a tick value of 42 disables the button and shows
                        // "重新发送(42s)" in grey.
                        getCodeText.setText("重新发送" + "(" + o + "s)");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // At completion the button gets back its label and red colour and becomes
                        // clickable again.
                        getCodeText.setText(getString(R.string.get_authentication_code_text));
                        getCodeText.setTextColor(getResources().getColor(R.color.setting_FF2600_bg_color));
                        getCodeText.setEnabled(true);
                    }
                });
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType type) {
        switch (type) {
            case RIGHT_TEXT:
                // Two separate ifs, but fromSource holds only one value, so at most one submit
                // runs; an unknown source does nothing.
                if (TextUtils.equals(fromSource, "AccountSafe")) {
                    submitChangeMobile();
                }
                if (TextUtils.equals(fromSource, "Authentication")) {
                    submitVerifyCode();
                }
                break;
            case BACK:
                clearSensitiveInputs();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 校验验证码
     */
    @SuppressLint("CheckResult")
    private void submitVerifyCode() {
        // 验证码
        String codeStr = getTrimmedText(codeEdit);
        // The raw original number is used, not the masked field text; it becomes empty if
        // initFromIntent never set it.
        String phone = originalPhone == null ? "" : originalPhone.trim();
        ZZPrivacyTools.trace2("A02_13", phone);
        if (TextUtils.isEmpty(codeStr)) {
            showToast("验证码不能为空");
            return;
        }
        // 验证密码
        if (passwordLayout.getVisibility() == View.VISIBLE) {
            String passwordStr = getText2(passwordEdit);
            if (TextUtils.isEmpty(passwordStr)) {
                showToast("密码不能为空");
                return;
            }
            // Only a fixed masked string goes to the trace call, never the password.
            ZZPrivacyTools.trace2("D21_04", "****");
        }

        Map<String, String> map = new HashMap<>();
        // Scene "5" for authentication and "6" otherwise, matching the value used when requesting
        // codes.
        map.put("source", TextUtils.equals(fromSource, "Authentication") ? "5" : "6");
        map.put("mobile", phone);
        map.put("code", codeStr);

        if (presenter != null) {
            presenter.checkSmsCode(map, 143368);
        }
    }

    /**
     * 换绑手机号
     */
    @SuppressLint("CheckResult")
    private void submitChangeMobile() {
        // 验证手机号
        String phoneStr = getTrimmedText(phoneEdit);
        ZZPrivacyTools.trace2("A02_13", phoneStr);
        if (TextUtils.isEmpty(phoneStr)) {
            showToast("手机号不能为空");
            return;
        }
        // 验证码
        String codeStr = getTrimmedText(codeEdit);
        if (TextUtils.isEmpty(codeStr)) {
            showToast("验证码不能为空");
            return;
        }
        // 验证密码
        String passwordStr = "";
        if (passwordLayout.getVisibility() == View.VISIBLE) {
            passwordStr = getText2(passwordEdit);
            if (TextUtils.isEmpty(passwordStr)) {
                showToast("密码不能为空");
                return;
            }
        }
        Map<String, String> map = new HashMap<String, String>(4);
        map.put("code", codeStr);
        if (!TextUtils.isEmpty(passwordStr)) {
            ZZPrivacyTools.trace2("D21_04", "****");
        }
        String encryptPhone = AESUtils.encrypt(phoneStr);
        String encryptPwd = AESUtils.encrypt(passwordStr);
        // The "isEncrypt" flag tells which form was sent: both values are encrypted only when both
        // results are non-empty, otherwise both go in plain text with "0". For example, a phone
        // that encrypts but an empty encrypted password sends the plain phone and password.
        if (TextUtils.isEmpty(encryptPhone) || TextUtils.isEmpty(encryptPwd)) {
            map.put("isEncrypt", "0");
            map.put("mobile", phoneStr);
            map.put("password", passwordStr);
        } else {
            map.put("isEncrypt", "1");
            map.put("mobile", encryptPhone);
            map.put("password", encryptPwd);
        }

        if (presenter != null) {
            presenter.bindPhoneNumber(map, 143367);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with result 1 goes on to the SMS request; result 2 shows a failure
        // toast, and any other result is ignored.
        if (requestCode == 3) {
            if (resultCode == 1) {
                if (data == null) {
                    Logger2.error(className, "data == null from SlideCaptchaAbility");
                    return;
                }
                // The session id and success token from the behaviour check are forwarded as the
                // captcha credentials for the SMS request.
                requestSmsCode(
                        data.getStringExtra("extra_session_id"),
                        data.getStringExtra("extra_success_token"));
            } else if (resultCode == 2) {
                showToast("图形验证码验证失败，请稍后重试！");
            }
        }
    }

    /**
     * 使用 图形验证码 获取短信验证码
     *
     * @param id    图形验证码 会话 id
     * @param token 图形验证码 令牌
     */
    private void requestSmsCode(String id, String token) {
        if (presenter != null) {
            String scene = TextUtils.equals(fromSource, "Authentication") ? "5" : "6";
            // Sends to pendingPhone, the number saved by the last requestImageCaptcha, not
            // whatever is in the field now.
            presenter.sendVerifyCode(pendingPhone, bindStatus, scene, id, token, 143361);
        }
    }

    /**
     * 获取行为验证码（图形验证码）
     *
     * @param phone 手机号码
     */
    private void requestImageCaptcha(String phone) {
        // Saved before the request so the later SMS request, which comes back through
        // onActivityResult, targets the same number.
        pendingPhone = phone;
        if (presenter != null) {
            // 安全验证 为5  手机换绑为6
            String scene = TextUtils.equals(fromSource, "Authentication") ? "5" : "6";
            // Result arrives as tag 143377 and is handled in handleImageCaptchaResult.
            presenter.submitPhoneCode(phone, "4", scene, 143377);
        }
    }

    /**
     * 解析行为验证码结果并做出响应
     *
     * @param info 服务器返回信息
     */
    private void handleImageCaptchaResult(RespInfo info) {
        SmsCodeZljgoBean imageBean = parseResponseData(info);
        // An empty or missing payload means no behaviour check is needed, so it acts as if the SMS
        // was already sent and starts the countdown right away.
        if (imageBean == null || TextUtils.isEmpty(imageBean.getRespData())) {
            startCountDown();
            showToast("验证码已发送到您的手机");
        } else {
            // 跳转行为验证
            String schemeUrl = imageBean.getRespData();
            if (!TextUtils.isEmpty(schemeUrl)) {
                // The returned string is opened as an in-app page URL; its outcome returns through
                // onActivityResult.
                ActivityUrlInterceptUtils.interceptActivityUrl(schemeUrl, this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown, so keyboards are hidden even when the page closes
        // without going through the title bar.
        clearSensitiveInputs();
    }

    /**
     * 收起本页面各输入框的软键盘
     */
    private void clearSensitiveInputs() {
        // Only hides the soft keyboard for each field; the typed text is not cleared.
        AppConfigUtils.hideKeyboardFromEditText(phoneEdit, context);
        AppConfigUtils.hideKeyboardFromEditText(codeEdit, context);
        AppConfigUtils.hideKeyboardFromEditText(passwordEdit, context);
    }
}
