/*
 * Builds a toast view from a layout chosen by a numeric type and shows it on the main thread,
 * picking a route by notification permission. create() inflates the layout, sets the icon and
 * message, and stores the view with position and duration. show(), showDelayed() or reshow()
 * cancel the last system toast and post showRunnable to the main handler, which calls showToast().
 * With notifications enabled the view goes into a system Toast built by ToastCompat; otherwise it
 * is added as a window overlay through ToastV2, or, when textForSystemToastForDowngrade is set,
 * the plain text is shown in a standard system Toast.
 */
package com.ralsavex.uilib.crouton;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.module.apm.log.APMLog;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.warningdialog.WarningDialog;
import com.ralsavex.uilib.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 自定义 Toast：通知权限关闭时降级为窗口视图或系统 Toast 展示
 */
public class ZZCustomToastV2 {

    private ToastBean toastBean;
    private CharSequence text = null;

    /**
     * The context is not kept; create() uses its own context argument for inflation.
     */
    public ZZCustomToastV2(Context context) {
    }

    private View customView;

    private int duration = 3500;

    private int gravity = Gravity.CENTER;

    private int xOffset = 0;

    private int yOffset = 0;

    @Deprecated
    private boolean forceCustomView = false;

    /**
     * 降级时是否改用系统 Toast 展示文本
     */
    private boolean textForSystemToastForDowngrade = false;

    /**
     * Any failure while querying the permission leaves the result true, so showToast() then takes
     * the system Toast route.
     */
    private boolean isNotificationEnabled() {
        boolean isEnabled = true;
        try {
            isEnabled = NotificationManagerCompat.from(UtilExport.APP.getApplicationContext()).areNotificationsEnabled();
        } catch (Throwable e) {
            e.printStackTrace();
            //默认is enable
        }
        return isEnabled;
    }

