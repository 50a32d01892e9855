/*
 * Shows a two-button confirm dialog whose title, body and both button labels come from a
 * CommonUseDialogBean, and forwards taps to an OnDialogClick listener. findViews() binds the four
 * text views, and initData() fills them from the bean and wires the clicks, so findViews() has to
 * run first. Neither button closes the dialog itself, so dismissing is left to the listener. With
 * no listener set, both taps do nothing visible.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog;

import android.view.View;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.CommonUseDialogBean;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 秒杀挽留弹框(确认取消)
 */
public class SecondKillDetentionDialog extends BaseDialog<CommonUseDialogBean> {
    /**
     * Robust patch hook: when a guard reports isSupported, the method returns the proxy's result
     * in place of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView sureView;
    /**
     * Null until setOnDialogClick() is called; both click handlers check it before calling it.
     */
    private OnDialogClick clickListener;

    /**
     * The size, offset, gravity, color and animation getters all fall back to the BaseDialog
     * defaults unless a patch supplies a value.
     */
    @Override
    public int getOffsetY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17690, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultOffsetY();
    }

    @Override
    public int getDialogWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17687, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultWidth();
    }

    @Override
    public int getGravity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17685, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultGravity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_second_kill_detention;
    }

    @Override
    public int getDialogHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17691, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultHeight();
    }

    @Override
    public int getBackgroundColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17689, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultBackgroundColor();
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17683, new Class[0], void.class).isSupported) {
            return;
        }
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_sure);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17684, new Class[0], void.class).isSupported) {
            return;
        }
        // The bean must be non-null before initData() runs; the protected constructor passes null,
        // so a subclass or setter has to supply it.
        titleView.setText(data.getTitle());
        contentView.setText(data.getContent());
        cancelView.setText(data.getCancel());
        sureView.setText(data.getSure());
        // Calls only onCancelClick(); the dialog stays up unless the listener dismisses it, and
        // onClickEventExit runs on both return paths to balance the enter call.
        cancelView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17692, new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (clickListener != null) {
                    clickListener.onCancelClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Mirrors the cancel handler but calls onSureClick(), again without dismissing.
        sureView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17693, new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (clickListener != null) {
                    clickListener.onSureClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getOffsetX() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17686, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultOffsetX();
    }

    @Override
    public int getAnimationStyle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17688, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultAnimationStyle();
    }

    /**
     * Returns false, so the base dialog is told not to hide the keyboard on outside touches.
     */
    @Override
    public boolean shouldHideKeyboardOnTouchOutside() {
        return false;
    }

    /**
     * Implementers own dismissing the dialog, since neither click handler calls dismiss().
     */
    public interface OnDialogClick{
        void onSureClick();
        void onCancelClick();
    }

    /**
     * Replaces any earlier listener; null turns both buttons into no-ops.
     */
    public void setOnDialogClick(OnDialogClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Protected, so only subclasses or code in the same package can create it.
     */
    protected SecondKillDetentionDialog() {
        super(null, null);
    }
}
