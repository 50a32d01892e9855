/*
 * Drives a screen where the user types a new password twice and submits it. initData2 looks up the
 * views, and initRequest then attaches Rx subscriptions to them, so it relies on those lookups
 * having run first. Each field gets a clear button, input filtering and a show/hide toggle. The
 * title bar's right text runs submitPassword, which checks both entries, builds a parameter map
 * and passes it to the presenter created in initListener under request tag 143364. Results come
 * back through the view callbacks. The screenshot and screen-record listeners share one flag, so
 * the user sees at most one warning dialog.
 */
package com.ralbenor.hdphone.mvp.view.setting;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.mvp.contract.setting.SettingPasswodContract;
import com.ralbenor.hdphone.mvp.presenter.setting.SettingPasswordPresenterImpl;
import com.ralbenor.platformsdk.helper.ScreenRecordHelper;
import com.ralbenor.platformsdk.helper.ScreenShotHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.welbelix.zljencrypt.AESUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * @Note: 添加修改密码
 */
public class SettingPasswrodActivity extends BaseMvpActivity<SettingPasswodContract.ISettingPasswodPresenter> implements SettingPasswodContract.ISettingPasswodView, TitleBar.OnTitleClickListener {
    private TitleBar titleBar;
    private EditText passwordEdit;
    private ImageView deletePasswordView;
    private ImageView showPasswordView;
    private EditText passwordAgainEdit;
    private ImageView deletePasswordAgainView;
    private ImageView showPasswordAgainView;
    /**
     * Visibility state for the first field; the toggle flips it, and the subscriber reads the new
     * value to pick the icon and input type.
     */
    private boolean passwordVisible = false;
    private boolean passwordAgainVisible = false;

    /**
     * Taken from the launching intent's "code" extra. It is null when the extra is absent, and
     * submitPassword treats null the same as empty.
     */
    private String code;

    private ScreenShotHelper screenShotHelper;
    private ScreenRecordHelper screenRecordHelper;
    /**
     * Shared by both capture listeners. After either one sets it, later captures show no further
     * dialog until onDestroy resets it.
     */
    private boolean hasCaptureStarted = false;

    @Override
    public int getLayoutId() {
        return R.layout.setting_activity_setting_passwrod;
    }

    @Override
    public void initData2() {
        titleBar= findView(R.id.titlebar);
        passwordEdit = findView(R.id.et_password);
        deletePasswordView = findView(R.id.iv_delete_password);
        showPasswordView = findView(R.id.iv_show_password);
        passwordAgainEdit = findView(R.id.et_password_again);
        deletePasswordAgainView = findView(R.id.iv_delete_password_again);
        showPasswordAgainView = findView(R.id.iv_show_password_again);
    }

