/*
 * Gives seckill cards a shared countdown. bindData turns the activity's end time into remaining
 * milliseconds and starts mCountDown, timeString reads that countdown back as
 * hours:minutes:seconds text, and detaching from the window stops the countdown and drops it.
 * Subclasses supply the CountdownView through mCountDown; while it is null, bindData does nothing
 * and timeString reports zeros. Each method first asks PatchProxy whether an installed patch
 * handles the call and, if one does, returns that result instead.
 */
package com.ralbenor.hdphone.mvp.view.home.views

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import cn.iwgang.countdownview.CountdownView
import com.meituan.robust.ChangeQuickRedirect
import com.ralbenor.hdphone.mvp.entity.home.HomeSeckillBean
import com.meituan.robust.PatchProxy

abstract class BaseSeckillCardView constructor(context: Context?) :
    RelativeLayout(context), IHomeSeckillCardView {
        /**
         * Returns the card itself, so callers of the card interface add this layout directly.
         */
        override fun getView(): View {
            return this
        }

    var mCountDown: CountdownView? = null

    /**
     * Starts the countdown to the activity's end (its end time is given in seconds).
     */
    override fun bindData(currentTime: Long, activity: HomeSeckillBean.ActivityBean?) {
        // A missing or non-numeric end time counts as 0. Example: end time "1700" and currentTime
        // 1000000 ms give 1700000 - 1000000 = 700000 ms left.
        val endTime = (activity?.endTime?.toLongOrNull() ?: 0L) * 1000
        mCountDown?.start(endTime - currentTime)
    }

    private fun padTime(num: Int): String {
        val localPatchProxyResult = PatchProxy.proxy(arrayOf<Any>(num), this, changeQuickRedirect, false, 12298, arrayOf<Class<*>>(Int::class.java), String::class.java)
        if (localPatchProxyResult.isSupported) {
            return localPatchProxyResult.result as String
        }
        // Pads single digits only: 7 gives "07", 26 stays "26" and 100 stays "100".
        return if (num < 10) "0$num" else num.toString()
    }

    val timeString: String?
        get() {
            val localPatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12297, arrayOfNulls<Class<*>>(0), String::class.java)
            if (localPatchProxyResult.isSupported) {
                return localPatchProxyResult.result as String?
            }
            // Whole days are folded into the hours, so the hours field may exceed 23.
            val day = if (mCountDown != null) mCountDown!!.day else 0
            val hour = if (mCountDown != null) mCountDown!!.hour else 0
            val minute = if (mCountDown != null) mCountDown!!.minute else 0
            val second = if (mCountDown != null) mCountDown!!.second else 0
            // Example: 1 day, 2 h, 5 min and 9 s give padTime(26) + ":05:09", which is "26:05:09".
            return padTime(day * 24 + hour) + ":" +
                    padTime(minute) + ":" +
                    padTime(second)
        }

    public override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12299, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        if (mCountDown != null) {
            mCountDown!!.stop()
        }
        // Clearing the reference after stop() makes later bindData calls no-ops and makes
        // timeString return "00:00:00".
        mCountDown = null
    }

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
