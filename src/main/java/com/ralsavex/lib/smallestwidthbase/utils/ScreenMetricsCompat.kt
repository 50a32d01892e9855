/*
 * Reports a screen size in pixels, choosing once between a WindowMetrics path for API 30 and later
 * and a DisplayMetrics path for older releases; callers only see getScreenSize.
 */
package com.ralsavex.lib.smallestwidthbase.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager
import androidx.annotation.RequiresApi

object ScreenMetricsCompat {
    /**
     * Chosen when the object is first touched; ApiLevel30 extends Api so both paths share one
     * type.
     */
    private val api =
        if (Build.VERSION.SDK_INT >= 30) ApiLevel30() else Api()

    fun getScreenSize(context: Context): Size = api.getScreenSize(context)

    @RequiresApi(30)
    class ApiLevel30 : Api() {
        override fun getScreenSize(context: Context): Size {
            // Bounds of the current window metrics for this context; the !! throws if the window
            // service is unavailable.
            val bounds =
                context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics.bounds
            return Size(bounds.width(), bounds.height())
        }
    }

    open class Api {
        open fun getScreenSize(context: Context): Size {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).apply {
                // Uses the real, unadjusted metrics of the default display; with no default
                // display it falls back to the system Resources metrics.
                val dm = defaultDisplay?.let {
                    DisplayMetrics().apply { defaultDisplay.getRealMetrics(this) }
                } ?: Resources.getSystem().displayMetrics

                return Size(dm.widthPixels, dm.heightPixels)
            }
        }
    }
}
