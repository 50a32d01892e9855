/*
 * Startup task that runs on the main thread after "all_services_task", sets up ZZRouter with the
 * ZZRouteConfig table, and installs a global navigation callback. The callback logs each
 * navigation's start and success by route id. When a bus fails, it logs the failure and then
 * passes the bus's uriString, with this task's context, to ActivityUrlInterceptUtils.interceptUrl.
 * ImagePreviewerStartTask lists "zz_router_task" as a dependency, so it runs after this task.
 */
package com.ralbenor.hdphone.business.zzrouter

import android.content.Context
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.zzrouter.IGlobalNavigationCallback
import com.ralsavex.zzrouter.core.ZZRouter
import com.ralsavex.zzrouter.vo.RouteBus

@StartTaskDep(
    breakPrivacyCheck = false,
    name = "zz_router_task",
    thread = ThreadDispatcher.MAIN,
    depdences = ["all_services_task"]
)
class ZZRouterStartTask : BaseStartTask() {

    override fun run() {
        ZZRouter.init(getContext(), ZZRouteConfig())

        ZZRouter.setGlobalNavigationCallback(object : IGlobalNavigationCallback() {

            override fun onNavigationStart(context: Context?, bus: RouteBus?) {
                // If the bus is null, the route id is logged as "null".
                ZLog.log("ZZRoute onStart : ${bus?.routeId}")
            }

            override fun onNavigationSuccess(context: Context?, bus: RouteBus?) {
                ZLog.log("ZZRoute Success : ${bus?.routeId}")
            }

            // The int argument is not read.
            override fun onBusFailed(bus: RouteBus?, i: Int) {
                ZLog.log("ZZRoute onFailed : ${bus?.routeId}")

                // 路由失败时交给 url 拦截处理
                bus?.apply {
                    // Inside apply, this is the RouteBus, so the context is taken explicitly from
                    // the enclosing task, and null is passed as the third argument.
                    ActivityUrlInterceptUtils.interceptUrl(uriString, this@ZZRouterStartTask.getContext(), null)
                }
            }
        })
    }
}
