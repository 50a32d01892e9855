/*
 * Shows a loading dialog while a purchase attempt runs and switches it to a failure message when
 * the caller invokes showFailure. initViews finds the views and at once puts the dialog into its
 * loading state, where setCancelable(false) stops the back key from closing it; showFailure sets
 * it back to cancelable. The dismiss icon, wired in bindListeners, tells the optional listener
 * through cancel() and then closes the dialog in either state. The data list handed to BaseDialog
 * is empty and nothing here reads it. Each method first defers to PatchProxy through the static
 * changeQuickRedirect and skips its body when the call is reported as supported.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class PanicBuyingDialog extends BaseDialog<List<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView iconView;
    private TextView contentView;
    private ImageView dismissView;
    /**
     * Optional; when null, the dismiss icon still closes the dialog without any callback.
     */
    private PanicBuyingDialog.OnClickListener clickListener;

    /**
     * Starts with an empty list because the dialog's text and images are set by showLoading and
     * showFailure, not from data.
     */
    public PanicBuyingDialog(Context context) {
        super(context, new ArrayList<>());
    }

    public void setClickListener(PanicBuyingDialog.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * This and the following size, style and margin getters return the BaseDialog defaults unless
     * the PatchProxy result supplies a value.
     */
    @Override
    public int getGravity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17553, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultGravity();
    }

    @Override
    public int getWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17556, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultWidth();
    }

    @Override
    public int getStyleId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17554, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultStyleId();
    }

    @Override
    public int getHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17557, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultHeight();
    }

    @Override
    public int getMarginEnd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17555, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultMarginEnd();
    }

    @Override
    public int getMarginStart() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17558, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultMarginStart();
    }

    @Override
    public int getMarginBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17559, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultMarginBottom();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        iconView = findViewById(R.id.iv_icon);
        contentView = findViewById(R.id.tv_content);
        dismissView = findViewById(R.id.iv_dismiss);
        // Loading state is applied as soon as the views exist, so the dialog always opens in it.
        showLoading();
    }

    @Override
    public void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17552, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clicks reach onThrottledClick through OnFiveMultiClickListener rather than a plain
        // onClick.
        dismissView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17560, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener hears cancel() before dismiss, so it is told even though the dialog
                // is closing in the same call.
                if (clickListener != null) {
                    clickListener.cancel();
                }
                dismiss();
            }
        });
    }

    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17550, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading image and text replace whatever iconView and contentView held, and requires
        // initViews to have set both.
        ImageLoaderV4.getInstance().displayAllTypeImage(context, R.drawable.seckill_load, iconView);
        contentView.setText("正在为你全力抢购…");
        // Not cancelable while loading, so the back key cannot close the dialog; the dismiss icon
        // still can.
        setCancelable(false);
    }

    /**
     * Public entry for the caller; it needs initViews to have run, since it writes to iconView and
     * contentView.
     */
    public void showFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17551, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageLoaderV4.getInstance().displayAllTypeImage(context, R.drawable.icon_seckill_fail, iconView);
        contentView.setText("人太多了挤不进去 \n o(╥﹏╥)o");
        // Back key dismissal is allowed again once the failure is shown, while outside touches
        // stay ignored.
        setCancelable(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_dialog_panic_buying;
    }

    @Override
    public boolean isTouchOutsideCancelable() {
        return false;
    }

    /**
     * Implemented by the caller to learn that the user closed the dialog with the dismiss icon.
     */
    public interface OnClickListener {
        void cancel();
    }
}
