/*
 * Runs at startup on the main thread in the main process: it initialises ZZKitEntryTrigger and, if
 * the stored expiry has not yet passed, launches the kit and refreshes the entry.
 */
package com.ralsavex.zzkit.entry.trigger

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.BootDispatcher
import com.ralsavex.module.core.boot.BootProcess
import com.ralsavex.module.core.boot.IBoot

@Boot(
    dispatcher = BootDispatcher.MAIN,
    name = "ZZKitEntryTrigger初始化",
    process = BootProcess.MAIN
)
class ZZKitEntryTriggerBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        ZZKitEntryTrigger.init(config.application, config.debug)
        // 根据本地持久化决定是否在启动时立即展示入口
        if (ZZKitEntryTrigger.isEntryActive()) {
            ZZKitEntryTrigger.launchKit()
            ZZKitEntryTrigger.refreshEntry()
        }
    }
}
