/*
 * Declares finance_screenshot_task on the IO thread. Its run installs one listener on
 * ScreenShotManager and returns. The listener's removal callback sends a screenshot record through
 * LegoClientLog, and its added callback only logs. Neither callback runs during run itself, only
 * when ScreenShotManager invokes them.
 */
package com.ralbenor.hdphone.app.tasks

import android.util.Log
import com.ralbenor.hdphone.mvp.view.webview.screenshot.IOnScreenShotListener
import com.ralbenor.hdphone.mvp.view.webview.screenshot.ScreenShotManager
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.util.Logger2
import com.dortefen.lego.clientlog.LegoClientLog

@StartTaskDep(
    depdences = arrayOf(
        "logger_task",
        "http_dns_task",
        "all_services_task",
        "legao_task"
    ),
    name = "finance_screenshot_task",
    thread = ThreadDispatcher.IO
)
class FinanceScreenShotTask : BaseStartTask() {

    override fun run() {
        Logger2.debug("screenshot-fina", "FinanceScreenShotTask")
        ScreenShotManager.setOnScreenShotListener(object : IOnScreenShotListener {
            override fun onScreenShotRemoved(url: String, pageId: String) {
                Log.i("screenshot-fina", "onLoadCompleted: onShotSuccess pageId $pageId")
                // The map carries the screenshot url, a fixed t value and the current epoch
                // milliseconds as a string. It is passed with the literal "screenshot" and pageId.
                val map = mutableMapOf<String, String>()
                map["shoturl"] = url
                map["t"] = "78"
                map["timestamp"] = "${System.currentTimeMillis()}"
                // getContext() is read when the callback fires, not when run executes.
                LegoClientLog.writeLogWithMap(getContext(), "screenshot", pageId, map)
            }

            override fun onScreenShotAdded(url: String, pageId: String) {
                Log.i("screenshot-fina", "onLoadCompleted: noPermissions pageId $pageId")
            }
        })
    }
}
