/*
 * Shows a small popup near the bottom-right of an activity with a title and a day/hour/minute
 * countdown, and opens a link when it is tapped. showPopup first removes any earlier popup. It
 * then inflates and places the view, wires the click handlers and starts an RxCountDown whose
 * observer rewrites six digit views. The window and the countdown subscription are kept in fields
 * so dismissPopup can end both. The companion's closed flag is shared by all instances, and once
 * the close button sets it, later showPopup calls do nothing.
 */
package com.ralbenor.module_recycle.view.home

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.utils.RxCountDown
import com.ralbenor.platformsdk.components.module_recycle.RecVipServeInfo
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DisplayUtil
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class HomeNewUserSidePopHelper {
    /**
     * Non-null only while a popup is shown; dismissPopup resets it to null.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Set in the observer's onSubscribe; disposing it stops the ticks that reach onNext.
     */
    private var disposable: Disposable? = null

    val isClosed: Boolean
        get() = closed

    /**
     * Treats countTime as seconds and returns six digits: tens then units for days, hours and
     * minutes, with seconds dropped. Example: 90061 gives 1 day, 1 hour and 1 minute, so [0, 1, 0,
     * 1, 0, 1].
     */
    private fun splitCountdown(countTime: Long): IntArray {
        val day = countTime / (60 * 60 * 24)
        val hour = countTime % (60 * 60 * 24) / (60 * 60)
        val minute = countTime % (60 * 60) / 60
        return toDigits(day.toInt()) + toDigits(hour.toInt()) + toDigits(minute.toInt())
    }

    /**
     * Pads one-digit values with a leading 0, so 7 becomes [0, 7] and 23 becomes [2, 3].
     */
    private fun toDigits(time: Int): IntArray {
        return if (time < 10) {
            intArrayOf(0, time)
        } else intArrayOf(time / 10, time % 10)
    }

    /**
     * Sends a click_app event for page 10007 with operation area 10007.12; module names the
     * control that was tapped.
     */
    private fun trackClick(module: String?) {
        val pageId = 10007.toString()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withString("page_id", pageId)
            .withString(
                "operation_area",
                "$pageId.12"
            )
            .withString("operation_module", module)
            .track()
    }

    /**
     * Also called from the countdown callbacks; nulling the window means a second call does not
     * dismiss it again.
     */
    fun dismissPopup() {
        if (disposable != null) disposable!!.dispose()
        if (popupWindow != null) popupWindow!!.dismiss()
        popupWindow = null
    }

    fun showPopup(activity: Base2Activity?, info: RecVipServeInfo?) {
        // Clearing any earlier popup first keeps repeated calls from stacking windows or
        // countdowns.
        dismissPopup()
        // closed lives in the companion, so after the close button is tapped no instance shows the
        // popup until setClosed(false) is called.
        if (isClosed || info == null || activity == null || activity.isFinishing || activity.isDestroyed)
            return

        val surplusTime = StringUtils.parseLong(info.surplus_time)
        // If the remaining time is zero or negative, there is nothing to count down.
        if (surplusTime <= 0) return

        val popupView = activity.layoutInflater.inflate(
            R.layout.recycle_home_frag_v3_new_user_bottom_pop, null, false)
        if (popupView == null) return
        val width: Int = Dimen2Utils.dipToPx(activity, 103)
        popupWindow = PopupWindow(
            popupView,
            width,
            Dimen2Utils.dipToPx(activity, 82)
        )
        popupWindow?.setBackgroundDrawable(ColorDrawable(0))
        popupWindow?.isOutsideTouchable = false

        val bottomNavHeight = if (DisplayUtil.hasNavigationBarInWindow(activity, activity.window)) {
            DisplayUtil.getNavigationBarHeight(activity)
        } else 0

        // An x offset of screen width minus popup width puts the popup at the right edge; the y
        // offset lifts it 165dp, plus any navigation bar height, above the bottom.
        popupWindow?.showAtLocation(activity.window?.decorView, Gravity.BOTTOM,
            DisplayUtil.getScreenWidth(activity) - width,
            Dimen2Utils.dipToPx(activity, 165) + bottomNavHeight
        )
        popupView.findViewById<TextView?>(R.id.tv_tips)?.text = StringUtils.nullToEmpty(info.title)
        popupView.setOnClickListener {
            if (!WidgetUtils.isViewFastClick(it)) {
                RecycleHelper.jumpToUrl(activity, info.kf_url)
                trackClick(info.name)
            }
        }
        popupView.findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            if (!WidgetUtils.isViewFastClick(it)) {
                dismissPopup()
                // Set after dismissing, so this showPopup call and any later one bail out.
                closed = true
                trackClick("关闭")
            }
        }
        if (disposable != null) disposable!!.dispose()
        RxCountDown.countDown(
            activity,
            surplusTime,
            object : Observer<Long> {

                private var lastText: String? = null
                override fun onNext(time: Long) {
                    // A time of zero or less ends the countdown by removing the popup.
                    if (time <= 0) {
                        dismissPopup()
                        return
                    }
                    val split: IntArray = splitCountdown(time)
                    // Ticks within the same minute give identical digits, so comparing the joined
                    // text skips rewriting the views.
                    var text = split.joinToString()
                    if (text.equals(lastText)) {
                        return
                    } else {
                        lastText = text
                    }

                    // The order follows splitCountdown's output, so index 0, the day tens digit,
                    // goes to tv_day_2.
                    val ids = arrayOf(
                        R.id.tv_day_2,
                        R.id.tv_day_1,
                        R.id.tv_hour_2,
                        R.id.tv_hour_1,
                        R.id.tv_minu_2,
                        R.id.tv_minu_1
                    )
                    ids.forEachIndexed { index, id ->
                        popupView.findViewById<TextView?>(id)?.text = split.getOrNull(index)?.toString()?: "0"
                    }
                }

                override fun onError(e: Throwable) {
                    if (disposable != null) disposable!!.dispose()
                    dismissPopup()
                }

                override fun onComplete() {
                    dismissPopup()
                }

                override fun onSubscribe(d: Disposable) {
                    // Kept so that dismissPopup can cancel the countdown.
                    disposable = d
                }
            },
        )
    }

    companion object {

        private var closed = false

        fun setClosed(closed: Boolean) {
            Companion.closed = closed
        }
    }
}
