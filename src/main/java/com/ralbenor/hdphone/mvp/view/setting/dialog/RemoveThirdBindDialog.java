/*
 * Shows a confirmation dialog for removing one third-party binding. The constructor keeps the
 * ThirdInfo, which BaseDialog holds as data, together with a title. initViews looks up the title
 * and two buttons and sets the title, and bindClickListeners then wires the buttons. Cancel only
 * dismisses, while confirm dismisses and hands that same ThirdInfo to the listener set through
 * setOnRemoveThirdDialogClickListener. Most methods first ask the Robust PatchProxy whether an
 * installed patch replaces them and, if so, return its result instead of running their own body.
 */
package com.ralbenor.hdphone.mvp.view.setting.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.setting.UserSafeInfoBean;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class RemoveThirdBindDialog extends BaseDialog<UserSafeInfoBean.UserSafeInfo.ThirdInfo> {
    /**
     * Robust hook read by every PatchProxy.proxy call in this class; when no patch is installed
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept from the constructor because initViews, not the constructor, puts it on the title view.
     */
    private String titleText;
    private TextView titleView;
    private TextView goButton;
    private TextView cancelButton;
    /**
     * Read when confirm is clicked, not when the buttons are wired, so a listener set after
     * bindClickListeners still receives the confirm.
     */
    private OnDialogClickListener dialogClickListener;

    /**
     * Callback for the confirm button; it receives the ThirdInfo the dialog was built with, after
     * the dialog has already been dismissed.
     */
    public interface OnDialogClickListener {
        /**
         * 确认
         */
        void onRemoveConfirmed (UserSafeInfoBean.UserSafeInfo.ThirdInfo thirdInfo);
    }

    /**
     * 设置 dialog 点击事件
     *
     * @param clickListener
     */
    public void setOnRemoveThirdDialogClickListener(OnDialogClickListener clickListener) {
        this.dialogClickListener = clickListener;
    }

    /**
     * data goes to BaseDialog and is read back as this.data when confirm is clicked, so the
     * listener gets this exact object.
     */
    public RemoveThirdBindDialog(Context context, UserSafeInfoBean.UserSafeInfo.ThirdInfo data,String titleText) {
        super(context, data);
        this.titleText = titleText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_dialog_remove_third_bind;
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        // Returning false tells the base dialog not to close when the user touches outside it.
        return false;
    }

    @Override
    public int getGravity() {
        // Each layout getter follows this form: a patch result wins when isSupported is true,
        // otherwise the base default is returned unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18655, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultGravity();
    }

    @Override
    public int getDialogMarginLeft() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18661, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultDialogMarginLeft();
    }

    @Override
    public int getDialogMarginRight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18659, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultDialogMarginRight();
    }

    @Override
    public int getDialogMarginTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18660, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultDialogMarginTop();
    }

    @Override
    public int getDialogMarginBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18657, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultDialogMarginBottom();
    }

    @Override
    public int getDialogWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18658, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultDialogWidth();
    }

    @Override
    public int getDialogHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18656, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultDialogHeight();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The buttons are looked up here, so bindClickListeners must run after this method or its
        // setOnClickListener calls would act on null fields.
        titleView = (TextView) findViewById(R.id.tv_title);
        goButton = (TextView) findViewById(R.id.tv_go);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);

        titleView.setText(titleText);
    }

    @Override
    public void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                // A flag instead of an early return keeps onClickEventExit paired with
                // onClickEventEnter even when a patch handles the click.
                boolean proceed = true;
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18662, new Class[]{View.class}, Void.TYPE).isSupported) {
                    proceed = false;
                }
                if (proceed) {
                    AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                    RemoveThirdBindDialog.this.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        goButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                boolean proceed = true;
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18663, new Class[]{View.class}, Void.TYPE).isSupported) {
                    proceed = false;
                }
                if (proceed) {
                    AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                    // Confirm closes the dialog and reports only when a listener is set; dismiss
                    // comes before the callback, so the listener runs with the dialog already
                    // closed.
                    if (RemoveThirdBindDialog.this.dialogClickListener != null) {
                        RemoveThirdBindDialog.this.dismiss();
                        RemoveThirdBindDialog.this.dialogClickListener.onRemoveConfirmed(RemoveThirdBindDialog.this.data);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
