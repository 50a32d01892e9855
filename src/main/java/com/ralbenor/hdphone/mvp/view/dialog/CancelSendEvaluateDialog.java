/*
 * A confirm-or-cancel dialog built on BaseDialog. initView binds the title, cancel and go labels
 * from cancel_send_evaluate_dialog, and initListener attaches click handlers to the two buttons.
 * Either button dismisses the dialog first and then reports the tapped view to the
 * OnDialogClickListener set by the caller, through onCancel or onConfirm. Size, position,
 * animation and window background come from BaseDialog defaults unless PatchProxy supplies a
 * value, and tapping outside does not close it.
 */
package com.ralbenor.hdphone.mvp.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class CancelSendEvaluateDialog extends BaseDialog<String> {
    /**
     * Patch hook consulted by each PatchProxy.proxy call below; when a call reports isSupported,
     * its result or early return replaces the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView cancelView;
    private TextView goView;
    private TextView titleView;
    private OnDialogClickListener dialogClickListener;

    public CancelSendEvaluateDialog(Context context, String s) {
        super(context, s);
    }

    /**
     * Returning false keeps the dialog open on outside taps; the two buttons dismiss it
     * explicitly.
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    /**
     * Must run after initView, because it dereferences cancelView and goView; called earlier,
     * setOnClickListener throws NullPointerException.
     */
    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 10780,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NBSActionInstrumentation enter and exit calls are paired on every path,
                // including the early return after a supported proxy call.
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this,
                        changeQuickRedirect, false, 10788,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // dismiss runs before the callback, so the listener is invoked after the dialog
                // has been asked to close; with a null listener the tap just closes it.
                dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.onCancel(view);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        goView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this,
                        changeQuickRedirect, false, 10789,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // Same order as the cancel button: dismiss first, then onConfirm.
                dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.onConfirm(view);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Each window getter below follows one pattern: the proxy's Integer result when supported,
     * otherwise the matching BaseDialog default.
     */
    @Override
    public int getDialogHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 10784,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultHeight();
    }

    @Override
    public int getAnimationStyle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 10782,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultAnimationStyle();
    }

    @Override
    public int getGravity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 10781,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultGravity();
    }

    @Override
    public int getOffsetX() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 10786,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultOffsetX();
    }

    @Override
    public int getWindowBackground() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 10783,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultWindowBackground();
    }

    @Override
    public int getOffsetY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 10787,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultOffsetY();
    }

    @Override
    public int getDialogWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 10785,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultWidth();
    }

    /**
     * Binds the three labels by id from the layout returned by getLayoutId; initListener depends
     * on cancelView and goView being found here.
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 10779,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = findViewById(R.id.tv_title);
        cancelView = findViewById(R.id.tv_cancel);
        goView = findViewById(R.id.tv_go);
    }

    /**
     * Layout id for this dialog; initView expects it to contain tv_title, tv_cancel and tv_go.
     */
    @Override
    public int getLayoutId() {
        return R.layout.cancel_send_evaluate_dialog;
    }

    /**
     * Can be replaced at any time before a tap, since the click handlers read the field when they
     * fire.
     */
    public void setOnDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    /**
     * Both methods receive the tapped button view and are called after dismiss.
     */
    public interface OnDialogClickListener {
        void onCancel(View view);

        void onConfirm(View view);
    }
}
