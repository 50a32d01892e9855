/*
 * Tracks whether the app is in the foreground by counting started activities. The first onStart on
 * an empty list records the start time and traces a launch; later starts are traced as push or web
 * starts. The onStop that empties the list reports an AppEnd event with the foreground time in
 * seconds and sets a back-show flag, which isBackShow returns once and clears. The count only
 * stays right if onStart and onStop are paired for each activity.
 */
package com.ralsavex.zpm

import android.app.Activity
import android.os.SystemClock
import java.util.LinkedList
import kotlin.math.roundToInt

object AppLifeCycle {
    /**
     * Names of started activities not yet stopped; duplicates are kept, and each stop removes only
     * one occurrence.
     */
    private var activityNames = LinkedList<String?>()

    private var appStartTime: Long = 0
    private var backShow = false

    private fun getActivityName(activity: Activity?): String? {
        return if (activity == null) {
            // A null activity yields a null name, which is still added and removed like any other
            // entry.
            null
        } else activity.javaClass.simpleName + "_" + activity.hashCode()
    }

    private fun onBackground(activity: Activity?) {
        val fgTime: Int =
            ((SystemClock.elapsedRealtime() - appStartTime) / 1000.0f).roundToInt()
        reportAppEnd(activity, fgTime.toString())
        ZPMLog.info("onBackground -> foregroundTime=$fgTime")
    }

    private fun onForeground(activity: Activity?) {
        // The launch flag is true only before the first foreground, while appStartTime is still 0,
        // so this call must come before the assignment below.
        ZPMManager.getAppStart().traceLaunch(activity, appStartTime <= 0)
        appStartTime = SystemClock.elapsedRealtime()
        ZPMLog.info("onForeground -> sAppStartTime=$appStartTime")
    }

    private fun reportAppEnd(activity: Activity?, fgDurationTime: String) {
        val params = mutableMapOf<String, String?>("eventduration" to fgDurationTime)
        val zpm = ZPMManager
        val pageBox: PageBox? = zpm.getPageOfActivity(activity)?.lastPage
        if (pageBox == null) {
            // Without a known page, the event goes out under the page id "unsupport" with only the
            // duration.
            LegoUtils.report("AppEnd", "unsupport", params)
        } else {
            zpm.findPageParams(activity, pageBox.page)?.let {
                val query = it.pageQuery
                if (!query.isNullOrEmpty()) {
                    params["pagequery"] = query
                }

                val extra = it.extra
                if (extra != null) {
                    // Extra entries are added last, so an extra keyed "eventduration" overwrites
                    // the measured duration.
                    params.putAll(extra)
                }
            }

            LegoUtils.report("AppEnd", pageBox.pageId, params)
        }

    }

    /**
     * Reading returns the current flag and resets it, so only the first read after going to the
     * background sees true.
     */
    val isBackShow: Boolean
        get() {
            return backShow.also {
                if (it) {
                    backShow = false
                }
            }
        }

    fun resetBackShow() {
        if (backShow) {
            backShow = false
        }
    }

    fun onStart(activity: Activity?) {
        val name = getActivityName(activity)
        if (activityNames.isEmpty()) {
            onForeground(activity)
        } else {
            ZPMManager.getAppStart().traceForPushAndWebStart(activity)
        }
        activityNames.add(name)
        ZPMLog.info("onStart -> mBackShow=$backShow")
    }

    fun onStop(activity: Activity?) {
        val name = getActivityName(activity)
        activityNames.remove(name)

        if (activityNames.isEmpty()) {
            onBackground(activity)
            backShow = true
        }
        ZPMLog.info("onStop -> mBackShow=$backShow")
    }
}
