/*
 * An update prompt dialog centred on screen with a fixed 270 dp width and wrapping height. The
 * update button tries to open the app's market page and shows a toast if that fails; the cancel
 * button notifies the caller's OnUpdateCancelListener. Both buttons dismiss the dialog, and
 * outside taps do not close it.
 */
package com.ralbenor.hdphone.mvp.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class LeaseUpdateDialog extends BaseDialog<String> {
    /**
     * Patch hook for the PatchProxy checks here; the fixed getters for height, gravity and offsets
     * bypass it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView cancelView;
    private TextView updateView;
    /**
     * Only the cancel path reports to this listener; a tap on update is not reported.
     */
    private OnUpdateCancelListener updateCancelListener;

    public LeaseUpdateDialog(Context context, String s) {
        super(context, s);
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 10791,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Method references keep the handlers on this dialog, so the proxy calls inside them
        // receive the dialog rather than an anonymous listener.
        cancelView.setOnClickListener(this::onCancelClick);
        updateView.setOnClickListener(this::onUpdateClick);
    }

    private void onCancelClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this,
                changeQuickRedirect, false, 10796,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        // Unlike onUpdateClick's ordering of work, the listener is called before dismiss, so it
        // runs while the dialog is still showing.
        if (updateCancelListener != null) {
            updateCancelListener.onCancel();
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    // Opens this app's page in the installed app market
    private void onUpdateClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this,
                changeQuickRedirect, false, 10795,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        try {
            Uri uri = Uri.parse("market://details?id=" + mContext.getApplicationContext().getPackageName());
            Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an Activity
            // context.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(mIntent);
        } catch (Exception e) {
            // Any exception, such as ActivityNotFoundException when no app handles the market
            // scheme, ends in a toast saying no app market is installed.
            ToastHelperUtil.showMessage("您的手机未安装应用市场");
        }
        // Dismissed whether or not the market page opened.
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    // -2: wrap content
    @Override
    public int getDialogHeight() {
        return -2;
    }

    @Override
    public int getAnimationStyle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 10792,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultAnimationStyle();
    }

    /**
     * Fixed centre gravity with zero offsets, returned directly instead of going through
     * PatchProxy like the width.
     */
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getWindowBackground() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 10793,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultWindowBackground();
    }

    @Override
    public int getOffsetY() {
        return 0;
    }

    @Override
    public int getDialogWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 10794,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // 270 dp converted to pixels through Dimen2Utils.dpToPx with this dialog's context.
        return Dimen2Utils.dpToPx(mContext, 270);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 10790,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // cancelView and updateView must be found here for initListener to attach handlers without
        // a NullPointerException.
        cancelView = findViewById(R.id.tv_cancel);
        updateView = findViewById(R.id.tv_update);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update;
    }

    public void setOnUpdateCancelListener(OnUpdateCancelListener updateCancelListener) {
        this.updateCancelListener = updateCancelListener;
    }

    public interface OnUpdateCancelListener {
        void onCancel();
    }
}
