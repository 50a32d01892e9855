/*
 * Hosts the debugging plugins for one web container inside a dialog-style sheet, with a horizontal
 * tab strip above a pager that has one page per plugin. onCreate reads a container id from the
 * intent extras, looks the container up through WebDebugger, builds and sorts the plugins, and
 * then gives the same list to both adapters, so an index means the same plugin in the strip, the
 * pager and plugins. Tab clicks, page swipes and switchToPlugin all end up setting currTabIndex,
 * and the tab adapter and the pager are kept in step with it. Closing goes through the dialog's
 * dismiss animation, and the container registration is removed only when the activity is really
 * finishing.
 */
package com.ralsavex.module.webview.debugger

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.dialog_style_layout.DialogStyle
import com.ralsavex.module.dialog_style_layout.DialogStyleLayout
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerHost
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerPlugin
import com.ralsavex.module.webview.debugger.plugin.WebOverviewDebugger
import com.ralsavex.module.webview.debugger.plugin.WebResourceDebugger
import com.ralsavex.module.webview.debugger.plugin.WebSharedImageCacheDebugger
import com.ralsavex.module.webview.debugger.plugin.invokelog.WebInvokeLogDebugger
import com.ralsavex.module.webview.debugger.plugin.nativestorage.WebNativeStorageDebugger
import com.ralsavex.module.webview.debugger.plugin.netproxy.WebNetProxyDebugger
import com.ralsavex.module.webview.debugger.plugin.prefetch.WebPrefetchDebugger
import com.ralsavex.module.webview.debugger.plugin.prerender.WebPrerenderDebugger

@NBSInstrumented
class WebDebuggerActivity : FragmentActivity(), IWebDebuggerHost {

    companion object {

        /**
         * Plugins are built only when a container was found; with null the list stays empty and
         * both adapters show nothing. The list is sorted ascending by getPluginPriority, so a
         * lower value gets an earlier tab, and because sortBy is stable, equal priorities keep the
         * order in which they are added below.
         */
        private fun generatePlugins(
            host: IWebDebuggerHost, webContainerLayout: WebContainerLayout?
        ): List<IWebDebuggerPlugin> {
            val plugins = mutableListOf<IWebDebuggerPlugin>()
            if (webContainerLayout != null) {
                plugins.add(WebOverviewDebugger(host, webContainerLayout))
                plugins.add(WebPrerenderDebugger(host, webContainerLayout))
                plugins.add(WebPrefetchDebugger(host, webContainerLayout))
                plugins.add(WebResourceDebugger(host, webContainerLayout))
                plugins.add(WebNetProxyDebugger(host, webContainerLayout))
                plugins.add(WebSharedImageCacheDebugger(host, webContainerLayout))
                plugins.add(WebInvokeLogDebugger(host, webContainerLayout))
                plugins.add(WebNativeStorageDebugger(host, webContainerLayout))
                if (plugins.size > 1) {
                    plugins.sortBy { it.getPluginPriority() }
                }
            }
            return plugins
        }

    }

    /**
     * Kept after onCreate because onDestroy needs the same key to release the container from
     * WebDebugger.
     */
    private lateinit var webContainerLayoutUniqueId: String

    private lateinit var plugins: List<IWebDebuggerPlugin>

    private val dialogStyleLayout by lazy {
        DialogStyleLayout(this)
    }

    private val pluginAdapter by lazy {
        WebDebuggerPluginAdapter(this)
    }

    /**
     * Index of the selected plugin, shared by the tab strip and the pager; it starts on the first
     * tab.
     */
    private var currTabIndex = 0

    private lateinit var tabContainer: RecyclerView

    private lateinit var contentContainer: ViewPager2

    private val tabAdapter by lazy {
        WebDebuggerPluginTabAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(dialogStyleLayout)
        webContainerLayoutUniqueId = intent.extras?.getString("webContainerUniqueId") ?: ""
        val webContainerLayout = WebDebugger.getWebContainerLayout(webContainerLayoutUniqueId)
        // plugins must be assigned before initDialogContentLayout, which copies it into both
        // adapters.
        plugins = generatePlugins(this, webContainerLayout)
        initDialogStyleLayout()
        initDialogContentLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The container is released only on a real finish; when the activity is recreated, for
        // example after a configuration change, isFinishing is false and the registration is kept
        // so the new instance can look it up again.
        if (isFinishing) WebDebugger.removeWebContainerLayout(webContainerLayoutUniqueId)
    }

