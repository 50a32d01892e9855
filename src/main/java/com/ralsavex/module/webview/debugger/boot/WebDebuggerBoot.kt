package com.ralsavex.module.webview.debugger.boot

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.BootDispatcher
import com.ralsavex.module.core.boot.BootProcess
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.webview.debugger.WebDebugger

/**
 * Starts the web debugger: from then on, while the debug kit's entry shows, each web container
 * gets the debugger's entrance.
 */
@Boot(
    dispatcher = BootDispatcher.MAIN,
    name = "WebDebugger初始化",
    process = BootProcess.MAIN
)
class WebDebuggerBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        WebDebugger.init(config.application)
    }
}
