/*
 * A boot step that BootTask executes with the module configuration; it may throw ShareException.
 */
package com.ralsavex.module.core.boot

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.share.ShareException

interface IBoot {

    @Throws(ShareException::class)
    fun execute(config: ModuleConfig)
}
