/*
 * Keeps OutLinkLimitHelper's list in step with the H5 blacklist config. run loads it once on an IO
 * thread after logger_task. A bus listener set up at construction reloads it whenever an event
 * with code 0x5011 arrives, so the list follows config updates made after startup.
 */
package com.ralbenor.hdphone.app.tasks

import com.ralbenor.hdphone.mvp.utils.limit.OutLinkLimitHelper
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.util.ConfigInfoHelper
import com.ralbenor.platformsdk.util.Logger2

/**
 * Desc 外部链接跳转限制任务
 *
 */
@StartTaskDep(
    name = "out_link_jump_limit_task",
    depdences = ["logger_task"], thread = ThreadDispatcher.IO)
class OutLinkJumpLimitTask : BaseStartTask() {
    private val limitHelper: OutLinkLimitHelper = OutLinkLimitHelper.getInstance()
    init {
        // Subscribed when the task is constructed, so updates that arrive before run are also
        // applied.
        RxBus.observe(RxBusEvent::class.java).subscribe { rxBusEvent ->
            if (rxBusEvent.code == 0x5011) {
                limitHelper.addWhiteList(ConfigInfoHelper.getH5Blacklist())
                Logger2.debug(
                    "OutLinkJumpLimitTask",
                    "initConfig --> 外部链接跳转限制任务 数据更新成功 "
                            + ConfigInfoHelper.getH5Blacklist()
                )
            }
        }
    }

    override fun run() {
        try {
            // Exceptions from reading or adding the list are printed and swallowed.
            limitHelper.addWhiteList(ConfigInfoHelper.getH5Blacklist())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object
}
