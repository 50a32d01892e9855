/*
 * Hosts an ILifecycleProxy inside a portrait activity with a transparent status bar and no
 * transitions, so a proxy object can start activities and receive their results. launch stores the
 * proxy in a static map under a nanosecond id and starts this activity with that id in the intent.
 * onCreate removes the entry, so each proxy reaches one activity instance. Every lifecycle and
 * result callback goes to the proxy after the superclass call. finish is moved onto the main
 * thread and reports onFinish to the proxy at most once.
 */
package com.ralsavex.module.share.proxy

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class LifecycleProxyActivity : Activity() {

    /**
     * Null when no map entry matched the id, and cleared in onDestroy; callbacks use ?., so a call
     * that arrives late does nothing.
     */
    private var proxy: ILifecycleProxy? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置沉浸式状态栏
        setStatusBarTranslucent()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // A missing extra reads as -1 and matches no entry. Because the entry is removed, a second
        // onCreate with the same intent, such as after recreation, gets null and finishes at once.
        proxy = proxies.remove(intent.getLongExtra(LIFECYCLE_PROXY_ID, -1L))
        if (proxy == null) {
            finish()
            overridePendingTransition(0, 0)
            return
        }
        proxy!!.onCreate(this, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        proxy?.onStart(this)
    }

    override fun onResume() {
        super.onResume()
        proxy?.onResume(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        proxy?.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        proxy?.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onPause() {
        super.onPause()
        proxy?.onPause(this)
    }

    override fun onStop() {
        super.onStop()
        proxy?.onStop(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        proxy?.onDestroy(this)
        // Drops the reference after the last forwarded callback, so the destroyed activity no
        // longer holds the proxy.
        proxy = null
    }

    /**
     * 仅在尚未 finishing 且未销毁时关闭，并通知 proxy
     */
    private fun realFinish() {
        // Later finish calls, including ones posted from other threads that run after destruction,
        // skip this block, so super.finish and onFinish happen once.
        if (!isFinishing && !isDestroyed) {
            super.finish()
            // Runs right after super.finish(), before Android delivers onPause, onStop and
            // onDestroy for this finish.
            proxy?.onFinish()
            // 无动画关闭
            overridePendingTransition(0, 0)
        }
    }

    override fun finish() {
        // 确保在主线程执行 finish()
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            realFinish()
        } else {
            // The posted finish runs later, and realFinish checks the isFinishing state at that
            // time, not at the time of the call.
            GlobalScope.launch(Dispatchers.Main) {
                realFinish()
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun setStatusBarTranslucent() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 需要设置这个 flag 才能调用 setStatusBarColor 来设置透明
        window.statusBarColor = Color.TRANSPARENT
    }

    // 忽略修改 orientation 时抛出的异常
    override fun setRequestedOrientation(requestedOrientation: Int) {
        try {
            super.setRequestedOrientation(requestedOrientation)
        } catch (ignored: Throwable) {
        }
    }

    companion object {

        private const val LIFECYCLE_PROXY_ID = "LifecycleProxyId"

        /**
         * Written only by launch and read only by onCreate, and both run on the main thread.
         */
        private val proxies: MutableMap<Long, ILifecycleProxy> by lazy {
            LinkedHashMap()
        }

        fun launch(activity: Activity, proxy: ILifecycleProxy) {
            GlobalScope.launch(Dispatchers.Main) {
                // The id goes into the intent as a long extra, and onCreate reads it back to find
                // this proxy.
                val proxyId = SystemClock.elapsedRealtimeNanos()
                proxies[proxyId] = proxy
                val intent = Intent(activity, LifecycleProxyActivity::class.java)
                intent.putExtra(LIFECYCLE_PROXY_ID, proxyId)
                activity.startActivity(intent)
                // The zero animations on the caller match the animation-free finish, so the host
                // activity opens and closes with no visible transition.
                activity.overridePendingTransition(0, 0)
            }
        }
    }

}
