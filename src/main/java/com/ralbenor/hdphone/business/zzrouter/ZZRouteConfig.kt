/*
 * Route table that ZZRouterStartTask passes to ZZRouter.init. It registers two handlers under
 * trade line "core" and action "jump": page "web" goes to WebViewRouterImpl and page "colorfulEgg"
 * goes to ZZRouterToColorEgg, each with 1 as its final argument, while defineLines adds nothing.
 */
package com.ralbenor.hdphone.business.zzrouter

import com.ralbenor.hdphone.mvp.view.webview.ZZRouterToColorEgg
import com.ralsavex.zzrouter.RouteConfigGenerator

class ZZRouteConfig : RouteConfigGenerator() {
    override fun defineLines() {
    }

    override fun defineAuths() {
        addLine(
            "core",
            "web",
            "jump",
            WebViewRouterImpl::class.java,
            1
        )

        addLine(
            "core",
            "colorfulEgg",
            "jump",
            ZZRouterToColorEgg::class.java,
            1
        )
    }

    override fun getConfigName(): String {
        // Prefix of the core/web/jump route, which ends in "url=" where a target address follows.
        return "ralsavex://jump/core/web/jump?url="
    }

}
