/*
 * Reads the enabled flag once from SmallestWidthDimensChecker when the object is first used, and
 * forwards init to Config.init.
 */
package com.ralsavex.lib.smallestwidthbase

import android.util.Log
import com.ralsavex.lib.smallestwidthbase.utils.SmallestWidthDimensChecker
import java.util.concurrent.atomic.AtomicBoolean

object SmallestWidthAdapter {
    private val enabled = SmallestWidthDimensChecker.isAvailable
    private var initialized = AtomicBoolean(false)

    @JvmStatic
    fun init(config: SmallestWidthAdapterConfig) {
        // compareAndSet lets only the first call initialise; later calls return at once, even with
        // a different config.
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        Config.init(config)
        Log.i(
            "SmallestWidth",
            "init, status: $enabled, uiWidth: ${config.getUiWidth()}, originDensity: ${Config.getOriginDensity()}, adapterDensity: ${Config.getAdapterDensity()}"
        )
    }

    fun isEnabled(): Boolean {
        return enabled
    }
}