    @Override
    public void initRequest() {
        // Read before any submit can happen, so submitPassword always sees the intent's value.
        code = getIntent().getStringExtra("code");
        titleBar.setOnTitleClickListener(this);

        bindDeleteButton(passwordEdit, deletePasswordView);
        watchPasswordText(passwordEdit, deletePasswordView);
        bindClearAction(passwordEdit, deletePasswordView);
        // Each click flips passwordVisible inside flatMap and emits the new value. The subscriber
        // then switches the field between the visible-password and password input types.
        clickObservable(showPasswordView)
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Object o) throws Exception {
                        passwordVisible = !passwordVisible;
                        return Observable.just(passwordVisible);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean visible) throws Exception {
                        if (visible) {
                            showPasswordView.setImageResource(R.drawable.icon_password);
                            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            // Puts the cursor back at the end of the text after the input type
                            // changes.
                            passwordEdit.setSelection(passwordEdit.getText().toString().length());
                        } else {
                            showPasswordView.setImageResource(R.drawable.icon_password_hiddentext);
                            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            passwordEdit.setSelection(passwordEdit.getText().toString().length());
                        }
                    }
                });

        bindDeleteButton(passwordAgainEdit, deletePasswordAgainView);
        watchPasswordText(passwordAgainEdit, deletePasswordAgainView);
        bindClearAction(passwordAgainEdit, deletePasswordAgainView);
        // Works the same as the first toggle, but with its own flag, so the two fields show or
        // hide independently.
        clickObservable(showPasswordAgainView)
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Object o) throws Exception {
                        passwordAgainVisible = !passwordAgainVisible;
                        return Observable.just(passwordAgainVisible);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean visible) throws Exception {
                        if (visible) {
                            showPasswordAgainView.setImageResource(R.drawable.icon_password);
                            passwordAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            passwordAgainEdit.setSelection(passwordAgainEdit.getText().toString().length());
                        } else {
                            showPasswordAgainView.setImageResource(R.drawable.icon_password_hiddentext);
                            passwordAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            passwordAgainEdit.setSelection(passwordAgainEdit.getText().toString().length());
                        }
                    }
                });

        // The listeners are registered last, after all input wiring; onDestroy stops them.
        registerCaptureListeners();
    }

    @Override
    public void initListener() {
        presenter = new SettingPasswordPresenterImpl(this);
    }

    @Override
    public void initView2() {
        StatusBarUtils.initStatusBar(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard for both fields before the capture helpers are stopped and dropped.
        releaseInputListeners();
        // Reset so the one-dialog guard in the capture listeners starts fresh.
        hasCaptureStarted = false;

        if (screenShotHelper != null) {
            screenShotHelper.stopListening();
            screenShotHelper = null;
        }

        if (screenRecordHelper != null) {
            screenRecordHelper.stopListen();
            screenRecordHelper = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears both entries whenever the screen pauses. textChanges then emits the empty text,
        // which hides a focused field's delete button.
        passwordEdit.setText("");
        passwordAgainEdit.setText("");
    }

    @Override
    public void onRequestStart(int requestTag) {

    }

    @Override
    public void onRequestEnd(int requestTag) {

    }

    @Override
    public void onCancelled(int requestTag) {

    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestTag) {
        Logger2.d(className, "onError");
        // Sends the response into the error path, so the same tag check and error toast apply.
        onResponseError(info, requestTag);
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestTag) {
        // Only request tag 143364 is handled; responses with any other tag are ignored here.
        if (requestTag == 143364) {
            showToast("密码设置成功");
            // Posts an event with an empty payload and code 32769 before the screen closes.
            postEvent(createEvent("", 32769));
            releaseInputListeners();
            finish();
        }
    }

    @Override
    public void onResponseError(RespInfo info, int requestTag) {
        Logger2.d(className, "onFailed");
        if (requestTag == 143364) {
            Logger2.d(className, "EaseGlobalReqTag.SettingReqTag.REQ_SET_PASSWORD -->" + info.toString());
            // Shows the server's error, using the default HTTP error string as the fallback tip.
            showResponseErrorToast(info, this.getString(R.string.http_raw_error_default_tips));
        }
    }

    /**
     * Hides the soft keyboard for both password fields; it is called before every finish() and
     * again in onDestroy.
     */
    private void releaseInputListeners() {
        AppConfigUtils.hideKeyboardFromEditText(passwordAgainEdit, this);
        AppConfigUtils.hideKeyboardFromEditText(passwordEdit, this);
    }

    /**
     * Shows or hides the clear button as focus changes. On losing focus, a visible button is
     * hidden. On gaining focus, it is shown only if the field has text and the button is exactly
     * INVISIBLE, so a GONE button stays hidden.
     */
    private void bindDeleteButton(final EditText editText, final ImageView deleteButton) {
        RxView.focusChanges(editText).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean visible) throws Exception {
                if (!visible) {
                    if (deleteButton.getVisibility() == View.VISIBLE) {
                        hideView(deleteButton);
                    }
                } else {
                    if (getText2(editText).length() > 0 && deleteButton.getVisibility() == View.INVISIBLE) {
                        showView(deleteButton);
                    }
                }
            }
        });
    }

    /**
     * Filters every text change through StringUtils.filterInput. If the filter changed anything,
     * the field is rewritten and the cursor moved to the end. That rewrite fires another change
     * whose text already matches, so it falls through to the delete-button branch. The button is
     * updated only while the field has focus.
     */
    private void watchPasswordText(final EditText editText, final ImageView deleteButton) {
        RxTextView.textChanges(editText).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                Logger2.d(className, "密码文本改变");
                String confirmedText = StringUtils.filterInput(charSequence.toString());
                if (!TextUtils.equals(confirmedText, charSequence)) {
                    editText.setText(confirmedText);
                    editText.setSelection(editText.getText().toString().length());
                } else if (editText.hasFocus()) {
                    if (TextUtils.isEmpty(charSequence)) {
                        if (deleteButton.getVisibility() == View.VISIBLE) {
                            hideView(deleteButton);
                        }
                    } else {
                        if (deleteButton.getVisibility() != View.VISIBLE) {
                            showView(deleteButton);
                        }
                    }
                }
            }
        });
    }

    /**
     * Clearing the text here also triggers watchPasswordText, which then hides the button while
     * the field is focused.
     */
    private void bindClearAction(final EditText editText, final ImageView deleteButton) {
        bindClick(deleteButton, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                editText.setText("");
            }
        });
    }

    /**
     * Checks both fields in a fixed order and stops at the first failure with a toast: empty first
     * entry, first entry shorter than 8, empty second entry, second entry shorter than 8, then a
     * mismatch. For example, "abc12345" against "abc1234" passes the first two checks and stops at
     * the length check on the second entry.
     */
    private void submitPassword() {
        String password = getText2(passwordEdit);
        String passwordAgain = getText2(passwordAgainEdit);

        if (TextUtils.isEmpty(password)) {
            showToast("新密码不能为空");
            return;
        }
        if (password.length() < 8) {
            showToast("新密码为8~18位字母和数字的组合");
            return;
        }
        if (TextUtils.isEmpty(passwordAgain)) {
            showToast("再次输入的密码不能为空");
            return;
        }
        if (passwordAgain.length() < 8) {
            showToast("再次输入的密码为8~18位字母和数字的组合");
            return;
        }
        if (!TextUtils.equals(password, passwordAgain)) {
            showToast("两次输入的密码不一致");
            return;
        }
        Map<String, String> params = new HashMap<>(5);
        // Without a code, type is "3" and no "code" key is sent. With code "X", the map gets type
        // "1" and code "X".
        params.put("type", TextUtils.isEmpty(code) ? "3" : "1");
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }

        // Each password goes through StringUtils.preprocess before AES encryption. Both results
        // must be non-empty for the encrypted branch below to run.
        String encryptNew = AESUtils.encrypt(StringUtils.preprocess(password));
        String encryptRe = AESUtils.encrypt(StringUtils.preprocess(passwordAgain));
        if (TextUtils.isEmpty(encryptNew) || TextUtils.isEmpty(encryptRe)) {
            params.put("isEncrypt", "0");
            params.put("newPassword", password);
            params.put("rePassword", passwordAgain);
        } else {
            params.put("isEncrypt", "1");
            params.put("newPassword", encryptNew);
            params.put("rePassword", encryptRe);
        }


        // The request is sent only when a presenter exists; initListener is where it is created.
        if (presenter != null) {
            presenter.verifyPassword(params, 143364);
        }
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        // BACK hides the keyboard and closes the screen, and RIGHT_TEXT submits. Any other click
        // type does nothing.
        switch (clickType) {
            case BACK:
                releaseInputListeners();
                finish();
                break;

            case RIGHT_TEXT:
                submitPassword();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passes the event to the gesture instrumentation first and then dispatches it as usual,
        // so touch handling is unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    private void registerCaptureListeners() {
        // 防截屏
        screenShotHelper = ScreenShotHelper.getInstance();
        // The screenshot helper is started with the application context, while the recorder below
        // gets the activity itself.
        screenShotHelper.startListening(ApplicationContext.getInstance(), new ScreenShotHelper.OnScreenShotListener() {
            @Override
            public void onScreenShotPath(String s) {
                // Only the first capture seen by either listener shows a dialog; confirming exit
                // from that dialog calls onExitConfirmed, which finishes the screen.
                if (!hasCaptureStarted) {
                    hasCaptureStarted = true;
                    screenShotHelper.showExitConfirmDialog(context);
                }
            }

            @Override
            public void onScreenShot() {

            }

            @Override
            public void onExitConfirmed() {
                finish();
            }
        });

        // 防录屏
        screenRecordHelper = ScreenRecordHelper.Companion.getInstance();
        screenRecordHelper.startListen(this, new ScreenRecordHelper.OnScreenRecordListener() {
            @Override
            public void onScreenCaptured(@Nullable String path) {
                // Checks the same shared flag as the screenshot listener, so a capture caught by
                // either listener shows only one dialog.
                if (!hasCaptureStarted) {
                    hasCaptureStarted = true;
                    screenRecordHelper.showWarnDialog(context);
                }
            }

            @Override
            public void onScreenRecordStart() {
                Logger2.d(className, "需要请求权限");
            }

            @Override
            public void onScreenRecordStop() {
                Logger2.d(className, "录屏已停止");
            }

            @Override
            public void onExitConfirmed() {
                finish();
            }
        });
    }
}
