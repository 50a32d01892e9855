/*
 * Wraps a single content box shown over a backdrop and closes it without animation. A tap on the
 * backdrop closes it when clickToDismiss is set, and setDismissCallback stores a callback and
 * closes it at once. Closing closes the dialog, hides both views, drops their references and then
 * runs the callback.
 */
package com.ralsavex.uilib.dialog.container;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity;
import com.ralsavex.uilib.dialog.page.CloseableDialog;

/**
 * 只需要包含一个box的容器.
 */
@NBSInstrumented
public class CustomerMiddleOnlyBgAlphaContainer implements View.OnClickListener, IDialogController {

    private View contentView;
    private ViewGroup rootView;
    private Drawable originalBackground;
    private CloseableDialog dialog;
    private Runnable dismissCallback;
    /**
     * True by default; when false, backdrop taps do nothing, and only setDismissCallback closes
     * the container.
     */
    private boolean clickToDismiss = true;

    /**
     * The backdrop gets this object as its click listener, and the content box is made clickable
     * so taps on it are consumed there instead of reaching the backdrop.
     */
    public CustomerMiddleOnlyBgAlphaContainer(View topView, ViewGroup rootView, CloseableDialog closeableDialog, final boolean clickToDismiss) {
        this.contentView = topView;
        this.rootView = rootView;
        this.originalBackground = rootView.getBackground();
        this.contentView.setClickable(true);
        this.dialog = closeableDialog;
        this.rootView.setOnClickListener(this);
        this.clickToDismiss = clickToDismiss;
    }

    public void updateVisibility(final boolean isVisible) {
        if (this.rootView == null || this.contentView == null) {
            return;
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (clickToDismiss) {
            dismiss(true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * After the first call the view fields are null, so any later call returns at the guard and
     * the callback runs at most once; the shared animation flag is also cleared here.
     */
    private void dismiss(boolean shouldMask) {
        if (this.rootView == null || this.contentView == null) {
            return;
        }
        if (dialog != null) {
            dialog.close();
        }
        dialog = null;
        rootView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        rootView = null;
        contentView = null;
        BaseDialogEntity.isAnimaion = false;
        if (dismissCallback != null) {
            dismissCallback.run();
        }
    }

    @Override
    public void setDismissCallback(Runnable dismissCallback) {
        this.dismissCallback = dismissCallback;
        dismiss(true);
    }
}
