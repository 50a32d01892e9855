/*
 * Initializes the Fql pay SDK at startup on the IO thread, then registers FqlLocationService as
 * its location provider; any exception is printed and swallowed so startup continues.
 */
package com.ralbenor.hdphone.app.tasks

import com.ixlelor.core.FqlPaySDK
import com.ralbenor.hdphone.mvp.common.pay.fql.FqlLocationService
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.util.Logger2

/**
 * Listing amap_task makes this run only after AMap privacy consent has been reported.
 */
@StartTaskDep(depdences = ["logger_task", "all_services_task","amap_task"], name = "fql_pay_task", thread = ThreadDispatcher.IO)
class FqlPayTask : BaseStartTask() {
    override fun run() {
        try {
            // The setters only configure the builder; init() must come last to apply them.
            FqlPaySDK.with(context)
                .setClientId("YOUR_FQL_CLIENT_ID")
                .setDebug(false)
                .init()
            // This runs only if init() did not throw, since both share one try block.
            FqlPaySDK.setLbsService(FqlLocationService::class.java)
            Logger2.i("StartTaskAnnotationMgr", "InitFqlPayTask")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
