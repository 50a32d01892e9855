/*
 * Shows a small, centered dialog with a close icon and a confirm button on a transparent, undimmed
 * window, and reports confirm taps to an optional listener. The BaseDialog overrides supply its
 * layout, size, animation, gravity and margins. initListeners attaches click handlers to the views
 * that initViews looks up, so initViews must run first. Otherwise both would be null and
 * initListeners would throw.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class LiveMoreDialog extends BaseDialog<String> implements View.OnClickListener {
    /**
     * Shared by every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method skips its own body and returns the proxied result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView closeIcon;
    private RTextView confirmButton;
    /**
     * Optional; while null, confirm taps do nothing.
     */
    private OnMoreLiveClickListener moreLiveClickListener;

    public interface OnMoreLiveClickListener {
        void onConfirm();
    }

    public LiveMoreDialog(Context context, String data) {
        super(context, data);
    }

   @Override
    public void initListeners() {
        // A supported proxy result replaces the whole body, so no listeners get attached.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22472, new Class[0], void.class).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window != null) {
            // A zero dim amount leaves the content behind the dialog fully visible; getWindow can
            // return null, hence the check.
            window.setDimAmount(0.0f);
        }
        closeIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public int getHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22473, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The size is given in dp and converted with the dialog's context, so it scales with
        // screen density.
        return Utils.dpToPx(context, 128f);
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimInToOut;
    }

    @Override
    public int getBackgroundColor() {
        return R.color.transparent;
    }

    @Override
    public int getWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22474, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return Utils.dpToPx(context, 212f);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22471, new Class[0], void.class).isSupported) {
            return;
        }
        closeIcon = findViewById(R.id.iv_close);
        confirmButton = findViewById(R.id.btn_confirm);
    }

    @Override
    public void onClick(View v) {
        // Each path, including the early proxy return, calls onClickEventExit, so enter and exit
        // stay paired.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22475, new Class[]{View.class},
                void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Confirm leaves the dialog open, so the listener must dismiss it if needed. If no
        // listener is set, the else-if only matches the close icon, so the confirm tap is ignored.
        if (v.getId() == R.id.btn_confirm && moreLiveClickListener != null) {
            moreLiveClickListener.onConfirm();
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnMoreLiveClickListener(OnMoreLiveClickListener moreLiveClickListener) {
        this.moreLiveClickListener = moreLiveClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_live_more;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getHorizontalMargin() {
        return 0;
    }

    @Override
    public int getVerticalMargin() {
        return 0;
    }
}
