/*
 * Keeps two display densities: the device's own and an adapted one derived from the SW_DIMEN_WIDTH
 * dimension over a 375 dp design width. init computes both once. It then registers
 * ComponentCallbacks that recompute them whenever the screen density or smallestScreenWidthDp
 * differs from the values recorded at the last calculation. Until init runs, both getters return
 * the default 2.88.
 */
package com.ralsavex.lib.smallestwidthbase

import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.util.Log
import com.ralsavex.lib.smallestwidthbase.utils.ScreenMetricsCompat
import com.ralsavex.lib.smallestwidthbase.R

object Config {
    private var originDensity: Float = 2.88f
    private var adapterDensity: Float = 2.88f
    private var smallestWidthDp: Int = 0  // smallestScreenWidthDp of the last calculation

    /**
     * When the adapter is enabled, adapterDensity is the pixel size of SW_DIMEN_WIDTH divided by
     * 375, so 1080 px gives 2.88. When it is disabled, adapterDensity equals the device density.
     * uiWidthDensity is only logged.
     */
    private fun calcDensity(app: Application, config: SmallestWidthAdapterConfig) {
        val resources = app.resources
        this.originDensity = resources.displayMetrics.density
        // Save current smallestScreenWidthDp
        this.smallestWidthDp = resources.configuration.smallestScreenWidthDp

        if (SmallestWidthAdapter.isEnabled()) {
            val uiDesignDp = 375
            val usedDimens = resources.getDimension(R.dimen.SW_DIMEN_WIDTH) / uiDesignDp
            adapterDensity = usedDimens

            val uiWidthDensity = ScreenMetricsCompat.getScreenSize(app).width / config.getUiWidth()
            Log.i(
                "SmallestWidth",
                "calcDensity, status: true, originDensity: $originDensity, adapterDensity: $adapterDensity, uiWidthDensity: $uiWidthDensity"
            )
        } else {
            adapterDensity = originDensity
            Log.i(
                "SmallestWidth",
                "calcDensity, status: false, originDensity: $originDensity, adapterDensity: $adapterDensity"
            )
        }
    }

    fun getAdapterDensity(): Float {
        return adapterDensity
    }

    fun getOriginDensity(): Float {
        return originDensity
    }

    fun init(config: SmallestWidthAdapterConfig) {
        calcDensity(config.getApplication(), config)
        // Recalculate when the density or the smallest screen width changes
        val app = config.getApplication()
        app.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                val resources = app.resources
                val nowScreenDensity = resources.displayMetrics.density
                val nowSmallestWidthDp = resources.configuration.smallestScreenWidthDp
                // Compares against the stored density and width, so configuration changes that
                // leave both values the same trigger no recalculation.
                if (getOriginDensity() != nowScreenDensity ||
                    smallestWidthDp != nowSmallestWidthDp
                ) {
                    calcDensity(config.getApplication(), config)
                }
            }
            
            override fun onLowMemory() {
                // Do nothing
            }
        })
    }
}
