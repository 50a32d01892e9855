/*
 * Embeds a routed browser fragment for the URL given to newInstance and reloads it whenever the
 * page becomes visible or receives bus event code 1. initView3 picks one of two browser routes
 * from the URL's neednewwebview parameter and places the child in fl_container. It stores the
 * child as browser when it implements IBaseBrowser, then posts a search for the child's TitleBar
 * to hide its back button.
 */
package com.ralbenor.module_recycle.view.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.ui.base.browser.IBaseBrowser
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.util.addStatusBarPadding
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.zljtrackmodule.annotation.PageInfo

@PageInfo(id = 10173, name = "回收首页客服页")
class RecycleHomeServicesFragment : Base2Fragment(), IBaseHomeFragment{
    companion object {
        /**
         * The URL is stored under "extra_url" and read back in initView3.
         */
        fun newInstance(loadUrl: String): RecycleHomeServicesFragment {
            val fragment = RecycleHomeServicesFragment()
            val args = Bundle()
            args.putString("extra_url", loadUrl)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null when no URL was given or the routed fragment is not an IBaseBrowser, and the
     * reload calls then do nothing.
     */
    private var browser: IBaseBrowser? = null
    
    override fun onUserVisible() {
        super.onUserVisible()
        browser?.reload(false)
    }
    override fun initView3(createView: View?) {
        KeyboardHeightAdjustment.attach(this)
        addStatusBarPadding(requireView().findViewById<RelativeLayout>(R.id.services_root_layout), 0)
        arguments?.getString("extra_url")?.also {
            // "…?neednewwebview=1" selects the new route; a missing parameter or any other value
            // selects the older one.
            val webCode = "1" == StringUtils.getUrlParams(it)["neednewwebview"] as String?
            val path = if (webCode) "/common/newweb/browserFragment" else "/common/web/browserFragment"
            val fragment = ZLJRouter.getInstance().build(path)
                    .withString("extra_url", it)
                    .withBoolean("extra_is_need_title_bar", true)
                    .withBoolean("extra_enable_share", false)
                    .navigateFrom(activity) as? Base2Fragment
            fragment?.let { f ->
                childFragmentManager.beginTransaction().replace(R.id.fl_container, f).commit()
                if (f is IBaseBrowser) {
                    this.browser = f
                }
                // 等页面布局完成后隐藏网页标题栏的返回按钮
                this.lifeCycleHandler?.post {
                    val titleBar = findTitleBar(f.view)
                    Logger2.info(tag, "titleBar:$titleBar")
                    titleBar?.setBackVisibility(View.INVISIBLE)
                }
            }
        }
    }
    
    /**
     * Searches depth-first in child order and returns the first TitleBar found, or null.
     */
    fun findTitleBar(rootView: View?): TitleBar? {
        if (rootView is TitleBar) {
            return rootView
        } else  {
            if (rootView is ViewGroup) {
                val ps = rootView
                for (i in 0 until ps.childCount) {
                    val viewT = findTitleBar(ps.getChildAt(i))
                    if (viewT is TitleBar) {
                        return viewT
                    }
                }
            }
        }
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_home_services
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun onReceivedEvent(event: RxBusEvent?) {
        super.onReceivedEvent(event)
        if (event?.code == 1) {
            // Code 1 reloads only while the page is visible to the user; otherwise the next
            // onUserVisible reloads it.
            if (isVisibleForUser()) {
                browser?.reload(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isPageActive(): Boolean {
        return true
    }
}
