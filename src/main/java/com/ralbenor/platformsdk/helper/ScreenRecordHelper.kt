/*
 * Keeps one process-wide helper that watches an activity for screen recording and screenshots
 * through ScreenRecordMonitor, and shows a warning dialog that offers to exit. startListen
 * replaces any previous monitor and forwards its events to the caller's listener on the main
 * thread. showWarnDialog, which callers trigger themselves, posts creation of a ConfirmDialogV2
 * whose confirm button calls the listener's onExitConfirmed. stopListen clears the monitor,
 * listener and activity reference, then posts the dialog's dismissal. Each method first calls
 * PatchProxy.proxy and returns early when it reports the call as supported.
 */
package com.ralbenor.platformsdk.helper

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.ralbenor.platformsdk.R
import com.ralbenor.platformsdk.common.AppCommonConfig
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialogV2
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ScreenRecordMonitor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference

class ScreenRecordHelper private constructor() {
    private val tag = "ScreenRecordHelper"

    private var warnDialog: ConfirmDialogV2? = null

    /**
     * Bound to the main looper, so dialog work and listener callbacks run on the UI thread
     * whichever thread calls in.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var monitor: ScreenRecordMonitor? = null

    private var activityRef: WeakReference<Activity>? = null

    private var listener: OnScreenRecordListener? = null

    private var listening: Boolean = false

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @Volatile
        private var instance: ScreenRecordHelper? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set, and
         * the second check inside synchronized stops two threads racing on first use from building
         * two instances.
         */
        fun getInstance(): ScreenRecordHelper {
            return instance ?: synchronized(this) {
                instance ?: ScreenRecordHelper().also { instance = it }
            }
        }

        private fun dismissDialog(instance: ScreenRecordHelper) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(instance), null,
                    changeQuickRedirect, true, 29850, arrayOf<Class<*>>(
                        ScreenRecordHelper::class.java
                    ), Void.TYPE
                ).isSupported
            ) {
                return
            }
            // Clearing the field after dismiss lets the next showWarnDialogNow start fresh rather
            // than dismissing a stale dialog again.
            instance.warnDialog?.dismiss()
            instance.warnDialog = null
        }

        private fun showWarnDialogNow(instance: ScreenRecordHelper, context: Context) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(instance, context), null,
                    changeQuickRedirect, true, 29851, arrayOf<Class<*>>(
                        ScreenRecordHelper::class.java,
                        Context::class.java
                    ), Void.TYPE
                ).isSupported
            ) {
                return
            }
            try {
                // Dismisses any dialog still showing, so repeated warnings leave only one tracked
                // dialog.
                instance.warnDialog?.dismiss()
                instance.warnDialog = ConfirmDialogV2(
                    context, ""
                ).apply {
                    setTitle("注意")
                    setContentText("检测到有录屏/截屏行为，为防止隐私数据泄露，是否退出？")
                    setContentColor(R.color.black)
                    setCancelText("继续使用")
                    setConfirmColor(R.color.address_dialog_confirm_color)
                    setConfirmText("退出")
                    setButtonStyle(1)
                    setCallback(object : ConfirmDialog.ICallback {
                        override fun onConfirm(type: Int) {
                            // The listener is read at click time, so once stopListen has cleared
                            // it, confirming does nothing.
                            instance.listener?.onExitConfirmed()
                        }

                        override fun onCancel(type: Int) {

                        }
                    })
                }
                Logger2.d(instance.tag, "dialog.show()")
                instance.warnDialog?.show()
            } catch (badTokenException: WindowManager.BadTokenException) {
                badTokenException.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun showWarnDialog(context: Context?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context), this,
                changeQuickRedirect, false, 29849,
                arrayOf<Class<*>>(Context::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (null == context) {
            return
        }
        // Gated by app config; when it is disabled, only a debug log is written.
        if (AppCommonConfig.isShowScreenCaptureDialog()) {
            // Posted rather than run directly, so callers off the main thread can trigger it; the
            // context stays strongly held until the post runs.
            handler.post { showWarnDialogNow(this, context) }
        } else {
            Logger2.d(tag, "showWarnDialog: 配置不允许显示对话框")
        }
    }

    private fun scheduleDismissDialog() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this,
                changeQuickRedirect, false, 29848, arrayOf<Class<*>?>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        handler.post { dismissDialog(this) }
    }

    fun startListen(
        activity: Activity?, listener: OnScreenRecordListener
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, listener), this,
                changeQuickRedirect, false, 29846, arrayOf<Class<*>>(
                    Activity::class.java,
                    OnScreenRecordListener::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null or finishing activity returns early and leaves any existing monitor and listener
        // in place.
        if (activity == null || activity.isFinishing) {
            return
        }
        this.listener = listener
        this.activityRef = WeakReference(activity)
        // The previous monitor is stopped before the new one is built and started.
        monitor?.stop()
        // The lambdas capture the listener parameter, not the field, so events already posted
        // still reach it after stopListen. The first forwards its argument as the capture path,
        // and the second reports a capture with a null path.
        this.monitor = ScreenRecordMonitor(
            { handler.post { listener.onScreenCaptured(it) } },
            { handler.post { listener.onScreenCaptured(null) } },
            { handler.post { listener.onScreenRecordStop() } },
            { handler.post { listener.onScreenRecordStart() } },
            activity
        )
        monitor?.start()
    }

    fun stopListen() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this,
                changeQuickRedirect, false, 29847, arrayOf<Class<*>?>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        listening = false
        monitor?.stop()
        monitor = null
        listener = null
        activityRef = null
        // Both posts share one handler queue, so a warning already queued by showWarnDialog is
        // shown first and then dismissed by this post.
        scheduleDismissDialog()
    }


    /**
     * Callers implement this, and all four methods run on the main thread: three through handler
     * posts, and onExitConfirmed from the dialog's confirm button.
     */
    interface OnScreenRecordListener {
        /**
         * 录屏开始回调
         */
        fun onScreenRecordStart()

        /**
         * 录屏结束回调
         */
        fun onScreenRecordStop()

        /**
         * 截屏回调
         * @param path 截屏路径
         */
        fun onScreenCaptured(path: String?)

        /**
         * 用户确认退出回调
         */
        fun onExitConfirmed()
    }
}
