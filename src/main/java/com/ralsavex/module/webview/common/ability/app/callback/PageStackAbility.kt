/*
 * Keeps a process-wide record of the app's activities and exposes three bridge methods that let a
 * web or RN page read that stack, go back to an earlier page and open a new one. Lifecycle
 * callbacks registered by init number each activity as it is created, track the resumed activity
 * and drop destroyed ones, while attach and detach events of a web container mark which activities
 * hold a web page. All of this state lives in the companion object, so every ability instance
 * reads the same data, and nothing is recorded until init has run once.
 */
package com.ralsavex.module.webview.common.ability.app.callback

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.ListView

import androidx.annotation.Keep
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.common.init.WebViewGlobal
import com.ralsavex.module.webview.common.util.Md5Utils
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.IOnAttachStateChange
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq
import com.ralsavex.module.webview.container.util.InternalJsonUtils

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

/**
 * Exposed to both the web and RN bridges, and receives the container's attach and detach events so
 * it can mark its host activity as a web page.
 */
@AbilityGroupForRN
@AbilityGroupForWeb
class PageStackAbility : AbilityForJs(), IWebContainerLifecycle, IOnAttachStateChange {

    companion object {
        /**
         * A request without depth gets 10 pages, and any larger request is cut to 20.
         */
        private const val RESPONSE_STACK_PAGE_COUNT_DEFAULT = 10
        private const val RESPONSE_STACK_PAGE_COUNT_MAX = 20

        /**
         * Activity 被打开时的编号
         */
        private var counter = 0

        /**
         * 当前页于前台呈现的Activity
         */
        @SuppressLint("StaticFieldLeak")
        private var topResumedActivity: Activity? = null

        /**
         * 是否已进行初始化工作
         */
        private val initialized = AtomicBoolean(false)

        /**
         * 用于保存当前的Activity栈信息 <Activity, 编号> 编号越大，表示入栈时间越晚
         */
        private val activityStacks by lazy { LinkedHashMap<Activity, Int>() }

        /**
         * 保存可回退的Activity(存在 h5 页面)与其关联的网页Bound
         */
        private val webPageMap by lazy { ArrayMap<Activity, WeakReference<IJsContainer>>() }

        /**
         * Builds the page id from an MD5 of the class name plus the instance hash code, giving a
         * value like "<md5>_12345". It only stays the same while that Activity instance lives, and
         * navigateBackward matches against it.
         */
        private fun generateActivityUniqueId(activity: Activity): String {
            val localClassName = activity.localClassName
            val nameMd5 = Md5Utils.getMd5(localClassName)
            val activityHashCode = activity.hashCode()
            return "${nameMd5}_${activityHashCode}"
        }

        /**
         * Reads taskId on Q and later and persistentId before that, so the value can be compared
         * with Activity.taskId.
         */
        private fun getAppTaskId(taskInfo: ActivityManager.RecentTaskInfo): Int {
            val taskId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                taskInfo.taskId
            } else {
                @Suppress("DEPRECATION")
                taskInfo.persistentId
            }
            return taskId
        }

        /**
         * 获取页面栈内页面
         */
        private fun getStackPagesInternal(context: Context, depth: Int): List<Activity>? {
            // If the system service lookup throws, the manager is null, and the method then
            // returns null through the empty task check.
            val activityManager =
                try {
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                } catch (e: Throwable) {
                    null
                }
            val tasks = activityManager?.appTasks
            if (tasks.isNullOrEmpty()) {
                return null
            }
            // The count is capped by the number of recorded activities, so Int.MAX_VALUE from
            // navigateBackward just means all of them.
            val countCopy = min(depth, activityStacks.size)
            if (depth <= 0) {
                return null
            }
            // 整理 <AppTask, List<Activity>>
            val taskPages = LinkedHashMap<Int, MutableList<Activity>>()
            // Sorting by creation number keeps each task's list oldest first.
            activityStacks.entries.sortedBy { it.value }.forEach {
                val taskId = it.key.taskId
                taskPages.getOrPut(taskId) { mutableListOf() }.add(it.key)
            }
            val pageStacks = mutableListOf<Activity>()
            // Tasks are read in the order the system returns them. Each one adds its newest pages
            // in front of what is already collected. For example, with depth 3, task A [a1, a2]
            // and task B [b1, b2], the result is [b2, a1, a2].
            for (appTask in tasks) {
                val taskInfo = appTask.taskInfo
                val taskId = getAppTaskId(taskInfo)
                val pages = taskPages[taskId]
                if (pages.isNullOrEmpty()) {
                    continue
                }
                val needCount = countCopy - pageStacks.size
                if (needCount <= 0) {
                    break
                }
                val pageStackSize = pages.size
                if (pageStackSize > needCount) {
                    pageStacks.addAll(0, pages.subList(pageStackSize - needCount, pageStackSize))
                } else {
                    pageStacks.addAll(0, pages)
                }
            }
            // If no task id matches a recorded activity, the list is empty rather than null.
            return pageStacks
        }

