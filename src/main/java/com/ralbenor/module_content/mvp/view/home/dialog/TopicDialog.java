/*
 * Shows a cancellable topic confirmation dialog with a cancel and a confirm button, using wrapped
 * size and the popup animation. initView must find both buttons before initData wires their
 * clicks. Each click is sent to tracking, passed to the optional listener, and then closes the
 * dialog.
 */
package com.ralbenor.module_content.mvp.view.home.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class TopicDialog extends BaseDialog<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView cancelButton, sureButton;
    /**
     * May stay null, in which case both buttons only dismiss the dialog.
     */
    private OnTopicClickListener clickListener;

    public TopicDialog(Context mContext, String string) {
        super(mContext, string);
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_topic_dialog;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25562, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These lookups must succeed before initData, which calls methods on both views without
        // checking them.
        cancelButton = findViewById(R.id.tv_cancel);
        sureButton = findViewById(R.id.tv_sure);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25563, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The NBS enter call is matched by onClickEventExit on both the early-return path
                // and the normal path.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25567, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                if (clickListener != null) clickListener.cancel();
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25568, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Confirm follows the same order: track the click, notify the listener, then
                // dismiss.
                if (clickListener != null) clickListener.onConfirm();
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getMarginLeft() {
        // Each margin falls back to the base class default unless the PatchProxy hook returns an
        // int.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25564, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultMarginLeft();
    }

    @Override
    public int getMarginRight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25566, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultMarginRight();
    }

    @Override
    public int getMarginBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25565, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultMarginBottom();
    }

    @Override
    public int getDialogHeight() {
        // Wrapping both dimensions lets the layout decide the dialog's size.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Replaces any earlier listener; passing null disables the callbacks.
     */
    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimPopup;
    }

    /**
     * The sure button calls onConfirm and the cancel button calls cancel. Closing the dialog any
     * other way triggers neither.
     */
    public interface OnTopicClickListener {
        void onConfirm();

        void cancel();
    }
}
