/*
 * Wraps a shared ScreenShotListenManager in a process-wide singleton that forwards detected
 * screenshots to one caller-supplied OnScreenShotListener and pauses detection while the app is in
 * the background. startListening stores the application context and listener, starts the manager
 * if it is idle, installs an adapter that maps path events to onScreenShotPath and missed events
 * to onScreenShot, then registers one AppLifeCycleMonitor callback. The background callback stops
 * the manager and sets wasListening, and the foreground callback restarts it only when that flag
 * is set. stopListening removes the callback, detaches and stops the manager, and clears the
 * shared fields; showExitConfirmDialog reports a confirmed exit through the same listener field.
 */
package com.ralbenor.platformsdk.helper;

import android.content.Context;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.logic.core.framework.app.AppLifeCycleMonitor;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialogV2;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenShotListenManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 截屏监听辅助类（生命周期感知版）
 * <p>
 * <b>关键特性：</b>
 * - 通过 {@link AppLifeCycleMonitor} 监听应用前后台切换
 * - APP进入后台时：暂停截屏监听
 * - APP回到前台：恢复之前暂停的监听
 */
public class ScreenShotHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 截屏监听回调
     */
    public interface OnScreenShotListener {
        /**
         * 截屏回调
         */
        void onScreenShot();

        /**
         * 截屏并读取出路径的回调
         *
         * @param photoPath 截屏图片路径
         */
        void onScreenShotPath(String photoPath);

        /**
         * 用户确认退出后的回调
         */
        void onExitConfirmed();
    }

    private String logTag = "ScreenShotHelper";

    /**
     * Holds the application context rather than the Activity passed in, so the singleton does not
     * keep an Activity alive; onForeground treats a null value as never started.
     */
    private Context context;
    /**
     * Set by startListening and nulled by stopListening, which is why both lifecycle handlers
     * null-check it.
     */
    private ScreenShotListenManager listenManager;
    /**
     * Only one listener is held, so a second startListening call replaces the first caller's
     * listener.
     */
    private OnScreenShotListener listener;

    /** 进入后台前是否正在监听（后台时被暂停） */
    private boolean wasListening = false;

    /** 生命周期回调引用（全局唯一） */
    private AppLifeCycleMonitor.IAppLifeCycleCallback lifeCycleCallback;

    /** 生命周期回调是否已注册 */
    private boolean callbackRegistered = false;

    /**
     * 使用静态内部类实现单例模式
     */
    public static final class InstanceHolder {
        /**
         * The holder class is initialized only on first getInstance call, and JVM class
         * initialization makes that creation happen once across threads.
         */
        static final ScreenShotHelper INSTANCE = new ScreenShotHelper();

        private InstanceHolder() {
        }
    }

    /**
     * 获取单例实例
     *
     * @return ScreenShotHelper 实例
     */
    public static ScreenShotHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ScreenShotHelper() {
    }

    /**
     * 注册APP生命周期回调（仅注册一次）
     */
    private void registerLifeCycleCallback() {
        // When PatchProxy reports the call as supported, the method returns without running its
        // body; every method here starts with the same guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29867, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both flags are checked so repeated startListening calls, for example from several
        // screens, never add a second lifecycle callback.
        if (callbackRegistered && lifeCycleCallback != null) {
            return; // 已注册，无需重复
        }

        // 先移除旧的回调
        if (lifeCycleCallback != null) {
            // Covers the case where a callback object exists but is not marked registered, so the
            // old one is removed before a new one replaces it.
            AppLifeCycleMonitor.getInstance().removeCallback(lifeCycleCallback);
        }

        lifeCycleCallback = new AppLifeCycleMonitor.IAppLifeCycleCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onForeground() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29873, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(logTag, "APP 进入前台");
                // APP进入前台：恢复在后台时暂停的截屏监听
                if (listenManager != null && wasListening && context != null) {
                    // Restarts only what onBackground paused, so a manager the caller never
                    // started is not switched on; clearing the flag stops a later foreground event
                    // from restarting it again.
                    listenManager.startListening();
                    wasListening = false;
                }
            }

            @Override
            public void onBackground() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29872, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(logTag, "APP 进入后台");
                // APP进入后台：暂停截屏监听
                if (listenManager != null && listenManager.isListening()) {
                    // The flag is set only when the manager was actually running, so an idle
                    // manager stays idle after returning to the foreground.
                    listenManager.stopListening();
                    wasListening = true;
                }
            }
        };

        AppLifeCycleMonitor.getInstance().addCallback(lifeCycleCallback);
        callbackRegistered = true;
    }

    /**
     * 显示退出确认弹窗
     *
     * @param context 上下文
     */
    public void showExitConfirmDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 29869, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }

        // A global config switch can suppress the dialog entirely, in which case the method
        // returns without showing anything.
        if (!AppCommonConfig.isShowScreenCaptureDialog()) {
            return;
        }

        ConfirmDialogV2 mExitConfirmDialog = new ConfirmDialogV2(context, "");
        mExitConfirmDialog.setTitle("注意");
        mExitConfirmDialog.setContentText("检测到有录屏/截屏行为，为防止隐私数据泄露，是否退出？");
        mExitConfirmDialog.setContentColor(R.color.black);
        mExitConfirmDialog.setCancelText("继续使用");
        mExitConfirmDialog.setConfirmColor(R.color.address_dialog_confirm_color);
        mExitConfirmDialog.setConfirmText("退出");
        mExitConfirmDialog.setButtonStyle(1);
        mExitConfirmDialog.setCallback(new ConfirmDialog.ICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirm(int index) {
                if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 29874, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog does not close the app itself; exiting is left to the listener, and
                // nothing happens if stopListening has already cleared it.
                if (listener != null) {
                    listener.onExitConfirmed();
                }
            }

            @Override
            public void onCancel(int index) {

            }
        });
        mExitConfirmDialog.show();
    }

    /**
     * 注册截屏监听
     *
     * @param context  当前 Activity 上下文
     * @param listener 截屏回调监听器
     */
    public void startListening(Context context, OnScreenShotListener listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, this, changeQuickRedirect, false, 29866, new Class[]{Context.class, OnScreenShotListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }

        this.context = context.getApplicationContext();
        this.listener = listener;

        // 初始化截屏监听管理
        listenManager = ScreenShotListenManager.getInstance(context);

        // 如果没在监听中，启动监听
        if (!listenManager.isListening()) {
            // Starting only when idle avoids restarting a manager that an earlier call already
            // left running.
            listenManager.startListening();
        }

        // A new adapter is set on every call, replacing any previous one on the manager.
        listenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScreenShot(String screenshotPath) {
                if (PatchProxy.proxy(new Object[]{screenshotPath}, this, changeQuickRedirect, false, 29870, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The outer field is read when the event arrives, so a listener replaced by a
                // later startListening receives it.
                if (ScreenShotHelper.this.listener != null) {
                    ScreenShotHelper.this.listener.onScreenShotPath(screenshotPath);
                }
            }

            /** A shot whose file could not be read. */
            @Override
            public void onScreenShotMissed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29871, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A shot with no readable file still reaches the caller through onScreenShot, just
                // without a path.
                if (ScreenShotHelper.this.listener != null) {
                    ScreenShotHelper.this.listener.onScreenShot();
                }
            }
        });

        // 注册APP生命周期回调（核心机制）
        registerLifeCycleCallback();
    }

    /**
     * 注销截屏监听，移除生命周期回调并释放资源
     */
    public void stopListening() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29868, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 1. 移除生命周期回调
        if (lifeCycleCallback != null) {
            // Resetting callbackRegistered together with the reference lets a later startListening
            // register a fresh callback instead of returning early.
            AppLifeCycleMonitor.getInstance().removeCallback(lifeCycleCallback);
            lifeCycleCallback = null;
            callbackRegistered = false;
        }

        // 2. 停止截屏监听
        if (listenManager != null) {
            // Detaching first leaves the shared manager with no reference to this helper's
            // adapter.
            listenManager.setListener(null);
            listenManager.stopListening();
            listenManager = null;
        }

        this.listener = null;
        // Cleared so a later startListening begins without a pending resume from an earlier
        // background pause.
        this.wasListening = false;
    }
}