        /**
         * 注册 Activity 生命周期回调以记录页面栈，只执行一次
         */
        fun init(application: Application) {
            // Only the first call wins the compare-and-set, so the callbacks are registered at
            // most once.
            val inited = initialized.compareAndSet(false, true)
            if (!inited) {
                return
            }
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    // Creation numbers only grow, so a later activity always sorts after an
                    // earlier one.
                    activityStacks[activity] = (++counter)
                }

                override fun onActivityStarted(activity: Activity) {
                    // do nothing
                }

                override fun onActivityResumed(activity: Activity) {
                    topResumedActivity = activity
                }

                override fun onActivityPaused(activity: Activity) {
                    // The field is cleared only when the paused activity is the one recorded, so a
                    // pause of another activity leaves it alone.
                    if (topResumedActivity == activity) {
                        topResumedActivity = null
                    }
                }

                override fun onActivityStopped(activity: Activity) {
                    // do nothing
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                    // do nothing
                }

                // Both maps are cleaned here, so destroyed activities are not listed and are not
                // held by these maps.
                override fun onActivityDestroyed(activity: Activity) {
                    activityStacks.remove(activity)
                    webPageMap.remove(activity)
                }
            })
        }
    }

    /**
     * 获取页面栈
     * @param depth 获取栈深度，默认：10，最大 20
     */
    @AbilityMethodForJs(param = StackPageParam::class)
    fun getStackPages(req: JsReq<StackPageParam>) {
        // Without a callback the request returns without completing.
        val callback = req.data.callback
        if (callback == null) {
            return
        }
        val context = hostActivity
        if (context == null) {
            req.complete(-1, "当前Web容器不在页面栈中,不能获取页面栈")
            return
        }
        val parmDepth = req.data.depth
        // A null depth becomes 10 and a depth of 50 becomes 20. Zero or a negative value still
        // gets through the cap and is rejected just below.
        val responseDepth = min(parmDepth ?: RESPONSE_STACK_PAGE_COUNT_DEFAULT, RESPONSE_STACK_PAGE_COUNT_MAX)
        if (responseDepth <= 0) {
            req.complete(-1, "depth必须大于0")
            return
        }
        try {
            val pageStacks = getStackPagesInternal(context, responseDepth)
            if (pageStacks.isNullOrEmpty()) {
                req.complete(-1, "获取页面栈失败")
                return
            }
            val result = pageStacks.map { page ->
                val hybridUri = webPageMap[page]?.get()
                // A page counts as web only while its entry in webPageMap still holds a live
                // container.
                val pageType = if (hybridUri == null) {
                    StackPageResult.PAGE_TYPE_NATIVE
                } else {
                    StackPageResult.PAGE_TYPE_WEB
                }
                val visible = if (topResumedActivity == page) "1" else "0"
                // Task id and class name are filled in only in debug builds; otherwise they are
                // null.
                val pageStack = if (WebContainer.isDebug) page.taskId.toString() else null
                val pageName = if (WebContainer.isDebug) page.localClassName else null
                // 增加页面唯一标识
                val pageUuid = generateActivityUniqueId(page)
                val pageUrl = hybridUri?.url
                val pageMarks = hybridUri?.markSet?.toList()
                return@map StackPageResult(pageUuid, pageType, visible, pageStack, pageName, pageUrl, pageMarks)
            }
            req.complete(0, null, mapOf(Pair("pages", result)))
        } catch (e: Throwable) {
            ZLog.logThrowable("PageStackAbility getStackPages error", e)
            req.complete(-1, "获取页面栈失败:${e.message}")
        }
    }

    /**
     * 回到指定页面
     * @param toPageId 指定页面
     */
    @AbilityMethodForJs(param = NavigateBackwardParam::class)
    fun navigateBackward(req: JsReq<NavigateBackwardParam>) {
        // Like the other bridge methods, a request without a callback returns without completing.
        val callback = req.data.callback
        if (callback == null) {
            return
        }
        // 关闭自身网页
        jsContainerHost?.closeWebPage()
        val targetPageId = req.data.toPageId
        // 入参回退页面为空，则关闭自身后直接结束回调
        if (targetPageId.isNullOrEmpty()) {
            req.complete()
            return
        }
        val context = hostActivity
        if (context == null) {
            req.complete(-1, "当前Web容器不在页面栈中，不允许回退操作")
            return
        }
        // 获取所有页面栈
        val pageStacks = getStackPagesInternal(context, Int.MAX_VALUE)
        if (pageStacks.isNullOrEmpty()) {
            req.complete(-1, "回退失败，未成功获取到页面栈")
            return
        }
        // 寻找目标页面
        var index = -1
        // The search starts from the end of the list, so if ids ever match more than once, the
        // later entry wins.
        for (i in pageStacks.indices.reversed()) {
            val page = pageStacks[i]
            if (generateActivityUniqueId(page) == targetPageId) {
                index = i
                break
            }
        }
        if (index < 0) {
            req.complete(-1, "回退失败，未找到目标页面")
            return
        }
        // Only pages between the target and the last entry are handled, and the last entry is
        // never touched. With 5 pages and the target at index 1, pages 2 and 3 are closed. If the
        // target is at index size-2 or later, the range is empty and nothing closes.
        for (i in (index + 1)..(pageStacks.size - 2)) {
            val page = pageStacks[i]
            val hybridActivity = webPageMap[page]?.get()
            val container = hybridActivity?.jsContainerHost
            if (container != null) {
                // A page holding a live web container closes its web page instead of having its
                // activity finished.
                container.closeWebPage()
                continue
            }
            if (page.isDestroyed || page.isFinishing) {
                continue
            }
            // 关闭页面
            page.finish()
        }
        req.complete()
    }

    /**
     * 跳转指定页面
     * @param toPageUrl 目标页面Url
     * @param nextPageData 页面传参，以 nextPageData 传给目标页面
     * @param needClose 为 "1" 时关闭当前页面
     * @param extJSON 业务扩展字段，以 whiteListExtendJSON 传给目标页面
     */
    @AbilityMethodForJs(param = NavigateForwardParam::class)
    fun navigateForward(req: JsReq<NavigateForwardParam>) {
        val callback = req.data.callback
        if (callback == null) {
            return
        }
        val activity = hostActivity
        if (activity == null) {
            req.complete(-1, "activity is null")
            return
        }
        val params = hashMapOf<String, String>()
        // 页面参数 nextPageData
        val nextPageData = req.data.nextPageData
        if (nextPageData != null) {
            // A string is passed on as it is; any other value is serialized to JSON first.
            val dataString = if (nextPageData is String) {
                nextPageData
            } else {
                // 非字符串时序列化成 JsonString
                InternalJsonUtils.toJson(nextPageData)
            }
            params["nextPageData"] = dataString
        }
        // 业务扩展字段
        val extJSON = req.data.extJSON
        if (extJSON != null) {
            params["whiteListExtendJSON"] = extJSON
        }
        // The jump is started before the optional close, so the current page closes only after
        // navigation has been requested.
        WebViewGlobal.delegate().routeDelegate.jumpTo(activity, req.data.toPageUrl, params)
        // Only the exact string "1" closes the page.
        if (req.data.needClose == "1") {
            // 将所在的页面关闭
            jsContainerHost?.closeWebPage()
        }
        req.complete()
    }

    override fun onAttachedToWindow() {
        val hybridActivity = hostActivity ?: return
        // If the host activity already has an entry, it is removed and nothing is stored. A second
        // attach under the same activity therefore leaves that activity unmarked.
        if (webPageMap.remove(hybridActivity) != null) {
            // 已经存在，移除且不再保存
            return
        }
        // list item 情况，不支持
        var parent = jsContainer?.viewParent
        // The walk climbs every ancestor, so a container nested at any depth inside a list or
        // pager is never recorded.
        while (parent != null) {
            if (
                parent is RecyclerView
                || parent is ViewPager
                || parent is ViewPager2
                || parent is ListView
            ) {
                // Item 模式不支持
                return
            }
            parent = parent.parent
        }
        // The container is held weakly, but the activity key stays until detach or destroy removes
        // it.
        webPageMap[hybridActivity] = WeakReference(jsContainer)
    }

    override fun onDetachedFromWindow() {
        val hybridActivity = hostActivity ?: return
        // The entry is removed by activity, whichever container in that activity was detached.
        webPageMap.remove(hybridActivity)
    }

    class StackPageParam(val depth: Int?) : InvokeParam()

    class NavigateBackwardParam(val toPageId: String?) : InvokeParam()

    class NavigateForwardParam(
        @AbilityRequiredFiled val toPageUrl: String,
        val nextPageData: Any?,
        val needClose: String?,
        val extJSON: String?,
    ) : InvokeParam()

    @Keep
    class StackPageResult(
        val pageId: String,
        val type: String,
        val isVisible: String,
        val debugStack: String?,
        val debugPageName: String?,
        val url: String? = null,
        val marks: List<String>? = null,
    ) {
        companion object {
            /**
             * These are the two values sent in the type field of each page result.
             */
            const val PAGE_TYPE_NATIVE = "native"
            const val PAGE_TYPE_WEB = "web"
        }
    }
}
