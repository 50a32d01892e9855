/*
 * A confirmation dialog whose title, message and both button labels come from the
 * CollectDeleteBean given at construction. initView looks up the four text views. initListener
 * then fills them from data and attaches the handlers, so the lookups must happen first. Sure and
 * cancel each notify the onBtnClickListener and dismiss, but only when a listener is set; with
 * none, a click is tracked and the dialog stays open. Every size, gravity, margin and animation
 * getter returns the base default unless the redirect answers.
 */
package com.ralbenor.hdphone.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CollectDeleteBean;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * Desc: 删除确认弹窗
 */
public class CollectDeleteDialog extends BaseDialog<CollectDeleteBean> {
    /**
     * Consulted by the outer guards only. Each anonymous click listener declares its own static
     * redirect, which is separate from this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView cancelText;
    private TextView sureText;
    /**
     * Must be set before a button is clicked, or that click neither notifies anyone nor closes the
     * dialog.
     */
    private onBtnClickListener clickListener;
    private TextView titleText;
    private TextView contentText;

    public CollectDeleteDialog(Context context, CollectDeleteBean data) {
        // The base class stores the bean as data, which initListener reads. A null bean would
        // throw when the texts are filled.
        super(context, data);
    }

    public void setOnBtnClickListener(onBtnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4374, new Class[0], Void.TYPE).isSupported)
            return;
        titleText.setText(data.getTitle());
        contentText.setText(data.getContent());
        // The cancel button's label comes from getDelete() and the sure button's from getSure().
        cancelText.setText(data.getDelete());
        sureText.setText(data.getSure());
        sureText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4382, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // dismiss sits inside the null check, so with no listener the sure button leaves
                // the dialog open.
                if (clickListener != null) {
                    clickListener.onSure();
                    dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4383, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Like sure, cancel closes the dialog only after a listener has been told through
                // onCancel.
                if (clickListener != null) {
                    clickListener.onCancel();
                    dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getHeight() {
        // Same pattern as every getter below: a supported redirect result is unboxed and returned,
        // otherwise the base default applies.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4376, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return defaultHeight();
    }

    @Override
    public int getAnimStyle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4381, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return defaultAnimStyle();
    }

    @Override
    public int getGravity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4375, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return defaultGravity();
    }

    @Override
    public int getMarginTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4378, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return defaultMarginTop();
    }

    @Override
    public int getMarginBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4380, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return defaultMarginBottom();
    }

    @Override
    public int getMarginRight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4379, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return defaultMarginRight();
    }

    @Override
    public int getWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4377, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return defaultWidth();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These lookups fill the fields that initListener dereferences, so this method has to run
        // before initListener.
        this.titleText = (TextView)findView(R.id.tv_title);
        this.contentText = (TextView)findView(R.id.tv_content);
        this.cancelText = (TextView)findView(R.id.tv_cancel);
        this.sureText = (TextView)findView(R.id.tv_sure);
    }

    @Override
    public boolean isCancelable() {
        // Back and outside taps can close the dialog without calling onSure or onCancel.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_cart_deleta_dialog;
    }

    /**
     * onSure and onCancel are each called just before the dialog dismisses itself.
     */
    public interface onBtnClickListener {
        void onSure();

        void onCancel();
    }
}
