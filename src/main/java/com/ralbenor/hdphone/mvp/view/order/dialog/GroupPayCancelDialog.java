/*
 * Builds a centered confirmation dialog for cancelling a group-buy payment, wired entirely in the
 * constructor. initWindow inflates the layout and configures the window, initViews then looks up
 * the two buttons, and bindListeners attaches their handlers. This order matters: findViewById
 * only finds views after setContentView, and the listeners need non-null buttons. The cancel
 * button just dismisses, while the confirm button runs the optional CancelOlderSure callback and
 * then dismisses. onStart reports a page-enter event each time the dialog starts.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * Description: 拼团支付  取消确认弹窗
 */
public class GroupPayCancelDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView sureButton;
    private TextView cancelButton;
    private String message;
    private Context context;
    /**
     * Public so callers can adjust window attributes after construction; it holds the Window
     * returned by getWindow in initWindow.
     */
    public Window window;
    /**
     * Optional and read at click time, so setSureListener may be called any time before the user
     * confirms.
     */
    private CancelOlderSure sureListener;

    public GroupPayCancelDialog(Context context, String message) {
        this(context, message, R.style.wx_dialog);
    }

    public GroupPayCancelDialog(Context context, String message, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
        initWindow();
        initViews();
        bindListeners();
    }

    /**
     * 初始化窗口，并配置
     */
    private void initWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14758, new Class[0], Void.TYPE).isSupported)
            return;
        setContentView(getLayoutRes());
        setCancelable(true);
        // Both the back press and taps outside cancel the dialog, since isTouchOutsideCancelable
        // always returns true.
        setCanceledOnTouchOutside(isTouchOutsideCancelable());

        window = getWindow();
        window.setWindowAnimations(getWindowAnimations());
        window.setBackgroundDrawableResource(getBackgroundRes());
        View decorView = window.getDecorView();
        // Removes the decor view's default inset so the wrapped content, over a transparent
        // background, sets the visible edge of the window.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = getXOffset();
        attributes.y = getYOffset();
        attributes.width = getWidth();
        attributes.height = getHeight();
        attributes.gravity = getGravity();
        // Changes to the attributes object take effect only once passed back through
        // setAttributes.
        window.setAttributes(attributes);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14756, new Class[0], Void.TYPE).isSupported)
            return;
        cancelButton = findViewById(R.id.tv_cancel);
        sureButton = findViewById(R.id.tv_sure);
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14757, new Class[0], Void.TYPE).isSupported)
            return;
        cancelButton.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View view) {
                // Instrumentation enter and exit calls bracket both paths, including the early
                // patch return, so each enter is matched by an exit.
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14760, new Class[]{View.class}, Void.TYPE).isSupported)
                {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                GroupPayCancelDialog.this.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        sureButton.setOnClickListener(new OnFiveMultiClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14761, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                // The callback runs before dismiss, so it sees the dialog still showing; with no
                // listener set, confirming only closes the dialog.
                if (sureListener != null) {
                    sureListener.onSureClick();
                }
                GroupPayCancelDialog.this.dismiss();
            }
        });
    }

    public void setSureListener(CancelOlderSure sureListener) {
        this.sureListener = sureListener;
    }

    private int getLayoutRes() {
        return R.layout.group_pay_cancel_older_dialog;
    }

    private int getGravity() {
        return Gravity.CENTER;
    }

    private int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private int getYOffset() {
        return 0;
    }

    private int getXOffset() {
        return 0;
    }

    private boolean isTouchOutsideCancelable() {
        return true;
    }

    private int getBackgroundRes() {
        return R.color.transparent;
    }

    private int getWindowAnimations() {
        return R.style.AnimInToOut;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14759, new Class[0], Void.TYPE).isSupported)
            return;
        super.onStart();
        // Passes the runtime class, so a subclass would be tracked under its own name; this fires
        // on every start, not only the first.
        UiPageTracker.trackPageEnter(context, "dialog", getClass());
    }

    /**
     * Callback for the confirm button; the dialog dismisses itself right after, so implementations
     * need not.
     */
    public interface CancelOlderSure {
        void onSureClick();
    }
}
