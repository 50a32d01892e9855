/*
 * Shows a home page whose body is a browser fragment built by the router for the url stored under
 * extra_url in the arguments. initView3 attaches that child fragment and keeps it as browser when
 * it is an IBaseBrowser. The bus event handler and the visibility callback then both reload the
 * page through that shared reference.
 */
package com.lanmetra.module_repair.view.home

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import com.lanmetra.module_repair.R
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.ui.base.browser.IBaseBrowser
import com.ralbenor.platformsdk.util.addStatusBarPadding

/**
 * Home page that embeds the browser fragment for the url passed in the arguments.
 */
class RepairHomeServicesFragment : Base2Fragment(), IBaseHomeFragment {
    /**
     * Stays null when the arguments hold no url or the routed fragment is not an IBaseBrowser, so
     * both reload paths then do nothing.
     */
    private var browser: IBaseBrowser? = null

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.repair_frag_home_services
    }

    override fun initView3(createView: View?) {
        val rfh_it = requireView().findViewById<RelativeLayout>(R.id.services_root_layout)
        rfh_it.addStatusBarPadding()
        val arg = arguments
        // Without arguments or a url nothing is attached, and fl_container stays empty.
        if (arg != null) {
            val url = arg.getString("extra_url")
            if (url != null){
                // Passes the url on together with a title bar flag set to true and a share flag
                // set to false.
                val fragment = ZLJRouter.getInstance().build("/common/web/browserFragment")
                    .withString("extra_url", url)
                    .withBoolean("extra_is_need_title_bar", true)
                    .withBoolean("extra_enable_share", false)
                    .navigateFrom(requireContext())
                // Any result that is not a Base2Fragment, including null, is dropped without being
                // shown.
                if (fragment is Base2Fragment) {
                    childFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
                    if (fragment is IBaseBrowser) {
                        browser = fragment
                    }
                }
            }
        }
    }

    override fun onReceivedEvent(event: RxBusEvent?) {
        super.onReceivedEvent(event)
        event?.run {
            when(code){
                1 ->{
                    // reload the embedded page only while this page is visible
                    if (isVisibleForUser()){
                        browser?.reload(false)
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {

    }

    override fun isStatusBarBlack(): Boolean {
        return true
    }

    /**
     * Without this, onReceivedEvent is not called and the type 1 reload never happens.
     */
    override fun needEventBus(): Boolean {
        return true
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Runs each time the page comes back into view, so the page reloads on each return and not
        // only when a code 1 event arrives.
        browser?.reload(false)

    }
}
