/*
 * Shows a flash-sale reminder dialog whose title and body come from the first two entries of the
 * data list, and either collects a phone number or serves as a plain notice. initData() picks the
 * mode from the body text. A non-empty body without the phrase "活动开始前5分钟" hides the phone row and
 * turns the go button into a single "好哒" acknowledgement; any other body keeps the input. In input
 * mode the go button validates the number, saves it in preferences under "SeckillRemindDialog" and
 * reports it through OnDialogClickListener. findViews() must run before initData(), because
 * initData() uses every bound view, and the listener has to be set before the user taps go.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.PreferenceUtil;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

/**
 * 秒杀提醒弹框
 */
public class SeckillRemindDialog extends BaseDialog<List<String>> {
    /**
     * Robust patch hook: wherever a PatchProxy guard reports isSupported, the method returns the
     * proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private TextView contentView;
    private EditText phoneEdit;
    private ImageView deleteMobileIcon;
    private TextView goButton;
    private TextView cancelButton;
    private View line2View;
    /**
     * Null until setOnDialogClickListener() is called; in input mode the go button validates,
     * saves and dismisses only when this is non-null.
     */
    private OnDialogClickListener dialogClickListener;

    public SeckillRemindDialog(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * Like the other size, position, color and animation getters, this returns the BaseDialog
     * default unless the patch guard supplies a value.
     */
    @Override
    public int getOffsetY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17675, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultOffsetY();
    }

