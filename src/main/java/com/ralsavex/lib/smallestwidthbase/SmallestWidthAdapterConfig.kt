/*
 * Carries the Application and a fixed 375 design width for Config. The private constructor means
 * instances come only from Builder, which takes no other options.
 */
package com.ralsavex.lib.smallestwidthbase

import android.app.Application

class SmallestWidthAdapterConfig private constructor(
    private val application: Application
) {
    private val uiWidth = 375f

    fun getApplication(): Application {
        return application
    }

    fun getUiWidth(): Float {
        return uiWidth
    }

    class Builder(private val application: Application) {
        fun build(): SmallestWidthAdapterConfig {
            return SmallestWidthAdapterConfig(application)
        }
    }
}
