/*
 * Shows a single-action dialog whose title, content and button label come from the constructor. A
 * delete icon dismisses it, and a go button notifies an optional OnDialogClickListener before
 * dismissing. initView looks up the four views, and initListeners then writes the stored strings
 * into them and wires both clicks, so initView must run first. Size, gravity and animation come
 * from BaseDialog's default methods unless a PatchProxy redirect supplies other values.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * Class-level instrumentation marker; the two click methods below make the matching enter and exit
 * calls themselves.
 */
@NBSInstrumented
public class SeckillBandXSingleDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private TextView contentView;
    private TextView goView;
    private ImageView deleteIcon;
    /**
     * These texts are held from construction until initListeners copies them into the views; each
     * is passed unchanged to setText.
     */
    private String title;
    private String content;
    private String goLabel;
    /**
     * Optional listener; it is set through setOnSureClickListener and read only when the go button
     * is clicked, so it can be set or replaced at any time before that click.
     */
    private OnDialogClickListener clickListener;


    public SeckillBandXSingleDialog(Context context, String title, String content, String goLabel) {
        // Passes an empty string as BaseDialog's data; this dialog's texts are kept in its own
        // fields instead.
        super(context, "");
        this.title = title;
        this.content = content;
        this.goLabel = goLabel;
    }


    /**
     * Only the go button calls this; closing with the delete icon does not.
     */
    public interface OnDialogClickListener {
        void onConfirm();
    }

    @Override
    public int getLayoutId() {
        return R.layout.seckill_dialog_band_x_single;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }


    @Override
    public void initListeners() {
        // The text is bound here rather than in initView, so the view fields must already have
        // been looked up by then.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17655, new Class[0], Void.TYPE).isSupported) {
            titleView.setText(title);
            contentView.setText(content);
            goView.setText(goLabel);
            // Method references route both clicks to this dialog's private handlers, which reach
            // dismiss and clickListener directly.
            deleteIcon.setOnClickListener(this::onCloseClick);
            goView.setOnClickListener(this::onGoClick);
        }
    }

    @Override
    public int getWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17659, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return defaultWidth();
    }

    @Override
    public int getAnimStyle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17657, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return defaultAnimStyle();
    }

    @Override
    public int getGravity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17656, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return defaultGravity();
    }

    @Override
    public int getMaxHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17661, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return defaultMaxHeight();
    }

    @Override
    public int getMinHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17658, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return defaultMinHeight();
    }

    @Override
    public int getMaxWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17662, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return defaultMaxWidth();
    }

    @Override
    public int getHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17660, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return defaultHeight();
    }

    @Override
    public void initView() {
        // Finds the four views that initListeners later fills and wires.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17654, new Class[0], Void.TYPE).isSupported) {
            titleView = findViewById(R.id.tv_title);
            contentView = findViewById(R.id.tv_content);
            goView = findViewById(R.id.tv_go);
            deleteIcon = findViewById(R.id.iv_delete);
        }
    }

    /**
     * Passing null clears the callback; onGoClick skips the call when the listener is null.
     */
    public void setOnSureClickListener(OnDialogClickListener listener) {
        clickListener = listener;
    }

    private void onCloseClick(View view) {
        // Every path calls onClickEventExit exactly once to match this enter call: inside the
        // branch before returning, or after it when the redirect handled the click.
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17664, new Class[]{View.class}, Void.TYPE).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onGoClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17663, new Class[]{View.class}, Void.TYPE).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            if (clickListener != null) {
                clickListener.onConfirm();
            }
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
