/*
 * Defines a debug-panel screen whose content is DebugKitFragment, launched through the intent that
 * createIntent builds via DebugActivity. Each lifecycle, touch and key callback wraps the
 * superclass call with instrumentation calls. The companion records whether an instance is resumed
 * and which one it is: onResume sets both and onPause clears them.
 */
package com.ralsavex.zzkit.core.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.zzkit.core.base.DebugActivity
import com.ralsavex.zzkit.core.base.DebugDialogActivity

@NBSInstrumented
public class DebugKitActivity : DebugDialogActivity() {
    companion object {
        /**
         * Shared by all instances; true only between an onResume and the next onPause.
         */
        private var isResumed = false
        private var currentInstance: DebugKitActivity? = null


        public fun createIntent(context: Context?): Intent {
            return DebugActivity.createIntent(
                context,
                DebugKitActivity::class.java,
                DebugKitFragment::class.java
            )
        }
    }

    /**
     * Clears the shared state before the superclass pause runs, so the companion no longer points
     * at an activity that is pausing.
     */
    override fun onPause() {
        DebugKitActivity.isResumed = false
        currentInstance = null
        super.onPause()
    }

    override fun onResume() {
        // The begin and end calls bracket super.onResume, so the instrumentation measures just
        // that call; the shared state is set between them, before the superclass runs.
        NBSAppInstrumentation.activityResumeBeginIns(this)
        DebugKitActivity.isResumed = true
        currentInstance = this
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        // Unlike the other callbacks, stop makes a single instrumentation call, placed before the
        // superclass call.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
