/*
 * Launches a debug fragment named by the "fragment_class" intent extra in a portrait-locked
 * activity. On first creation it starts that fragment with the intent extras as arguments; after
 * recreation it rebuilds the deque from the fragments the manager restored. Back handling replaces
 * the parent's: it polls the head and swaps in the next fragment with replace instead of popping
 * the back stack, and it never asks interceptBack. Touch, key and lifecycle overrides call NBS
 * hooks before their super calls, or before and after them.
 */
package com.ralsavex.zzkit.core.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.zzkit.core.R

@NBSInstrumented
open class DebugActivity : BaseDebugActivity() {

    /**
     * Matches the container that startFragment adds into, so replace swaps out the fragments
     * placed there.
     */
    private var containerId = android.R.id.content

    override fun onBackPressed() {
        if (getFragmentStack().isNotEmpty()) {
            // The polled fragment is dropped without calling interceptBack, unlike in
            // BaseDebugActivity.
            val pollFragment = getFragmentStack().pollFirst()
            if (getFragmentStack().isNotEmpty()) {
                val peekFragment = getFragmentStack().peekFirst()
                // Runs immediately, even after state is saved; entries added to the back stack by
                // startFragment stay.
                supportFragmentManager.beginTransaction()
                    .replace(containerId, peekFragment).commitNowAllowingStateLoss()
            } else {
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // The setRequestedOrientation override below swallows any exception this raises.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        try {
            // A missing or wrong extra fails this cast, and the catch below leaves the activity
            // empty.
            @Suppress("UNCHECKED_CAST")
            val fragmentClz =
                intent.getSerializableExtra("fragment_class") as Class<out BaseDebugFragment>
            if (savedInstanceState == null) {
                // The whole extras bundle, including the fragment_class entry, becomes the
                // fragment's arguments.
                startFragment(fragmentClz, intent?.extras)
            } else {
                // Restored fragments go back into the deque in the order they were added, newest at
                // the head.
                supportFragmentManager.fragments.filterIsInstance<BaseDebugFragment>()
                    .forEach { getFragmentStack().push(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Swallows any Throwable, so an orientation request can never abort the caller.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        try {
            super.setRequestedOrientation(requestedOrientation)
        } catch (ignored: Throwable) {
        }
    }

    companion object {
        /**
         * Builds the launch intent; pass a BaseDebugFragment subclass with a public no-argument
         * constructor, since onCreate instantiates it through startFragment.
         */
        fun createIntent(
            context: Context?,
            activity: Class<out DebugActivity>?,
            fragment: Class<out BaseDebugFragment>?
        ): Intent {
            return Intent(context, activity).apply {
                putExtra("fragment_class", fragment)
            }
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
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
