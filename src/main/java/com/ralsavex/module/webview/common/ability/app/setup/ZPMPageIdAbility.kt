/*
 * Tracks the ZPM page id that a page sets. Whenever the container is visible, it reports that id
 * to PageInfoManager as an opened page and queues a prerender template for it. setWebViewPageId
 * stores the id and reports it at once if the container is visible; onVisibleChanged repeats both
 * steps each time the container shows. lastPushedPageId stops repeat reports while the page stays
 * visible and is cleared on every hidden-to-visible change, so each reappearance reports again.
 */
package com.ralsavex.module.webview.common.ability.app.setup

import androidx.lifecycle.lifecycleScope
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.IOnVisibleChanged
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq
import com.ralsavex.module.webview.container.buz.feconf.TestingPrerenderTemplateDisabledApiContainerHost
import com.ralsavex.module.webview.prerender.PageShowScene
import com.ralsavex.module.webview.prerender.WebPrerender
import com.ralsavex.zpm.manager.PageInfoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 设置zpmpageid相关方法
 *
 */

/**
 * 设置zpm的pageid，并且设置key,让后续获取webview的pageid的时候可以获取到
 *
 * [pageId]    页面ID
 *
 */

@AbilityGroupForRN
@AbilityGroupForWeb
class ZPMPageIdAbility : AbilityForJs(), IOnVisibleChanged {


    /**
     * 当前页面关联的 ZPM 页面 ID。
     */
    private var zpmPageId: String? = null

    /**
     * 最近一次推送到 ZPM 的可见页面 ID，用于避免重复打点。
     */
    private var lastPushedPageId: String? = null

    /**
     * WebView 上一次的可见性状态；
     *
     * - `true`：WebView 可见；
     * - `false`：WebView 不可见；
     * - `null`：表示未初始化。
     */
    private var lastVisibleState: Boolean? = null

    override fun onVisibleChanged(visible: Boolean) {
        // A null previous state counts as hidden, so the first visible event also clears the dedup
        // id.
        val oldVisibleState = lastVisibleState == true
        lastVisibleState = visible
        /* ## 自动添加预渲染模板的时机 ##
         * 页面变为可见时添加预渲染模板并推送页面信息；
         * 若pageId在可见之后才注入，则由setWebViewPageId在注入时判断可见状态后添加。
         * */
        if (visible) {
            autoAddPrerenderTemplate()
            if (!oldVisibleState) {
                /*判断从不可见切换到可见时，重置埋点去重id*/
                lastPushedPageId = null
            }
            // Example: "A" is pushed, then the page is hidden and shown again, so lastPushedPageId
            // becomes null; "A" differs from it and is pushed again. A second visible event
            // without hiding finds "A" already pushed and skips it.
            pushPageInfoIfVisible(zpmPageId)
        }
    }

    /**
     * 自动添加预渲染模板：
     * 当 pageId 和 Activity 都存在时调用 {@link WebPrerender#addTemplateByScene}，
     * 通过 {@link PageShowScene} 指定具体页面的预渲染模板。
     */
    private fun autoAddPrerenderTemplate() {
        val pageId = zpmPageId ?: return
        val activity = hostActivity ?: return
        // Runs in the activity's lifecycleScope on the main dispatcher, so the template request is
        // cancelled if the activity is destroyed first.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            ZLog.log("[WebPrerender] autoAddPrerenderTemplate pageId=$pageId")
            WebPrerender.addTemplateByScene(activity, PageShowScene(pageId))
        }
    }

    /**
     * 可见时向埋点系统推送页面打开事件：
     * 1. 当容器不可见或已推送过相同 pageId 时跳过；
     * 2. 当前不允许标记埋点时直接跳过；
     *
     * @param pageId 页面标识
     */
    private fun pushPageInfoIfVisible(pageId: String?) {
        val container = jsContainer
        if (container == null || !container.isVisible) {
            return
        }

        // A null id also matches a null lastPushedPageId, so visibility changes before any id is
        // set push nothing.
        if (pageId == lastPushedPageId) {
            return
        }

        if(jsContainerHost is TestingPrerenderTemplateDisabledApiContainerHost){
            return
        }

        val hostActivity = this.hostActivity ?: return
        val hostFragment = this.hostFragment
        // The fragment is preferred when present, so a fragment-hosted page is reported against
        // the fragment rather than the activity; a null id is sent as an empty string.
        if (hostFragment != null) {
            PageInfoManager.onPageOpened(pageId ?: "", true, hostFragment)
        } else {
            PageInfoManager.onPageOpened(pageId ?: "", true, hostActivity)
        }
        lastPushedPageId = pageId

    }

    /**
     * 设置 WebView 的 pageId
     *
     * 将pageId写入宿主Activity的Intent和宿主Fragment的arguments，
     * 可见时推送页面信息，并在可见时添加预渲染模板。
     *
     */
    @AbilityMethodForJs(SetWebViewPageIdParam::class)
    fun setWebViewPageId(req: JsReq<SetWebViewPageIdParam>) {
        val param = req.data
        hostActivity?.intent?.putExtra("setWebViewPageId_pageId", param.pageId)
        hostFragment?.arguments?.putString("setWebViewPageId_pageId_to_fragment", param.pageId)
        // The request completes before tracking runs, and the push uses the incoming id before
        // zpmPageId is updated.
        req.complete(0)
        pushPageInfoIfVisible(param.pageId)
        // A null pageId stops here and leaves the previous zpmPageId in place; when the container
        // is hidden, onVisibleChanged adds the template later.
        val newPageId = param.pageId ?: return
        zpmPageId = newPageId
        val container = jsContainer
        if (container != null && container.isVisible) {
            autoAddPrerenderTemplate()
        }
    }

    class SetWebViewPageIdParam(val pageId: String?) : InvokeParam()

}
