/*
 * Opens an otherwise empty activity that hosts fragments supplied by a caller. launch stores a
 * task in a companion field and starts the activity with no transition. onCreate hands that task
 * the supportFragmentManager once, then clears the field. A back stack listener finishes the
 * activity when no fragments remain. The other overrides wrap the base calls with NBS
 * instrumentation hooks.
 */
package com.ralsavex.base.imagepreviewer.webview.api.browserluxuryimages

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.fragment.app.FragmentManager

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.base.page.BaseActivity
import com.ralsavex.module.coreutils.impl.UtilExport

@NBSInstrumented
class ImagePreviewerContainerActivity : BaseActivity() {

    companion object {

        /**
         * Shared by all instances. It is set before startActivity and consumed by the next
         * onCreate, so a second launch before that onCreate replaces the first task.
         */
        private var previewTask: IPreviewTask? = null

        fun setPreviewTask(task: IPreviewTask?) {
            previewTask = task
        }

        /**
         * 启动容器Activity
         *
         * @param context          context=null时不启动
         * @param task             添加一个任务
         */
        @JvmStatic
        fun launch(context: Context?, task: IPreviewTask?) {

            if (context == null) {
                return
            }

            setPreviewTask(task)
            val intent = Intent(context, ImagePreviewerContainerActivity::class.java)
            context.startActivity(intent)
            // Only an Activity can suppress its own launch animation, so other contexts start the
            // container with the default transition.
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // When no task is pending, such as on recreation after the field was cleared, nothing is
        // attached and no listener is registered.
        if (previewTask != null) {
            previewTask!!.attach(supportFragmentManager)
            // Cleared so that a later onCreate cannot attach the same task a second time.
            previewTask = null

            val activity = this
            // 监听backStack变化
            supportFragmentManager.addOnBackStackChangedListener {
                // 当前页面没有Fragment时，自动关闭容器Activity
                val fragments = activity.supportFragmentManager.fragments
                // Becomes empty once the last fragment is removed, so the container closes itself
                // instead of staying open with no content.
                if (fragments.isEmpty()) {
                    UtilExport.STATUS_BAR.setStatusBarTranslucent(activity.window)
                    activity.finish()
                }
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * 禁用动画
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        // Ignores the requested animations and always passes 0, 0, so every call to this method on
        // the activity results in no animation.
        super.overridePendingTransition(0, 0)
    }

    /**
     * Implemented by callers to add their fragments once the container exists. onCreate passes
     * supportFragmentManager to it.
     */
    interface IPreviewTask {
        /**
         * Runs the task with the container's fragment manager
         *
         * @param fragmentManager fragmentManager
         */
        fun attach(fragmentManager: FragmentManager?)
    }

    /**
     * Reports the touch to NBS gesture instrumentation, then dispatches normally.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each lifecycle override brackets the base call with NBS begin and end hooks. onStop reports
     * once, before super.
     */
    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
