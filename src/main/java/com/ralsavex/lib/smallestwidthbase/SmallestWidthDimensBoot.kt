/*
 * Startup hook, registered through @Boot for all processes, that initialises SmallestWidthAdapter
 * with the application. In debug builds it also looks up SW_DIMEN_WIDTH by name and logs its value
 * next to smallestScreenWidthDp.
 */
package com.ralsavex.lib.smallestwidthbase

import android.util.Log
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.BootProcess
import com.ralsavex.module.core.boot.IBoot

@Boot(
    name = "SmallestWidthDimensBoot",
    process = BootProcess.ALL
)
class SmallestWidthDimensBoot : IBoot {
    override fun execute(config: ModuleConfig) {
        SmallestWidthAdapter.init(
            SmallestWidthAdapterConfig.Builder(config.application).build()
        )

        if (config.debug) {
            try {
                val resources = config.application.resources
                val dimenResId = resources.getIdentifier(
                    "SW_DIMEN_WIDTH",
                    "dimen",
                    config.application.packageName
                )
                // getIdentifier returns 0 when no dimen of that name exists in the package; that
                // case is logged as a warning instead.
                if (dimenResId != 0) {
                    val usedDimens = resources.getString(dimenResId)
                    val smallestScreenWidthDp =
                        resources.configuration.smallestScreenWidthDp
                    Log.i(
                        "SmallestWidth",
                        "smallestScreenWidthDp: $smallestScreenWidthDp, usedDimens: $usedDimens"
                    )
                } else {
                    Log.w("SmallestWidth", "SW_DIMEN_WIDTH dimension resource not found")
                }
            } catch (e: Throwable) {
                Log.w("SmallestWidth", "Error during dimension lookup: ${e.message}")
            }
        }
    }
}
