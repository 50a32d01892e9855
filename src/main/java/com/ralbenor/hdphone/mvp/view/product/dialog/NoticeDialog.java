/*
 * Prompts for a mobile number under a title and message, checks it, stores it in MMKV under a
 * caller-chosen key and passes it with a third value to a listener. The List<String> data needs at
 * least three entries: index 0 is the title, 1 the body text and 2 the value handed over as
 * priceUnit. initViews finds the views, then bindListeners fills them and wires the buttons,
 * prefilling the number last stored under mmkvKey or, when none is stored, the logged-in user's
 * phone. Each method first defers to PatchProxy through the static changeQuickRedirect and returns
 * early when the call is reported as supported.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

/**
 * 功能：新通知弹窗
 * <p>
 */
public class NoticeDialog extends BaseDialog<List<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private TextView contentView;
    private EditText phoneInput;
    private ImageView deleteMobileIcon;
    private TextView cancelView;
    private TextView confirmView;
    /**
     * Read to prefill the input and written on a valid confirm, so dialogs built with the same key
     * share the last confirmed number.
     */
    private String mmkvKey;
    /**
     * Optional; when it is null the confirm button validates nothing, saves nothing and leaves the
     * dialog open.
     */
    private NoticeDialog.OnDialogClickListener clickListener;

    /**
     * The params list becomes BaseDialog's data and is indexed 0 to 2 in bindListeners, so it must
     * hold at least three strings.
     */
    public NoticeDialog(Context context, List<String> params, String mmkvKey) {
        super(context, params);
        this.mmkvKey = mmkvKey;
    }

    /**
     * Replaces any earlier listener; only the most recent one is called on confirm.
     */
    public void setOnPriceNoticeDialogClickListener(NoticeDialog.OnDialogClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * This and the following size, style and margin getters return the BaseDialog defaults unless
     * the PatchProxy result supplies a value.
     */
    @Override
    public int getGravity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17538, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultGravity();
    }

    @Override
    public int getWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17541, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultWidth();
    }

    @Override
    public int getStyleId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17539, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultStyleId();
    }

    @Override
    public int getHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17542, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultHeight();
    }

    @Override
    public int getMarginEnd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17540, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultMarginEnd();
    }

    @Override
    public int getMarginStart() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17543, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultMarginStart();
    }

    @Override
    public int getMarginBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17544, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultMarginBottom();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17536, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        phoneInput = findViewById(R.id.et_phone);
        deleteMobileIcon = findViewById(R.id.iv_delete_mobile);
        confirmView = findViewById(R.id.tv_go);
        cancelView = findViewById(R.id.tv_cancel);
    }

    @Override
    public void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17537, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Title and body come from data positions 0 and 1; a shorter list makes these get calls
        // throw.
        titleView.setText(data.get(0));
        contentView.setText(data.get(1));
        // A stored number wins over the account phone; the account phone is used only when the
        // stored value is null or empty.
        String phone = MMKVUtil.getString(mmkvKey);
        if (TextUtils.isEmpty(phone)) {
            phone = UserInfoHelper.getMobilePhone();
        }
        phoneInput.setText(phone);
        // Places the cursor after the prefilled digits, so typing continues at the end of the
        // number.
        phoneInput.setSelection(phone.length());
        deleteMobileIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17546, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Only clears the field; nothing stored under mmkvKey is changed until a valid
                // confirm.
                phoneInput.setText("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17547, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Cancel closes without saving the number or calling the listener.
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17548, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Validation and saving happen only when a listener is set.
                if (clickListener != null) {
                    String mobile = phoneInput.getText().toString();
                    // Checks run in order and stop at the first failure with a toast: an empty
                    // field, then any length other than 11, then a first digit other than 1;
                    // "1234567890" fails on length and "23456789012" fails on the leading digit.
                    if (TextUtils.isEmpty(mobile)) {
                        new Toast2Utils(context, R.layout.toast2_layout, "请输入手机号码").show();
                        // Each early return still calls the instrumentation exit so every enter is
                        // matched.
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (mobile.length() != 11) {
                        new Toast2Utils(context, R.layout.toast2_layout, "请输入11位手机号码").show();
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (!mobile.startsWith("1")) {
                        new Toast2Utils(context, R.layout.toast2_layout, "请输入以1开头的手机号码").show();
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // The number is saved before the listener runs, so it is stored even if the
                    // listener's work later fails.
                    MMKVUtil.putString(mmkvKey, mobile);
                    // The third data entry is passed through untouched as priceUnit.
                    clickListener.onPhoneConfirmed(mobile, data.get(2));
                    // The keyboard is hidden while the input is still attached, just before the
                    // dialog closes.
                    hideSoftInput(phoneInput);
                    dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_dialog_price_notice;
    }

    @Override
    public boolean isTouchOutsideCancelable() {
        return false;
    }

    /**
     * Receives a validated 11-digit number that starts with 1, plus data entry 2.
     */
    public interface OnDialogClickListener {
        void onPhoneConfirmed(String phone, String priceUnit);
    }
}
