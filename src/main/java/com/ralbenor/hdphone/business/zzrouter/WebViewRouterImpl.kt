/*
 * Route handler for core/web/jump, registered in ZZRouteConfig. The router injects the url
 * parameter, and jump passes it with the context to
 * ActivityUrlInterceptUtils.interceptActivityUrl. jump never returns an Intent.
 */
package com.ralbenor.hdphone.business.zzrouter

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralsavex.zzrouter.IRouteJumper
import com.ralsavex.zzrouter.annotation.Route
import com.ralsavex.zzrouter.annotation.RouteParam
import com.ralsavex.zzrouter.vo.RouteBus

@Route(
    pageType = "web",
    action = "jump",
    tradeLine = "core"
)
@RouteParam
class WebViewRouterImpl : IRouteJumper {

    // 由路由框架根据路由参数注入
    @RouteParam
    @Keep
    var url: String? = null
        /**
         * The setter is private, so only the routing framework's injection writes this value.
         */
        private set

    override fun jump(context: Context?, routeBus: RouteBus?): Intent? {
        // With no url nothing is intercepted, and jump just returns null.
        url?.apply {
            ActivityUrlInterceptUtils.interceptActivityUrl(this, context)
        }
        return null
    }

}
