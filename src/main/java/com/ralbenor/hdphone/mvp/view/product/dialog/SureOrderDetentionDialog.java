/*
 * Shows a confirm-or-leave dialog whose title, message and two button labels come from a
 * CommonUseDialogBean, drawn on a white card with rounded corners. findViews() binds the five
 * views from the dialog_sure_order_detention layout, and initData() then paints the background,
 * fills the texts and wires both buttons, so it relies on those fields being set first. Each
 * button click is recorded for analytics and then forwarded to an optional OnDialogClick listener.
 * Most methods first ask Robust's PatchProxy whether a hot patch handles them, and if so return
 * without running their own body.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.CommonUseDialogBean;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 支持确认挽留信息提示弹框
 */
public class SureOrderDetentionDialog extends BaseDialog<CommonUseDialogBean> {
    /**
     * Robust hot-fix hook read by the PatchProxy.proxy calls in this class's own methods; each
     * call passes its own method number so a loaded patch can take over that one method alone.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout contentLayout;
    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView sureView;

    /**
     * Optional receiver of the two button clicks; it stays null until setOnDialogClick is called,
     * and both click handlers check for that before calling it.
     */
    private OnDialogClick clickListener;

    public SureOrderDetentionDialog(Context context, CommonUseDialogBean bean) {
        super(context, bean);
    }

    private void initBackground() {
        // A patch that claims this method replaces the whole background setup, leaving
        // contentLayout with whatever background it already had.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17695, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GradientDrawable bgNormal = new GradientDrawable();
        bgNormal.setColor(ContextCompat.getColor(getContext(), R.color.white));//内部颜色
        // The radius is given as 8 and converted through Dimen2Utils.dpToPx before use, so the corners
        // scale with the screen.
        bgNormal.setCornerRadius(Dimen2Utils.dpToPx(getContext(), 8.0F));   //8 圆角
        bgNormal.setGradientType(GradientDrawable.LINEAR_GRADIENT);//线性渐变 这个是默认的
        // contentLayout must already be bound by findViews(), otherwise this line throws a
        // NullPointerException.
        contentLayout.setBackground(bgNormal);
    }

    @Override
    public void initData() {
        // If a patch takes over initData, none of the texts or click handlers below are set by
        // this code.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs before the texts and listeners are set; it relies on the views found in findViews(),
        // so findViews() has to run first.
        initBackground();

        // Text comes straight from the bean data, so a null title or content shows as empty text.
        titleView.setText(data.getTitle());
        contentView.setText(data.getContent());
        cancelView.setText(data.getCancel());
        sureView.setText(data.getSure());

        // Cancel only reports to the listener; nothing in this handler dismisses the dialog, so
        // the listener decides what happens next.
        cancelView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {

                NBSActionInstrumentation.onClickEventEnter(v);

                // The monitoring agent's enter and exit calls must stay paired, which is why exit
                // is also called on this early patched return.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17704, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // The click is recorded before the listener runs, so it is counted even when no
                // listener is set.
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);

                if (clickListener != null) {
                    clickListener.onCancelClick();
                }

                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Same flow as the cancel handler but reports onSureClick; its patch number 17705 keeps it
        // apart from the cancel handler's 17704.
        sureView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {

                NBSActionInstrumentation.onClickEventEnter(v);

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17705, new Class[]{View.class}, Void.TYPE).isSupported) {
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
    public void findViews() {
        // The ids must exist in dialog_sure_order_detention, or findViewById returns null and the
        // later setText and setBackground calls fail.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_sure);
        contentLayout = findViewById(R.id.ll_content);
    }

    @Override
    public int getGravity() {
        // Each size and position getter below has the same shape: a patched result when PatchProxy
        // supports the call, otherwise the BaseDialog default for that property.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17697, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? (int) proxyResult.result : getDefaultGravity();
    }

    @Override
    public int getOffsetX() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17698, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? (int) proxyResult.result : getDefaultOffsetX();
    }

    @Override
    public int getDialogWidth() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17699, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? (int) proxyResult.result : getDefaultWidth();
    }

    @Override
    public int getAnimationStyle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17700, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return getDefaultAnimationStyle();
    }

    @Override
    public int getBackgroundColor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17701, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? (int) proxyResult.result : getDefaultBackgroundColor();
    }

    @Override
    public int getOffsetY() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17702, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? (int) proxyResult.result : getDefaultOffsetY();
    }

    @Override
    public int getDialogHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17703, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? (int) proxyResult.result : getDefaultHeight();
    }

    /**
     * Returns a constant false with no patch check, opting this dialog out of hiding the keyboard
     * on outside touches.
     */
    @Override
    public boolean shouldHideKeyboardOnTouchOutside() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sure_order_detention;
    }

    /**
     * Replaces any earlier listener; passing null leaves both buttons doing nothing beyond click
     * tracking.
     */
    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.clickListener = onDialogClick;
    }

    /**
     * Implemented by the caller to react to the two buttons; neither callback receives the bean or
     * the clicked view.
     */
    public interface OnDialogClick {

        void onCancelClick();

        void onSureClick();
    }
}
