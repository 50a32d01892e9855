/*
 * Maps live-streaming route codes 58, 59, 60, 61 and 91 to handler classes that open the live
 * pages through ZLJRouter. The map is filled the first time dispatch runs. Each dispatch then
 * looks up the code, creates a fresh handler through reflection and returns that handler's result,
 * or false when the code has no handler. Handlers that need data parse jumpUrl as JSON into
 * JsLiveInfo and copy its fields into router extras. The companion's code list matches the keys
 * that get registered.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo

import android.content.Context
import android.util.SparseArray
import com.ralbenor.platformsdk.logic.core.browser.bean.JsLiveInfo
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2

class ZLJGoLiveGroup : IZLJGoGroup {
    /**
     * Route code to handler class; it stays empty until the first dispatch and is filled only once
     * after that.
     */
    private val routeCases = SparseArray<Class<out IRouteCase>>()

    companion object {
        // Holds the same codes that registerRouteCases uses as keys, so callers can tell which
        // codes this group serves.
        private val routeCodes = intArrayOf(
                58,
                59,
                60,
                61,
                91
        )

        /**
         * 获取路由状态码
         */
        fun getRouteCodes(): IntArray {
            // Returns the shared array itself rather than a copy.
            return routeCodes
        }
    }

    /**
     * 注册路由的实现处理类
     */
    private fun registerRouteCases() {
        // SparseArray.append is cheapest when keys arrive in ascending order, which 58 to 91 here
        // do.
        routeCases.append(58, RouteCaseLiveHome::class.java)
        routeCases.append(59, RouteCaseLiveAnchorHome::class.java)
        routeCases.append(60, RouteCaseLivePlayer::class.java)
        routeCases.append(61, RouteCaseLivePlayBack::class.java)
        routeCases.append(91, RouteCaseLiveTrasfer::class.java)

    }

    /**
     * 分发路由目标到对应的处理类
     * @param jumpUrl 路由参数
     * @param requestCode 路由码
     * @param context Context
     * @return 是否处理了该路由，无对应处理类时返回false
     */
    override fun dispatch(jumpUrl: String?, requestCode: Int, context: Context, params: Map<*, *>?): Boolean {
        // An empty map means registration has not run yet, so the first dispatch fills it.
        if (routeCases.size() == 0) {
            registerRouteCases()
        }
        Logger2.log("ZLJGoLiveGroup", "handle：$requestCode,params:$jumpUrl")
        // An unknown code gives null and then false. A known one is created with its no-argument
        // constructor on every call and routes by jumpUrl.
        return routeCases[requestCode]?.newInstance()?.routeByUrl(context, jumpUrl) ?: return false
    }

    /**
     * 直播首页
     */
    class RouteCaseLiveHome : IRouteCase {

        override fun routeByUrl(context: Context, jumpUrl: String?): Boolean {
            ZLJRouter.getInstance().build("/live/home")
                    .navigateFrom(context)
            return true
        }
    }

    /**
     * 主播主页
     */
    class RouteCaseLiveAnchorHome : IRouteCase {

        override fun routeByUrl(context: Context, jumpUrl: String?): Boolean {
            // If parsing gives null, anchorId is null too and the page still opens with a null
            // extra.
            val liveInfo = JsonUtils.fromJson(jumpUrl, JsLiveInfo::class.java)
            val anchorId = liveInfo?.anchorId
            ZLJRouter.getInstance().build("/live/anchor/home")
                .withString("extra_anchor_id", anchorId)
                    .navigateFrom(context)
            return true
        }
    }

    /**
     * 直播播放页
     */
    class RouteCaseLivePlayer : IRouteCase {
        override fun routeByUrl(context: Context, jumpUrl: String?): Boolean {
            val liveInfo = JsonUtils.fromJson(jumpUrl, JsLiveInfo::class.java)
            // When jumpUrl does not parse, nothing opens, yet true is still returned below.
            liveInfo?.let {
                // Any value other than "1", null included, first opens the live home so that it
                // sits beneath the player. For example, "0" opens home and then the player, while
                // "1" opens the player alone.
                if ("1" != it.is_video_idx){
                    ZLJRouter.getInstance().build("/live/home").navigate()
                }

                // is_video_idx is also passed on as the destroy-operation extra, and fromAnchor
                // goes in as an Int.
                ZLJRouter.getInstance().build("/live/player")
                    .withString("extra_video_id", it.videoId)
                    .withString("extra_video_cover", it.videoCover)
                    .withInt("extra_play_from_anchor", it.fromAnchor)
                    .withString("extra_play_url", it.videoUrl)
                    .withString("extra_destory_operation", it.is_video_idx)
                    .withString("extra_product_imei", it.imei)
                    .withString("extra_product_id", it.product_id)
                    .withString("extra_product_type", it.product_type)
                        .navigate()
            }
            return true
        }
    }

    /**
     * 直播回放页
     */
    class RouteCaseLivePlayBack : IRouteCase {
        override fun routeByUrl(context: Context, jumpUrl: String?): Boolean {
            val liveInfo = JsonUtils.fromJson(jumpUrl, JsLiveInfo::class.java)
            liveInfo?.let {
                // Unlike the player route, fromAnchor is passed here as a String through
                // toString().
                ZLJRouter.getInstance().build("/live/playback")
                        .withString("extra_video_id", it.videoId)
                        .withString("extra_video_cover", it.videoCover)
                        .withString("extra_is_from_anchor", it.fromAnchor.toString())
                        .withString("extra_vod_url", it.videoUrl)
                        .navigate()
            }
            return true
        }
    }

    /**
     * 直播转场页
     * */
    class RouteCaseLiveTrasfer : IRouteCase {
        override fun routeByUrl(context: Context, jumpUrl: String?): Boolean {
            ZLJRouter.getInstance().build("/live/transferplay")
                .navigateFrom(context)
            return true
        }
    }
}
