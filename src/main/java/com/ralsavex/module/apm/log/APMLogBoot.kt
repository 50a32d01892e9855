/*
 * Runs at module boot under the name APMLog and passes the application and debug flag from
 * ModuleConfig to APMLog.init, which APMLog needs before it writes anything.
 */
package com.ralsavex.module.apm.log

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot

/**
 * description: 在启动时，传入 application 和 debug 模式
 */
@Boot(name = "APMLog")
class APMLogBoot : IBoot {
    override fun execute(config: ModuleConfig) {
        APMLog.init(config.application, config.debug)
    }
}
