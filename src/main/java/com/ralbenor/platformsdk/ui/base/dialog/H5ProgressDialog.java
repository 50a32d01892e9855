/*
 * A fixed 90dp square, non-cancelable loading dialog around an H5WrapLoadingFrameLayout bound in
 * initViews. showLoading starts the layout's fade-out and schedules, on the main looper, a
 * dismissal after the layout's animation duration. hideAndDismiss then cancels the animators and
 * closes the dialog. showLoading therefore needs initViews to have run first, and repeated calls
 * restart the countdown rather than queuing more dismissals.
 */
package com.ralbenor.platformsdk.ui.base.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.ui.base.view.loading.H5WrapLoadingFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 占位的加载图
 */
public class H5ProgressDialog extends BaseDialog<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily on the main looper and reused, so one removeCallbacksAndMessages call drops
     * every pending dismissal.
     */
    private Handler handler;
    private String message = "正在加载...";
    private H5WrapLoadingFrameLayout loadingLayout;

    public H5ProgressDialog(Context context) {
        // The empty string fills BaseDialog's data slot; refreshViews does nothing with it.
        super(context, "", R.style.my_dialog_style);
    }

    private void hideAndDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32419, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception from cancelling or dismissing is printed and swallowed, so the posted
        // runnable does not throw on the main thread.
        try {
            loadingLayout.cancelAnimators();
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32418, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // If initViews has not bound loadingLayout yet, this line throws, the catch below
            // swallows it, and no dismissal is scheduled.
            loadingLayout.fadeOutContent();
            if (handler == null) {
                // The main looper makes the dismissal run on the UI thread whichever thread calls
                // showLoading.
                handler = new Handler(Looper.getMainLooper());
            }
            // Clears a dismissal posted by an earlier call, so only the latest one fires; calling
            // twice 100ms apart with a 500ms duration dismisses 600ms after the first call.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    // preRunMethod and sufRunMethod must pair on every exit, including the patched
                    // early return.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32421, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    hideAndDismiss();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, loadingLayout.getAniDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getWidth() {
        PatchProxyResult runtime = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32413,
                new Class[0], Integer.TYPE);
        if (runtime.isSupported) {
            return ((Integer) runtime.result).intValue();
        }
        // Width and height both use the same 90dp value, which keeps the dialog square.
        return ZljUtils.dimenUtils().dpToPx(90.0f);
    }

    //back键的处理
    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int getMarginLeft() {
        PatchProxyResult runtime = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32415,
                new Class[0], Integer.TYPE);
        if (runtime.isSupported) {
            return ((Integer) runtime.result).intValue();
        }
        // Defers to BaseDialog's default margin and adds no offset of its own.
        return getDefaultMarginLeft();
    }

    @Override
    public int getMarginTop() {
        PatchProxyResult runtime = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32416,
                new Class[0], Integer.TYPE);
        if (runtime.isSupported) {
            return ((Integer) runtime.result).intValue();
        }
        return getDefaultMarginTop();
    }

    @Override
    public int getHeight() {
        PatchProxyResult runtime = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32414,
                new Class[0], Integer.TYPE);
        if (runtime.isSupported) {
            return ((Integer) runtime.result).intValue();
        }
        return ZljUtils.dimenUtils().dpToPx(90.0f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_h5_progress_dialog;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadingLayout = (H5WrapLoadingFrameLayout) findViewById(R.id.wrap_load);
    }

    @Override
    public void refreshViews() {
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32417, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only adds the patch check to the base show; it does not start the dismissal countdown,
        // which only showLoading does.
        super.show();
    }
}
