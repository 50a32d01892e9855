/*
 * Opens the colorful-egg page for a router jump. It puts the url parameter into a one-key JSON
 * object, URL-encodes it into a native_api link, and passes that link to the URL interceptor with
 * a background-color style map. It returns no Intent, so the interceptor does all the navigation.
 */
package com.ralbenor.hdphone.mvp.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.UrlEncoderUtils
import com.ralsavex.zzrouter.IRouteJumper
import com.ralsavex.zzrouter.annotation.Route
import com.ralsavex.zzrouter.vo.RouteBus

@Route(
    action = "jump",
    tradeLine = "core",
    pageType = "colorfulEgg"
)
class ZZRouterToColorEgg : IRouteJumper {

    /**
     * 把传递参数的值转换成指定格式转换成指定格式的参数
     */
    @SuppressLint("CheckResult")
    override fun jump(
        context: Context?,
        routeBus: RouteBus?
    ): Intent? {
        val map = mutableMapOf<String, String>()
        val styleMap = mutableMapOf<String, String>().apply {
            // A missing bgColor falls back to a fixed default color string.
            this["bgColor"] = routeBus?.params?.getString("bgColor") ?: "#66000000"
        }
        ZljUtils.getGsonUtils().toJson(map.apply {
            // A missing url becomes an empty string, so the JSON always has a url key.
            this["url"] = routeBus?.params?.getString("url") ?: ""
        }).let {
            ActivityUrlInterceptUtils.interceptUrl(
                "zljgo://native_api?type=174&content=${UrlEncoderUtils.urlEncode(it)}",
                context,
                styleMap
            )
        }
        return null
    }

}
