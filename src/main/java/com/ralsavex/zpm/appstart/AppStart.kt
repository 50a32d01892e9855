/*
 * Reports app launches through LegoUtils.report, with flags for the first launch after install,
 * the first open of the day, and cold or hot start. A cold launch is reported at once. A hot
 * launch is parked in launchParams with a timestamp, and a coroutine reports it on the main thread
 * after delayMs. Within that window traceForPushAndWebStart can claim the parked event, add the
 * activity's ActivityLaunchViewModel source fields, and clear the shared fields so the delayed
 * report sends nothing. Both flags persist in the "zpm" SharedPreferences.
 */
package com.ralsavex.zpm.appstart

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.ralsavex.zpm.LegoUtils
import com.ralsavex.zpm.ZPMManager
import java.util.Calendar
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppStart {
    private val prefs: SharedPreferences =
        ZPMManager.getApplication().getSharedPreferences(
            "zpm",
            Context.MODE_PRIVATE
        )
    // 是否是用户下载APP后第一次冷启动
    private var firstTime = prefs.getBoolean("firstTime", true)
    // 是否是用户当天第一次打开APP
    private fun isFirstDay(): Boolean {
        val currentTime = Calendar.getInstance()
        val lastTime = Calendar.getInstance()
        // With no stored value the epoch (0) is used, so the first call on a fresh install counts
        // as a new day.
        lastTime.timeInMillis = prefs.getLong("firstDay", 0)
        // Compares calendar year and day of year in the default time zone; e.g. stored Dec 31
        // versus now Jan 1 differ, so it is a new day.
        val sameDay = currentTime.get(Calendar.YEAR) == lastTime.get(Calendar.YEAR) && currentTime.get(Calendar.DAY_OF_YEAR) == lastTime.get(Calendar.DAY_OF_YEAR)
        // Storing now makes later calls on the same day return false, so the check changes state
        // and a second call in one launch would give 0.
        if (!sameDay) prefs.edit().putLong("firstDay", currentTime.timeInMillis).apply();
        return !sameDay
    }

    /**
     * Returns true only while the persisted flag is still true, then clears it in memory and in
     * prefs so later launches report 0.
     */
    private fun consumeFirstTime(): Boolean {
        var consumed = false
        if (firstTime) {
            val edit = prefs.edit()
            edit.putBoolean("firstTime", false)
            edit.apply()
            firstTime = false
            consumed = true
        }
        return consumed
    }

    /**
     * Scoped to the given owner, so the activity and AppStart's lookups share one
     * ActivityLaunchViewModel per owner.
     */
    fun getViewModel(context: ViewModelStoreOwner): ActivityLaunchViewModel {
        return ViewModelProvider(context).get(ActivityLaunchViewModel::class.java)
    }


    /**
     * Hot-launch event waiting for the delayed report; non-null means a report is pending.
     */
    private var launchParams: Map<String, String?>? = null
    /**
     * elapsedRealtime when the pending event was stored, reset to 0 once it is reported.
     */
    private var launchTime = 0L
    /**
     * Window both for the delayed report and for traceForPushAndWebStart to claim the pending
     * event.
     */
    private val delayMs = 500L

    internal fun logDebug(string: String) {
        Log.d("ZPMTEST", string)
    }

    internal fun traceLaunch(activity: Activity?, isLaunchActivity: Boolean) {
        val launchParams = mutableMapOf<String, String?>()
        launchParams["isfirsttime"] = if (consumeFirstTime()) "1" else "0"
        launchParams["isfirstday"] = if (isFirstDay()) "1" else "0"
        // 是否是热启动
        launchParams["startmode"] = (if (isLaunchActivity) "0" else "1")

        val from = ActivityLaunchViewModel.From
        launchParams["from"] = from.getDefaultFrom().toString()

        if (activity is FragmentActivity) {
            val viewModel = ZPMManager.getAppStart().getViewModel(activity)
            if (viewModel.from != from.getDefaultFrom()) {
                launchParams["from"] = viewModel.from.toString()
                launchParams["refcontent"] = viewModel.refContent
                // Extra params are written last, so a key such as from or isfirsttime in them
                // overrides the computed value.
                viewModel.extraParams?.entries?.forEach {
                    launchParams[it.key] = it.value
                }
            }
        }

        if (isLaunchActivity) {
            logDebug("trace coldLaunch $activity")
            LegoUtils.report("AppStart", "Launch", launchParams)
        } else {
            logDebug("trace hotLaunch $activity")
            // A second hot launch before the delay ends replaces the pending map; the first
            // coroutine then reports the newer one and the second finds null.
            this.launchParams = launchParams
            launchTime = SystemClock.elapsedRealtime()
            GlobalScope.launch {
                logDebug("trace before Delay")
                delay(delayMs)
                logDebug("trace after Delay")
                withContext(Dispatchers.Main) {
                    // Reads the field, not the local map, so if traceForPushAndWebStart already
                    // reported and cleared it, nothing is sent.
                    this@AppStart.launchParams?.also {
                        logDebug("trace after Delay, before trace")
                        LegoUtils.report("AppStart", "Launch", LinkedHashMap(it))
                        this@AppStart.launchParams = null
                        launchTime = 0L
                        logDebug("trace after Delay, after trace")
                    }
                }
            }
        }
    }

    fun traceForPushAndWebStart(activity: Activity?) {
        logDebug("traceForPushAndWebStart start $activity")
        // Example: event stored at elapsedRealtime 10,000 and this call at 10,300 gives 300 ≤ 500,
        // so it proceeds; at 10,600 it is skipped.
        if (launchParams != null && SystemClock.elapsedRealtime() - launchTime <= delayMs) {
            logDebug("traceForPushAndWebStart isFragmentActivity")
            if (activity is FragmentActivity) {
                val viewModel = ZPMManager.getAppStart().getViewModel(activity)
                if (viewModel.from != ActivityLaunchViewModel.From.getDefaultFrom()) {
                    logDebug("traceForPushAndWebStart getViewModel")
                    // Copies the pending flags so the view model's source fields can be layered on
                    // top of them.
                    val launchParams = LinkedHashMap(launchParams!!)
                    launchParams["from"] = viewModel.from.toString()
                    launchParams["refcontent"] = viewModel.refContent
                    viewModel.extraParams?.entries?.forEach {
                        launchParams[it.key] = it.value
                    }
                    logDebug("traceForPushAndWebStart before trace")
                    LegoUtils.report("AppStart", "Launch", launchParams)
                    // Clearing makes the waiting coroutine skip its report, so the launch is sent
                    // once.
                    this.launchParams = null
                    launchTime = 0L
                    logDebug("traceForPushAndWebStart after trace")
                }
            }
        }
    }
}