    public static ZZCustomToastV2 makeText(Context context, CharSequence text, int type) {
        return makeText(context, text, 3500, type);
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ZZCustomToastV2 makeText(Context context, CharSequence text, int duration, int type) {
        return create(context, false, text, Gravity.CENTER, 0, 0, duration, type);
    }

    public static ZZCustomToastV2 create(Context context, boolean forceInCustomView, CharSequence text, int gravity, int xOffset, int yOffset, int duration, int type) {
        ZZCustomToastV2 toastCompat = new ZZCustomToastV2(context);
        // With a null context the returned instance has no view and no text, so a later show finds
        // nothing to display on the system Toast and overlay routes.
        if (context == null) {
            return toastCompat;
        }
        LinearLayout toastLayout = new LinearLayout(context);
        toastLayout.setGravity(Gravity.CENTER);
        View customView = null;
        // Type 4 uses the layout without an icon and type 6 its own layout; every other value,
        // including unknown ones, uses the standard layout.
        if (type == 4) {
            customView = LayoutInflater.from(context).inflate(R.layout.uilib_toast_layout_none, toastLayout, false);
        } else if (type == 6) {
            customView = LayoutInflater.from(context).inflate(R.layout.uilib_toast_honey_bee_layout, toastLayout, false);
        } else {
            customView = LayoutInflater.from(context).inflate(R.layout.uilib_toast_layout, toastLayout, false);
        }

        // Types 2 and 3 get the same icon; type 4 and any value other than 1, 2, 3, 5 and 6 leave
        // the icon as inflated.
        if (type == 1) {
            ImageView ivIcon = customView.findViewById(R.id.iv_icon);
            ivIcon.setImageResource(R.drawable.toast_success_white);
        } else if (type == 2) {
            ImageView ivIcon = customView.findViewById(R.id.iv_icon);
            ivIcon.setImageResource(R.drawable.toast_alert_white);
        } else if (type == 3) {
            ImageView ivIcon = customView.findViewById(R.id.iv_icon);
            ivIcon.setImageResource(R.drawable.toast_alert_white);
        } else if (type == 5) {
            ImageView ivIcon = customView.findViewById(R.id.iv_icon);
            ivIcon.setImageResource(R.drawable.toast_net_failture_white);
        } else if (type == 6) {
            ImageView ivIcon = customView.findViewById(R.id.iv_icon);
            ivIcon.setImageResource(R.drawable.toast_honey_bee_badge);
        }

        TextView tvMessage = customView.findViewById(R.id.tv_message);
        tvMessage.setText(text);

        // The inflated view is wrapped in a centering LinearLayout, and that wrapper, not the
        // inflated view itself, is what both the system Toast and overlay routes show.
        toastLayout.addView(customView);

        toastCompat.text = text;
        toastCompat.customView = toastLayout;
        toastCompat.duration = duration;
        toastCompat.gravity = gravity;
        toastCompat.xOffset = xOffset;
        toastCompat.yOffset = yOffset;

        toastCompat.forceCustomView = forceInCustomView;

        return toastCompat;
    }

    @SuppressLint("WrongConstant")
    private ToastBean createToastBean() {
        if (customView == null) {
            return null;
        }

        Toast toast = ToastCompat.create(UtilExport.APP.getApplicationContext());
        toast.setGravity(gravity, xOffset, yOffset);
        // Any positive duration maps to LENGTH_LONG, since the system Toast expects
        // LENGTH_SHORT or LENGTH_LONG.
        toast.setDuration(duration > 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(customView);
        ToastBean toastBean = new ToastBean();
        toastBean.toast = toast;

        // Shared across all instances, so the next show() on any instance cancels this toast;
        // overlays shown through ToastV2 are never recorded here and so are not cancelled.
        lastToast = new WeakReference<>(toast);
        return toastBean;
    }

    private static WeakReference<Toast> lastToast;

    private void showToast() {
        // forceCustomView, set from create(), also sends the call down this fallback path even
        // when notifications are enabled.
        if (!isNotificationEnabled() || forceCustomView) {
            if (textForSystemToastForDowngrade) {
                // Empty or null text, as with a null context, cannot be shown this way, so a
                // warning dialog is raised instead.
                if (!UtilExport.STRING.isEmpty(text)) {
                    Toast.makeText(UtilExport.APP.getApplicationContext(), text, duration > 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                } else {
                    WarningDialog.warning().msg("ZZCustomToastV2中调用方使用自定义View并且设置textForSystemToastForDowngrade=true，此时又遇到APP通知权限关闭，导致自定义View无法展示出来").notice();
                }
            } else {
                if (customView == null) {
                    return;
                }
                Activity topActivity = UtilExport.APP.getTopActivity();
                if (topActivity != null && !topActivity.isFinishing()) {
                    try {
                        DialogFragment dialogFragment = null;
                        // For a FragmentActivity the loop keeps the last DialogFragment in the
                        // fragment manager's list, and that dialog's window manager is used so the
                        // overlay is added to the dialog window rather than the activity window
                        // beneath it.
                        if (topActivity instanceof FragmentActivity) {
                            List<Fragment> fragments = ((FragmentActivity) topActivity).getSupportFragmentManager().getFragments();
                            for (Fragment fragment : fragments) {
                                if (fragment instanceof DialogFragment) {
                                    dialogFragment = (DialogFragment) fragment;
                                }
                            }
                            if (dialogFragment != null && dialogFragment.getDialog() != null) {
                                // getDialog() can be null for a DialogFragment with no dialog; the
                                // activity window is used then.
                                new ToastV2(topActivity).setWindowManager(dialogFragment.getDialog().getWindow().getWindowManager())
                                        .setPosition(gravity, xOffset, yOffset)
                                        .setDuration(duration)
                                        .setView(customView)
                                        .show();
                                return;
                            }
                        }
                        // Reached when the activity is not a FragmentActivity, has no
                        // DialogFragment, or that fragment has no dialog; the overlay then uses
                        // the activity's own window manager.
                        new ToastV2(topActivity).setPosition(gravity, xOffset, yOffset)
                                .setDuration(duration)
                                .setView(customView)
                                .show();
                    } catch (Exception e) {
                        APMLog.warn("zzCrouton", "showToastErr", "error", e.toString());
                    }
                }
            }
        } else {
            // Stored in the field so this instance keeps a strong reference to the Toast while
            // lastToast holds only a weak one.
            toastBean = createToastBean();
            Toast toast = null;
            if (toastBean != null) {
                toast = toastBean.toast;
            }

            if (toast != null && toast.getView() != null) {
                toast.show();
            }
        }
    }

    /**
     * 设置降级时是否改用系统 Toast 展示文本
     */
    public ZZCustomToastV2 setTextForSystemToastForDowngrade(boolean textForSystemToastForDowngrade) {
        this.textForSystemToastForDowngrade = textForSystemToastForDowngrade;
        return this;
    }

    public synchronized void show() {
        // The foreground check is made when show() is called, not when the posted runnable later
        // runs on the main thread.
        if (!UtilExport.LIFECYCLE.isAppForeground()) {
            return;
        }
        if (lastToast != null && lastToast.get() != null) {
            lastToast.get().cancel();
        }

        // showRunnable is posted rather than run directly, so showToast() and the handler ToastV2
        // creates run on the main thread whatever thread calls show().
        mainHandler.post(showRunnable);
    }

    public synchronized void showWithDefaultDelay() {
        showDelayed(300);
    }

    public synchronized void showDelayed(long delay) {
        if (!UtilExport.LIFECYCLE.isAppForeground()) {
            return;
        }
        if (lastToast != null && lastToast.get() != null) {
            lastToast.get().cancel();
        }
        // A negative delay falls back to 300 milliseconds, the same as showWithDefaultDelay(); for
        // example -1 becomes 300 while 0 posts with no delay.
        mainHandler.postDelayed(showRunnable, delay < 0 ? 300 : delay);
    }

    @Deprecated
    public synchronized void showLegacy() {
        if (!UtilExport.LIFECYCLE.isAppForeground()) {
            return;
        }
        if (lastToast != null && lastToast.get() != null) {
            lastToast.get().cancel();
        }
        // Posts a new runnable on each call instead of the shared showRunnable, with the same
        // effect of calling showToast() on the main thread.
        mainHandler.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                showToast();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    private final Runnable showRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            showToast();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * 重新show
     */
    public synchronized void reshow() {
        // Repeats the whole show() sequence, including the foreground check and the cancel of the
        // last system toast.
        show();
    }

    public static class ToastBean {
        private Toast toast;

        private ToastBean() {
        }
    }
}
