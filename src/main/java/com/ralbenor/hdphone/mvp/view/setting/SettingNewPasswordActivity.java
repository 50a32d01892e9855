/*
 * Lets the user change their password on a screen with three masked fields: the old password, the
 * new one, and the new one again. Each field has two icons. One clears the field and appears only
 * while the field has focus and holds text. The other switches the field between masked and
 * visible input. The title bar's right text checks the input, builds the request parameters and
 * passes them to the presenter. The response callbacks match that request by its id. Screenshot
 * and screen-recording helpers watch the screen while the activity lives, and the first capture
 * from either one shows a single warning dialog.
 */
package com.ralbenor.hdphone.mvp.view.setting;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.mvp.contract.setting.SettingNewPasswordContract;
import com.ralbenor.hdphone.mvp.presenter.setting.SettingNewPasswordPresenterImpl;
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
import com.welbelix.zljencrypt.AESUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class SettingNewPasswordActivity extends BaseMvpActivity<SettingNewPasswordContract.ISettingNewPasswordPresenter> implements
        SettingNewPasswordContract.ISettingNewPasswordView, TitleBar.OnTitleClickListener {
    /**
     * Every view field is set in initData2, so setupListeners needs initData2 to have run first.
     */
    private TitleBar titleBar;

    private EditText oldPasswordInput;
    private ImageView deleteOldPasswordIcon;
    private ImageView showOldPasswordIcon;

    private EditText newPasswordInput;
    private ImageView deleteNewPasswordIcon;
    private ImageView showNewPasswordIcon;

    private EditText newPasswordAgainInput;
    private ImageView deleteNewPasswordAgainIcon;
    private ImageView showNewPasswordAgainIcon;

    /**
     * False means the matching field is masked. Each flag is flipped by one click of its eye icon
     * and decides the icon image and input type that are applied next.
     */
    private boolean oldPasswordVisible = false;
    private boolean newPasswordVisible = false;
    private boolean newPasswordAgainVisible = false;

    // 下面用于截屏、录屏逻辑

    private boolean screenCaptureNotified = false;
    /**
     * Both helpers are kept so that onDestroy can stop them. Each is nulled there so that a second
     * stop is skipped.
     */
    private ScreenShotHelper screenShotHelper;
    private ScreenRecordHelper screenRecordHelper;

    @Override
    public void initData2() {
        titleBar = (TitleBar) findView(R.id.titlebar);

        oldPasswordInput = (EditText) findView(R.id.et_old_password);
        deleteOldPasswordIcon = (ImageView) findView(R.id.iv_delete_old_password);
        showOldPasswordIcon = (ImageView) findView(R.id.iv_show_old_password);

        newPasswordInput = (EditText) findView(R.id.et_new_password);
        deleteNewPasswordIcon = (ImageView) findView(R.id.iv_delete_new_password);
        showNewPasswordIcon = (ImageView) findView(R.id.iv_show_new_password);

        newPasswordAgainInput = (EditText) findView(R.id.et_new_password_again);
        deleteNewPasswordAgainIcon = (ImageView) findView(R.id.iv_delete_new_password_again);
        showNewPasswordAgainIcon = (ImageView) findView(R.id.iv_show_new_password_again);
    }

    @Override
    public void initListener() {
        // The presenter receives this activity as its view. submitPasswordChange sends nothing
        // while the presenter is still null.
        presenter = new SettingNewPasswordPresenterImpl(this);
    }

    @Override
    public void initRequest() {
        // The subscriptions are made here rather than in initData2, which only looks up views.
        setupListeners();
    }

    private void setupListeners() {

        titleBar.setOnTitleClickListener(this);

        // 原密码输入框：监听获取焦点与输入变化，控制删除按钮
        bindFocusVisibility(oldPasswordInput, deleteOldPasswordIcon);
        bindTextWatcher(oldPasswordInput, deleteOldPasswordIcon);
        bindClearClick(oldPasswordInput, deleteOldPasswordIcon);
        // For each click, the flatMap flips the flag and emits its new value. The subscriber then
        // applies that state, so the first click unmasks the field and the second masks it again.
        clickObservable(showOldPasswordIcon)
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Object o) throws Exception {
                        oldPasswordVisible = !oldPasswordVisible;
                        return Observable.just(oldPasswordVisible);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        if (b) {
                            showOldPasswordIcon.setImageResource(R.drawable.icon_password);
                            oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            // Changing the input type can move the cursor, so it is put back after
                            // the last character in both branches.
                            oldPasswordInput.setSelection(oldPasswordInput.getText().toString().length());
                        } else {
                            showOldPasswordIcon.setImageResource(R.drawable.icon_password_hiddentext);
                            oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            oldPasswordInput.setSelection(oldPasswordInput.getText().toString().length());
                        }
                    }
                });

        // 新密码输入框：监听获取焦点与输入变化，控制删除按钮
        bindFocusVisibility(newPasswordInput, deleteNewPasswordIcon);
        bindTextWatcher(newPasswordInput, deleteNewPasswordIcon);
        bindClearClick(newPasswordInput, deleteNewPasswordIcon);
        // Same toggle as the old password field, driven by newPasswordVisible.
        clickObservable(showNewPasswordIcon)
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Object o) throws Exception {
                        newPasswordVisible = !newPasswordVisible;
                        return Observable.just(newPasswordVisible);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        if (b) {
                            showNewPasswordIcon.setImageResource(R.drawable.icon_password);
                            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            newPasswordInput.setSelection(newPasswordInput.getText().toString().length());

                        } else {
                            showNewPasswordIcon.setImageResource(R.drawable.icon_password_hiddentext);
                            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            newPasswordInput.setSelection(newPasswordInput.getText().toString().length());

                        }
                    }
                });

        // 重新输入新密码输入框：监听获取焦点与输入变化，控制删除按钮
        bindFocusVisibility(newPasswordAgainInput, deleteNewPasswordAgainIcon);
        bindTextWatcher(newPasswordAgainInput, deleteNewPasswordAgainIcon);
        bindClearClick(newPasswordAgainInput, deleteNewPasswordAgainIcon);
        // Same toggle again, driven by newPasswordAgainVisible.
        clickObservable(showNewPasswordAgainIcon)
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Object o) throws Exception {
                        newPasswordAgainVisible = !newPasswordAgainVisible;
                        return Observable.just(newPasswordAgainVisible);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        if (b) {
                            showNewPasswordAgainIcon.setImageResource(R.drawable.icon_password);
                            newPasswordAgainInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            newPasswordAgainInput.setSelection(newPasswordAgainInput.getText().toString().length());
                        } else {
                            showNewPasswordAgainIcon.setImageResource(R.drawable.icon_password_hiddentext);
                            newPasswordAgainInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            newPasswordAgainInput.setSelection(newPasswordAgainInput.getText().toString().length());
                        }
                    }
                });

        // Capture listening starts only after all input bindings are made and stays active until
        // onDestroy.
        registerCaptureListeners();
    }

    /**
     * Hides the soft keyboard for all three fields. It is called before leaving the screen on back
     * and on success, and again in onDestroy.
     */
    private void releaseInputs() {
        AppConfigUtils.hideKeyboardFromEditText(oldPasswordInput, context);
        AppConfigUtils.hideKeyboardFromEditText(newPasswordInput, context);
        AppConfigUtils.hideKeyboardFromEditText(newPasswordAgainInput, context);
    }

    /**
     * When the field loses focus, a visible delete icon is hidden. When it gains focus, the icon
     * is shown only if the field has text and the icon is exactly INVISIBLE, so an icon in any
     * other state is left as it is.
     */
    private void bindFocusVisibility(EditText et, ImageView iv) {
        RxView.focusChanges(et).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean b) throws Exception {
                if (!b) {
                    if (iv.getVisibility() == View.VISIBLE) {
                        hideView(iv);
                    }
                } else {
                    if (getText2(et).length() > 0 && iv.getVisibility() == View.INVISIBLE) {
                        showView(iv);
                    }
                }
            }
        });
    }


    /**
     * RxTextView.textChanges emits the current text when subscribed and then again on every edit.
     */
    private void bindTextWatcher(EditText et, ImageView iv) {
        RxTextView.textChanges(et).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence s) throws Exception {
                Logger2.log(className, "密码文本改变");
                // If the helper returns a different string, the field is rewritten and the cursor
                // moved to the end. That rewrite emits again, and on that pass the strings match,
                // so the icon logic runs on the corrected text.
                String s1 = StringUtils.removeFirstCjkChar(s.toString());
                if (!TextUtils.equals(s1, s)) {
                    et.setText(s1);
                    et.setSelection(et.getText().toString().length());
                } else {
                    // Icons change only for the focused field, so text set from code, such as the
                    // clearing in onPause, does not show the delete icon of a field the user is
                    // not in.
                    if (et.hasFocus()) {
                        if (TextUtils.isEmpty(s)) {
                            if (iv.getVisibility() == View.VISIBLE) {
                                hideView(iv);
                            }
                        } else if (iv.getVisibility() != View.VISIBLE) {
                            showView(iv);
                        }
                    }
                }
            }
        });
    }


    /**
     * Clearing the text goes through the text watcher, which then hides the delete icon while the
     * field has focus.
     */
    private void bindClearClick(EditText et, ImageView iv) {
        bindClick(iv, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                et.setText("");
            }
        });
    }

    /**
     * screenCaptureNotified is shared by both listeners. Whichever fires first sets it and shows
     * its dialog, and later captures from either source show nothing until onDestroy resets the
     * flag.
     */
    private void registerCaptureListeners() {
        screenShotHelper = ScreenShotHelper.getInstance();
        // Listening uses the application context, while the dialog is shown with the activity's
        // context.
        ScreenShotHelper.getInstance().startListening(ApplicationContext.getInstance(), new ScreenShotHelper.OnScreenShotListener() {
            @Override
            public void onScreenShot() {
            }

            @Override
            public void onScreenShotPath(String path) {
                if (!screenCaptureNotified) {
                    screenCaptureNotified = true;
                    // The dialog is shown only once per activity lifetime. Confirming it calls
                    // onExitConfirmed, which closes this screen.
                    screenShotHelper.showExitConfirmDialog(context);
                }
            }

            @Override
            public void onExitConfirmed() {
                finish();
            }
        });

        // 录屏监听
        screenRecordHelper = ScreenRecordHelper.Companion.getInstance();
        // The recording helper receives the activity itself, whereas the screenshot helper
        // receives the application context.
        screenRecordHelper.startListen(this, new ScreenRecordHelper.OnScreenRecordListener() {
            @Override
            public void onScreenCaptured(@Nullable String path) {
                if (!screenCaptureNotified) {
                    screenCaptureNotified = true;
                    screenRecordHelper.showWarnDialog(context);
                }
            }

            @Override
            public void onScreenRecordStart() {
                // Only logged; no permission is requested here.
                Logger2.log(className, "需要请求权限");
            }

            @Override
            public void onScreenRecordStop() {
                Logger2.log(className, "录屏已停止");
            }

            @Override
            public void onExitConfirmed() {
                finish();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. The order is: old
     * password empty, new password empty, new password shorter than 8, repeat empty, repeat
     * shorter than 8, repeat different from new. For example, "abc1234" fails at the length check
     * with 7 characters, while "abc12345" with 8 goes on to the match check.
     */
    private void submitPasswordChange() {
        String oldPassword = getText2(oldPasswordInput);
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("原密码不能为空");
            return;
        }
        String newPassword = getText2(newPasswordInput);
        if (TextUtils.isEmpty(newPassword)) {
            showToast("新密码不能为空");
            return;
        }
        // Only the lower bound is checked here. Any length of 8 or more passes.
        if (newPassword.length() < 8) {
            showToast("新密码为8~18位字母和数字的组合");
            return;
        }
        String newPasswordAgain = getText2(newPasswordAgainInput);
        if (TextUtils.isEmpty(newPasswordAgain)) {
            showToast("再次输入的密码不能为空");
            return;
        }
        if (newPasswordAgain.length() < 8) {
            showToast("再次输入的密码为8~18位字母和数字的组合");
            return;
        }

        // Both strings already passed the same length check, so this compares the exact text.
        if (!TextUtils.equals(newPasswordAgain, newPassword)) {
            showToast("新密码输入不一致");
            return;
        }
        if (presenter != null) {
            // "isEncrypt" tells the server which form the three password values are in.
            Map<String, String> params = new HashMap<>(5);
            params.put("type", "2");
            // Each value is encrypted on its own. The encrypted form is used only when all three
            // results are non-empty.
            String encryptOldPassword = AESUtils.encrypt(StringUtils.nullToEmptyString(oldPassword));
            String encryptNewPassword = AESUtils.encrypt(StringUtils.nullToEmptyString(newPassword));
            String encryptNewPasswordAgain = AESUtils.encrypt(StringUtils.nullToEmptyString(newPasswordAgain));
            if (TextUtils.isEmpty(encryptOldPassword) || TextUtils.isEmpty(encryptNewPassword) || TextUtils.isEmpty(encryptNewPasswordAgain)) {
                params.put("isEncrypt", "0");
                params.put("oldPassword", oldPassword);
                params.put("newPassword", newPassword);
                params.put("rePassword", newPasswordAgain);
            } else {
                params.put("isEncrypt", "1");
                params.put("oldPassword", encryptOldPassword);
                params.put("newPassword", encryptNewPassword);
                params.put("rePassword", encryptNewPasswordAgain);
            }
            // The same request id is compared in the response callbacks below, and only results
            // for this id are acted on.
            presenter.updatePassword(params, 143365);
        }
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType type) {
        // Click types other than BACK and RIGHT_TEXT are ignored.
        switch (type) {
            case BACK:
                // The keyboard is hidden before finish so it does not stay open over the next
                // screen.
                releaseInputs();
                finish();
                break;
            case RIGHT_TEXT:
                submitPasswordChange();
                break;
        }
    }

    /**
     * Stops both capture helpers and resets the shared flag. The keyboard is hidden here as well,
     * to cover exits other than the back button.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseInputs();
        screenCaptureNotified = false;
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
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestEnd(int requestId) {

    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        // On success, the activity shows a toast, hides the keyboard and closes. Responses with
        // any other id are ignored.
        if (requestId == 143365) {
            showToast("新密码设置成功");

            releaseInputs();

            finish();
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        if (requestId == 143365) {
            // Shows the response's error, using the given text as its fallback message.
            showResponseErrorToast(respInfo, "设置新密码错误");
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        // For this request id, a merged success is handled by showing the HTTP error for its
        // response.
        if (requestId == 143365) {
            showHttpError(respInfo);
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }

    /**
     * All three fields are cleared whenever the screen loses the foreground, so the user must type
     * everything again after returning.
     */
    @Override
    public void onPause() {
        super.onPause();
        newPasswordInput.setText("");
        oldPasswordInput.setText("");
        newPasswordAgainInput.setText("");
    }

    @Override
    public void initView2() {
        // Only the status bar color is set here. The views are looked up in initData2.
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every view id looked up in initData2.
        return R.layout.setting_activity_setting_new_password;
    }
}
