/*
 * Shows the prerender system's live state in a debugger panel: a local enable switch, the server
 * config, a link to key logs, the pool of ready templates, the jobs that are rendering or waiting,
 * and the blacklist. onCreateView finds the section containers first. Each bind method then
 * rebuilds its own section from the WebPrerender debugger accessors, clearing the section before
 * adding rows, so a rebind never duplicates content. The fragment registers itself with
 * WebPrerenderCallbacks after the first bind and unregisters in onDestroyView. While registered,
 * each callback reruns exactly one bind method.
 */
package com.ralsavex.module.webview.debugger.plugin.prerender

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.container.widget.InternalCommonDialog
import com.ralsavex.module.webview.container.widget.InternalDialogParam
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerFragment
import com.ralsavex.module.webview.debugger.utils.DateUtils
import com.ralsavex.module.webview.debugger.widget.LabelValueView
import com.ralsavex.module.webview.debugger.widget.TemplateView
import com.ralsavex.module.webview.prerender.TemplateModel
import com.ralsavex.module.webview.prerender.WebPrerender
import com.ralsavex.module.webview.prerender.WebPrerenderCallback
import com.ralsavex.module.webview.prerender.WebPrerenderCallbacks

@NBSInstrumented
class WebPrerenderDebuggerFragment(plugin: WebPrerenderDebugger) :
    IWebDebuggerFragment(plugin), WebPrerenderCallback {
    /**
     * All lateinit view fields are assigned in onCreateView, so calling a bind method before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    private lateinit var availableTemplateContainer: LinearLayout
    private lateinit var renderingTemplateContainer: LinearLayout
    private lateinit var blacklistContainer: LinearLayout
    private lateinit var configContainer: LinearLayout
    /**
     * This is the button that forces a config reload; its click handler is reattached on every
     * bindConfigData call.
     */
    private lateinit var configUpdate: View

    @SuppressLint("SetTextI18n")
    private fun bindAvailableTemplateData() {
        // Setting the listener on each bind replaces the previous one rather than stacking
        // another, so rebinding is harmless.
        rootView.findViewById<View>(R.id.available_template_clear)!!.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            AutoTrackClick.autoTrackOnClick(view)
            // The always-true predicate empties the whole pool, and the section is rebound at once
            // instead of waiting for onAvailablePoolChange.
            WebPrerender.clearTemplatePoolByCondition { true }
            bindAvailableTemplateData()
            NBSActionInstrumentation.onClickEventExit()
        }
        val templatePool = WebPrerender.templatePoolForDebugger
        // The label shows the current size over the capacity; for example, 3 ready templates in a
        // pool of 5 reads as 3/5.
        rootView.findViewById<TextView>(R.id.available_template_label)!!.text =
            "已就绪（" + templatePool.size() + "/" + templatePool.maxPoolSize + "）"
        // Old rows are removed before the pool is listed again, so repeated binds never duplicate
        // entries.
        availableTemplateContainer.removeAllViews()
        // find with an always-true predicate yields every pooled entry. Each row shows the render
        // duration in milliseconds and the formatted end time.
        templatePool.find { true }.forEach {
            availableTemplateContainer.addView(
                createTemplateView(
                    it.template.templateOriginalUrl,
                    "耗时：" + it.renderDuration() + "ms",
                    DateUtils.formatDate(it.endTime)
                )
            )
        }
    }

    /**
     * The blacklist capacity shown here comes from getUrlTypeFailMaxCount, the same value the
     * config section lists as blacklist capacity.
     */
    private fun bindBlacklistData() {
        val config = WebPrerender.prerenderConfigForDebugger
        val blacklist = WebPrerender.blacklistForDebugger
        rootView.findViewById<TextView>(R.id.blacklist_label)!!.text =
            "黑名单（" + blacklist.size() + "/" + config.getUrlTypeFailMaxCount() + "）"
        val allView = rootView.findViewById<View>(R.id.blacklist_clear)
        allView!!.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            AutoTrackClick.autoTrackOnClick(view)
            // This clears the blacklist object returned by WebPrerender itself, not a copy made by
            // this fragment, then rebinds the section.
            blacklist.clear()
            bindBlacklistData()
            NBSActionInstrumentation.onClickEventExit()
        }
        blacklistContainer.removeAllViews()
        // The cost slot is left empty because blacklist entries carry no render time; only their
        // lastTime is shown.
        blacklist.find { true }.forEach {
            blacklistContainer.addView(
                createTemplateView(
                    it.template.templateOriginalUrl,
                    "",
                    DateUtils.formatDate(it.lastTime)
                )
            )
        }
    }

    /**
     * Internal so it can also be rerun from onConfigDataChange; it rebuilds every config row from
     * the current config and pool.
     */
    internal fun bindConfigData() {
        configUpdate.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            AutoTrackClick.autoTrackOnClick(view)
            // The loading dialog has no buttons and is made non-cancelable below, so it stays up
            // until the reload callback dismisses it.
            val dialog = InternalCommonDialog.createInstance(
                InternalDialogParam.create<Any>()
                    .setContent("正在加载...")
                    .setBtnText(listOf())
            )
            dialog.isCancelable = false
            dialog.show(parentFragmentManager, "WebPrerenderDebuggerFragmentLoading")
            // When the forced load finishes, the dialog is dismissed with
            // dismissAllowingStateLoss, which does not throw if the fragment state was already
            // saved. The config rows are then rebuilt from the reloaded values.
            WebPrerender.forceLoadConfigForDebugger {
                dialog.dismissAllowingStateLoss()
                bindConfigData()
            }
            NBSActionInstrumentation.onClickEventExit()
        }
        val config = WebPrerender.prerenderConfigForDebugger
        val templatePool = WebPrerender.templatePoolForDebugger
        configContainer.removeAllViews()
        // The context is resolved once and shared by all rows; requireContext throws if the
        // fragment is not attached.
        val ctx = requireContext()
        configContainer.addView(
            LabelValueView.create(
                ctx,
                "Server配置开关：",
                if (config.getIsOpenPreRender()) "开" else "关"
            )
        )
        // Integer division truncates, so a timeout of 1500 ms is shown as 1 second.
        configContainer.addView(
            LabelValueView.create(
                ctx,
                "预渲染超时时长：",
                (config.renderMaxTimeoutMillis / 1000).toString() + "秒"
            )
        )
        configContainer.addView(
            LabelValueView.create(
                ctx,
                "已就绪模版池容量：",
                templatePool.maxPoolSize.toString() + "个"
            )
        )
        configContainer.addView(
            LabelValueView.create(
                ctx,
                "渲染并发量：",
                config.renderParallelism.toString() + "个"
            )
        )
        configContainer.addView(
            LabelValueView.create(
                ctx,
                "单个模版允许的最大失败次数：",
                config.getSingleUrlFailMaxCount().toString() + "次"
            )
        )
        configContainer.addView(
            LabelValueView.create(
                ctx,
                "黑名单容量：",
                config.getUrlTypeFailMaxCount().toString() + "个"
            )
        )
        // A missing delay is displayed as 0 seconds.
        configContainer.addView(
            LabelValueView.create(
                ctx,
                "延迟启动预渲染的时长：",
                (config.delayRenderSeconds ?: 0L).toString() + "秒"
            )
        )
        // 常驻模板
        configContainer.addView(
            LabelValueView.create(
                ctx, "常驻模版", "", arrowVisible = true
            ) {
                // templatesFormatToString returns null for a null list and an empty string for an
                // empty list, and isNullOrEmpty sends both to the placeholder text.
                var content = templatesFormatToString(config.preRenderList)
                if (content.isNullOrEmpty()) {
                    content = "常驻模版为空！"
                }
                val dialog = InternalCommonDialog.createInstance(
                    InternalDialogParam.create<Any>()
                        .setTitle("常驻模版")
                        .setContent(content)
                        .setBtnText(listOf<String>())
                )
                dialog.show(parentFragmentManager, "WebPrerenderDebuggerFragmentPermanentTemplate")
            })
        // 场景模板
        configContainer.addView(
            LabelValueView.create(
                ctx, "场景模版", "", arrowVisible = true
            ) {
                // Scenes whose list is null or empty are dropped. Each remaining scene contributes
                // its name line, its numbered URLs and a trailing newline. If every scene is
                // dropped, joinToString returns an empty string and the placeholder is used.
                var content = config.tempPreRenderList
                    ?.filter { e -> !e.list.isNullOrEmpty() }
                    ?.joinToString("\n") { e ->
                        e.name + "：\n" + templatesFormatToString(e.list) + "\n"
                    }
                if (content.isNullOrEmpty()) {
                    content = "场景模版为空！"
                }
                val dialog = InternalCommonDialog.createInstance(
                    InternalDialogParam.create<Any>()
                        .setTitle("场景模版")
                        .setContent(content)
                        .setBtnText(listOf<String>())
                )
                dialog.show(parentFragmentManager, "WebPrerenderDebuggerFragmentTempTemplate")
            })
    }

    /**
     * The switch state is read from WebPrerender and applied before the listener is attached, so
     * the first bind does not write the initial state back through setLocalEnable.
     */
    private fun bindEnableSwitchData() {
        val enableSwitch = rootView.findViewById<Switch>(R.id.web_prerender_enable_switch)
        enableSwitch!!.isChecked = WebPrerender.isLocalEnable()
        // Toggling the switch only changes the local enable flag; the other sections update when
        // the matching callbacks arrive.
        enableSwitch!!.setOnCheckedChangeListener { button, isChecked: Boolean ->
            AutoTrackClick.autoTrackOnCheckedChanged(button, isChecked)
            WebPrerender.setLocalEnable(
                isChecked
            )
        }
    }

    /**
     * Rebuilt on each call; the single arrow row opens the log list page with the current context.
     */
    private fun bindLogData() {
        val container = rootView.findViewById<LinearLayout>(R.id.prerender_log_container)
        container!!.removeAllViews()
        container!!.addView(
            LabelValueView.create(
                requireContext(), "关键日志", "", arrowVisible = true
            ) {
                WebPrerenderLogListPage.jump(requireContext())
            }
        )
    }

    /**
     * The label counts running and idle jobs together. Running jobs are listed first, then the
     * idle ones, each tagged with its status text.
     */
    private fun bindRenderingTemplateData() {
        val idleJobQueue = WebPrerender.idleJobQueueForDebugger
        val runningJobs = idleJobQueue.getRunningJobsForDebugger()
        val idleJobs = idleJobQueue.getIdleJobsForDebugger()
        rootView.findViewById<TextView>(R.id.rendering_template_label)!!.text =
            "渲染中（" + (runningJobs.size + idleJobs.size) + "）"
        renderingTemplateContainer.removeAllViews()
        for (it in runningJobs) {
            renderingTemplateContainer.addView(
                createTemplateView(
                    it.templateOriginalUrl,
                    "",
                    "正在渲染"
                )
            )
        }
        for (it in idleJobs) {
            renderingTemplateContainer.addView(
                createTemplateView(
                    it.templateOriginalUrl,
                    "",
                    "等待渲染"
                )
            )
        }
    }

    /**
     * This row builder is shared by the ready, rendering and blacklist sections; callers pass an
     * empty string for any slot they leave blank.
     */
    private fun createTemplateView(url: String, costTime: String, timestamp: String): TemplateView {
        val ctx = requireContext()
        val view = TemplateView(ctx)
        view.middleTv.text = url
        view.bottomLeftTv.text = costTime
        view.bottomRightTv.text = timestamp
        return view
    }

    /**
     * Builds 1-based numbered lines; for example, templates with URLs a and b give "(1).a" and
     * "(2).b" joined by a newline. A null list returns null, and an empty list returns an empty
     * string.
     */
    internal fun templatesFormatToString(templates: List<TemplateModel>?): String? {
        return templates
            ?.mapIndexed { index, e -> "(" + (index + 1) + ")." + e.templateOriginalUrl }
            ?.joinToString("\n")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        // Inflated with attachToRoot false, so the fragment framework attaches the returned view
        // itself.
        rootView = inflater.inflate(
            R.layout.web_debugger_fragment_prerender, container, false
        )
        // Containers must be looked up before any bind call, because the bind methods read these
        // lateinit fields.
        configContainer = rootView.findViewById(R.id.prerender_config_container)
        configUpdate = rootView.findViewById(R.id.prerender_config_update)
        availableTemplateContainer = rootView.findViewById(R.id.available_template_list)
        renderingTemplateContainer = rootView.findViewById(R.id.rendering_template_list)
        blacklistContainer = rootView.findViewById(R.id.blacklist_list)
        bindEnableSwitchData()
        bindConfigData()
        bindLogData()
        bindAvailableTemplateData()
        bindRenderingTemplateData()
        bindBlacklistData()
        // Registering after all sections are bound means no callback can rebind a section before
        // its views exist.
        WebPrerenderCallbacks.addCallback(this)
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops callbacks from rebinding views that belong to a destroyed view
        // hierarchy.
        WebPrerenderCallbacks.removeCallback(this)
    }

    /**
     * The instrumentation begin and end calls bracket the superclass call so the resume phase is
     * measured around it.
     */
    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    /**
     * Each callback rebuilds only its own section, leaving the other sections untouched.
     */
    override fun onConfigDataChange() {
        this.bindConfigData()
    }

    override fun onEnableStateChange() {
        bindEnableSwitchData()
    }

    override fun onAvailablePoolChange() {
        bindAvailableTemplateData()
    }

    override fun onRenderingPoolChange() {
        bindRenderingTemplateData()
    }

    override fun onBlacklistChange() {
        bindBlacklistData()
    }
}