    @Override
    public int getDialogWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17672, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultWidth();
    }

    @Override
    public int getGravity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17670, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultGravity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_dialog_seckill_remind;
    }

    @Override
    public int getDialogHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17676, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultHeight();
    }

    @Override
    public int getBackgroundColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17674, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultBackgroundColor();
    }

    /**
     * Binds the layout views into fields; initData() and the click handlers dereference all of
     * them, so this has to run first.
     */
    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17665, new Class[0], void.class).isSupported) {
            return;
        }
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        phoneEdit = findViewById(R.id.et_phone);
        deleteMobileIcon = findViewById(R.id.iv_delete_mobile);
        goButton = findViewById(R.id.tv_go);
        cancelButton = findViewById(R.id.tv_cancel);
        line2View = findViewById(R.id.view_line2);
    }

    /**
     * Expects at least two entries in data, index 0 the title and index 1 the body; a shorter list
     * fails at data.get.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17666, new Class[0], void.class).isSupported) {
            return;
        }
        titleView.setText(data.get(0));
        contentView.setText(data.get(1));
        // A stored value of exactly "1" is swapped for the logged-in user's mobile number from
        // UserInfoHelper; any other stored value, such as a number saved by the go button, is
        // shown as is.
        String phone = PreferenceUtil.getString(mContext, "SeckillRemindDialog");
        if (TextUtils.equals(phone, "1")) {
            phone = UserInfoHelper.getMobilePhone();
        }
        phoneEdit.setText(phone);
        // Puts the cursor after the prefilled text, for example at index 11 for an 11-character
        // number.
        phoneEdit.setSelection(phone.length());
        // The watcher is attached after the prefill, so the prefilled text does not set the delete
        // icon; the icon starts with its layout visibility until the user edits the field.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 17679, new Class[]{Editable.class}, void.class).isSupported) {
                    return;
                }
                deleteMobileIcon.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Clearing the field runs the watcher above, which hides this icon because the length
        // drops to 0.
        deleteMobileIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Every return path calls onClickEventExit, so each onClickEventEnter stays
                // paired.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17680, new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                phoneEdit.setText("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17681, new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Hides the keyboard for phoneEdit and then closes; no preference is written and
                // no listener is called on cancel.
                hideSoftInput(phoneEdit);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        goButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17682, new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Notice mode uses the same test as the end of initData(), so the "好哒" button just
                // closes the dialog without reading the phone field.
                if (!TextUtils.isEmpty(data.get(1)) && !data.get(1).contains("活动开始前5分钟")) {
                    dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // In reminder mode without a listener registered, the go button does nothing, not
                // even dismiss, and no validation runs.
                if (dialogClickListener != null) {
                    // Checks run in order and stop at the first failure, showing a toast and
                    // leaving the dialog open: empty, then length other than 11, then a first
                    // character other than "1". For example "12345" fails only the length check,
                    // and an 11-character value starting with "2" fails only the last check.
                    // Characters after the first are not checked.
                    String phone = phoneEdit.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        Toast2Utils toast2Utils = new Toast2Utils(mContext, R.layout.toast2_layout, "请输入手机号码");
                        toast2Utils.show();
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (phone.length() != 11) {
                        Toast2Utils toast2Utils = new Toast2Utils(mContext, R.layout.toast2_layout, "请输入11位手机号码");
                        toast2Utils.show();
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (!phone.startsWith("1")) {
                        Toast2Utils toast2Utils = new Toast2Utils(mContext, R.layout.toast2_layout, "请输入以1开头的手机号码");
                        toast2Utils.show();
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    hideSoftInput(phoneEdit);
                    // The accepted number is saved under the same key read in initData(), so it
                    // prefills the field next time.
                    PreferenceUtil.putStringCommit(mContext, "SeckillRemindDialog", phone);
                    AppConfigUtils.hideKeyboardFromEditText(phoneEdit, mContext);
                    // The callback needs the marker phrase in the body; with an empty body the
                    // number is still saved and the dialog closed, but onPhoneConfirmed is not
                    // called.
                    if (!TextUtils.isEmpty(data.get(1)) && data.get(1).contains("活动开始前5分钟")) {
                        dialogClickListener.onPhoneConfirmed(phone);
                    }
                    dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Notice layout: hides the input, cancel button, delete icon and divider so that only the
        // go button remains, relabelled "好哒".
        if (!TextUtils.isEmpty(data.get(1)) && !data.get(1).contains("活动开始前5分钟")) {
            phoneEdit.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            deleteMobileIcon.setVisibility(View.GONE);
            line2View.setVisibility(View.GONE);
            goButton.setText("好哒");
        }
    }

    /**
     * Returning true lets shouldHideKeyboard() report outside touches, so onTouchEvent() can hide
     * the keyboard.
     */
    @Override
    public boolean shouldHideKeyboardOnTouchOutside() {
        return true;
    }

    public interface OnDialogClickListener {
        void onPhoneConfirmed(String phone);
    }

    /**
     * Replaces any earlier listener; passing null turns the go button back into a no-op in input
     * mode.
     */
    public void setOnDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }


    /**
     * True only for an ACTION_DOWN outside the window bounds while the decor view exists and
     * shouldHideKeyboardOnTouchOutside() is true.
     */
    public boolean shouldHideKeyboard(Context context, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, event}, this, changeQuickRedirect, false, 17668, new Class[]{Context.class, MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (shouldHideKeyboardOnTouchOutside() && event.getAction() == MotionEvent.ACTION_DOWN) {
            final Window window = getWindow();
            if (window != null && isOutsideWindow(context, event)) {
                // peekDecorView() returns null until the decor view exists and does not create it,
                // so no keyboard hide is requested before the window is set up.
                if (window.peekDecorView() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断点击事件是否发生在window之外
     */
    private boolean isOutsideWindow(Context context, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, event}, this, changeQuickRedirect, false, 17669, new Class[]{Context.class, MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        final Window window = getWindow();
        if (window == null) {
            return false;
        }

        // Event coordinates are relative to the dialog window, so the inside spans 0 to width and
        // 0 to height, widened by the scaled slop on every side. With a slop of 16 and a decor 300
        // wide, x = 310 counts as inside and x = 317 as outside.
        int x = (int) event.getX(), y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        return (x < -slop) || (y < -slop) || (x > (window.getDecorView().getWidth() + slop)) || (y > (window.getDecorView().getHeight() + slop));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 17667, new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Hides the keyboard only while the dialog is showing and mContext is set; the event still
        // goes to super afterwards, so the base outside-touch handling is unchanged.
        if (isShowing() && shouldHideKeyboard(getContext(), event)) {
            if (mContext != null) {
                AppConfigUtils.hideKeyboardFromEditText(phoneEdit, mContext);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public int getOffsetX() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17671, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultOffsetX();
    }

    /**
     * Base default animation, under the same patch guard as the other getters.
     */
    @Override
    public int getAnimationStyle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17673, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultAnimationStyle();
    }
}
