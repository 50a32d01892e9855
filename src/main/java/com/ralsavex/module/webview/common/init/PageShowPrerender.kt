/*
 * Requests web view prerender templates whenever a page carrying a page id becomes visible. init
 * registers one activity callback, which attaches a shared fragment callback to each
 * FragmentActivity; that callback hangs a global-layout listener on every fragment view to catch
 * fragments turning visible without a resume. Every path ends in autoAddPrerenderTemplate, which
 * hands WebPrerender a PageShowScene and an interceptor built from the registered Interceptor
 * list.
 */
package com.ralsavex.module.webview.common.init

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ralsavex.module.webview.prerender.PageShowScene
import com.ralsavex.module.webview.prerender.TemplateModel
import com.ralsavex.module.webview.prerender.WebPrerender
import com.ralsavex.zpm.ZPMUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 预渲染的页面显示时配置预加载的页面模板
 *
 */
internal object PageShowPrerender {
    private const val TAG = "PageShowPrerender"

    interface Interceptor {
        /**
         * 是否拦截新增模板
         *
         * @param pageId 页面id。在方法内判断[pageId]是需要处理的。
         * @param template 模板
         * @return true 表示拦截。
         */
        fun intercept(pageId: String?, template: TemplateModel): Boolean
    }

    /**
     * Flips once from false to true in init, so the activity callback is registered at most once
     * even with repeated or concurrent calls.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Read through the lambda handed to WebPrerender rather than copied, so it reflects whatever
     * has been added by the time the check runs.
     */
    private val interceptors by lazy { mutableListOf<Interceptor>() }

    private val activityLifecycleCallback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Only FragmentActivity exposes supportFragmentManager; the true flag also reports
            // child fragments nested inside other fragments.
            if (activity is FragmentActivity) {
                activity.supportFragmentManager
                    .registerFragmentLifecycleCallbacks(fragmentLifecycleCallback, true)
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        // Pairs with the registration in onActivityCreated so the shared callback is detached from
        // each manager it joined.
        override fun onActivityPostDestroyed(activity: Activity) {
            if (activity is FragmentActivity) {
                activity.supportFragmentManager
                    .unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallback)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            // 页面显示，添加预加载页面。
            autoAddPrerenderTemplate(activity)
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    /**
     * One instance serves every activity, which is why per-fragment state below is kept in a map
     * keyed by fragment.
     */
    private val fragmentLifecycleCallback by lazy {
        object : FragmentManager.FragmentLifecycleCallbacks() {
            private val globalLayoutListener: MutableMap<Fragment, InnerOnGlobalLayoutListener> = HashMap()

            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                val listener = InnerOnGlobalLayoutListener(f)
                v.viewTreeObserver.addOnGlobalLayoutListener(listener)
                globalLayoutListener[f] = listener
            }

            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                val listener = globalLayoutListener.remove(f)
                f.view?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
            }

            override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                // 页面显示，添加预加载页面。
                if (fragment.isVisible) {
                    autoAddPrerenderTemplate(fragment)
                }
            }
        }
    }

    /**
     * Requests only on a change to visible, not on every layout pass: lastVisible starts null, so
     * a first pass seeing true requests, further true passes do nothing, and true, false, true
     * requests again.
     */
    class InnerOnGlobalLayoutListener(
        private val fragment: Fragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        private var lastVisible: Boolean? = null

        override fun onGlobalLayout() {
            val currentVisible = fragment.isVisible
            if (currentVisible != lastVisible) {
                if (currentVisible) {
                    autoAddPrerenderTemplate(fragment)
                }
                lastVisible = currentVisible
            }
        }
    }

    /**
     * Pages with no annotation or an empty id are ignored. The activity passed on is the
     * FragmentActivity itself, a fragment's host (null when detached), or null for any other type
     * such as a plain Activity.
     */
    internal fun autoAddPrerenderTemplate(zpmPage: Any?) {
        val pageId = ZPMUtils.getPageAnnotation(zpmPage)?.id
        if (pageId.isNullOrEmpty()) {
            return
        }
        Log.d(
            TAG,
            "${zpmPage!!::class.simpleName} show. request to add web view prerender template. pageId=$pageId"
        )
        // The interceptor answers true when any registered Interceptor claims the template; with
        // none registered it answers false.
        WebPrerender.addTemplateByScene(
            when (zpmPage) {
                is FragmentActivity -> zpmPage
                is Fragment -> zpmPage.activity
                else -> null
            },
            scene = PageShowScene(pageId),
            interceptor = { template ->
                interceptors.any { it.intercept(pageId, template) }
            }
        )
    }

    /**
     * 添加模板拦截器。
     */
    fun addInterceptor(interceptor: Interceptor) {
        interceptors += interceptor
    }

    internal fun init(application: Application) {
        if (!initialized.compareAndSet(false, true)) {
            Log.i(TAG, "already initialized")
            return
        }
        application.registerActivityLifecycleCallbacks(activityLifecycleCallback)
    }
}