    @SuppressLint("InflateParams")
    private fun initDialogStyleLayout() {
        // Inflated without a parent because DialogStyleLayout takes the view as its own content.
        val dialogContent = LayoutInflater.from(this).inflate(R.layout.web_debugger_activity, null)
        dialogStyleLayout.setContentView(dialogContent)
        dialogStyleLayout.dialogStyle =
            DialogStyle(
                cornerRadius = 32,
                contentPercentHeight = .88f
            )
        // Only onDismiss acts: when the dismiss completes, realFinish closes the activity, which
        // is how both the close button and finish() end up closing it.
        dialogStyleLayout.callback = object : DialogStyleLayout.Callback {
            override fun onShow() {
            }

            override fun onDismiss() {
                realFinish()
            }

            override fun onShowCanceled() {
            }

            override fun onDismissCanceled() {
            }
        }
        // The show call is posted to run 50 ms later on the layout's own message queue rather than
        // straight from onCreate.
        dialogStyleLayout.postDelayed({
            dialogStyleLayout.show()
        }, 50)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initDialogContentLayout() {
        findViewById<View>(R.id.web_debugger_close)!!.setOnClickListener {
            dialogStyleLayout.dismiss()
        }

        tabContainer = findViewById(R.id.web_debugger_tab_container)
        tabContainer.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        tabContainer.adapter = tabAdapter
        tabAdapter.tabClickCallback = object : OnTabClickCallback {
            override fun onTabClick(index: Int) {
                switchToTabIndex(index)
            }
        }
        // Both adapters get the plugins through addAll, in the same order, so positions match
        // index for index; a later change to plugins would have to be copied in again.
        tabAdapter.plugins.addAll(plugins)
        tabAdapter.currentTabIndex = currTabIndex
        tabAdapter.notifyDataSetChanged()

        contentContainer = findViewById(R.id.web_debugger_content_container)
        contentContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Runs for swipes in the pager and also after setCurrentItem from switchToTabIndex,
            // where it only sets the same index again; the tab adapter's setter redraws the old
            // and new tabs.
            override fun onPageSelected(position: Int) {
                currTabIndex = position
                tabContainer.smoothScrollToPosition(currTabIndex)
                tabAdapter.currentTabIndex = currTabIndex
            }
        })
        contentContainer.adapter = pluginAdapter
        pluginAdapter.plugins.addAll(plugins)
        pluginAdapter.notifyDataSetChanged()
        // The pager already has its adapter and items at this point, so the initial index points
        // at a real page.
        contentContainer.setCurrentItem(currTabIndex)
    }

    // Actually closes the activity once the dialog has been dismissed.
    private fun realFinish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Out-of-range indexes and the tab that is already selected are ignored. Otherwise the strip
     * is updated first and then the pager animates to the page, and its onPageSelected sets the
     * same value again.
     */
    private fun switchToTabIndex(index: Int) {
        if (index < 0 || index >= plugins.size) {
            return
        }
        if (index == currTabIndex) {
            return
        }

        currTabIndex = index
        tabContainer.smoothScrollToPosition(currTabIndex)
        tabAdapter.currentTabIndex = currTabIndex

        contentContainer.setCurrentItem(currTabIndex, true)
    }

    // Dismisses the dialog first; the activity finishes in the dismiss callback.
    override fun finish() {
        dialogStyleLayout.dismiss()
    }

    override fun getPlugins(): List<IWebDebuggerPlugin> {
        return plugins
    }

    /**
     * indexOf compares with equals; a plugin that is not in the list gives -1, which
     * switchToTabIndex rejects.
     */
    override fun switchToPlugin(plugin: IWebDebuggerPlugin) {
        val index = plugins.indexOf(plugin)
        switchToTabIndex(index)
    }

}
