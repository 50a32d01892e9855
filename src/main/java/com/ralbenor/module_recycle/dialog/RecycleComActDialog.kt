/*
 * Shows a centred coupon dialog whose four text views are filled from a
 * RecycleOrderSuccessBean.SendOutCouponBean, with a countdown running until its end_time. bindData
 * fills the texts and then calls setCountdown. setCountdown splits the remaining time into a day
 * label plus a CountdownView run that covers the part of a day left over. The countdown's end
 * listener keeps changing the captured day and seconds values, restarting one full day at a time
 * until no days remain, and then shows zeros. Outside taps are disabled, so the confirm button's
 * dismiss is the shown way to close it.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleOrderSuccessBean
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setTextStrNotEmpty

class RecycleComActDialog(context: Context?, data: RecycleOrderSuccessBean.SendOutCouponBean?) :
    BaseDialog<RecycleOrderSuccessBean.SendOutCouponBean>(context, data) {
    override fun getStyleRes(): Int {
        return R.style.Recycle_AnimPopup
    }

    override fun getBackgroundColorRes(): Int {
        return R.color.transparent
    }

    override fun bindData() {
        findViewById<TextView>(R.id.re_com_dialog_tip_tv).setTextStrNotEmpty(data?.title)
        findViewById<TextView>(R.id.re_com_dialog_title_tv).setTextStrNotEmpty(data?.item_text)
        findViewById<TextView>(R.id.re_com_dialog_desc_title_tv).setTextStrNotEmpty(data?.explain_title)
        findViewById<TextView>(R.id.re_com_dialog_desc_tv).setTextStrNotEmpty(data?.explain_text)
        setCountdown()
    }

    private fun setCountdown() {
        // Remaining time in seconds: whole days go to the day label, the countdown covers the rest of the current day
        val leftTime = StringUtils.parseLong(data?.end_time) - StringUtils.parseLong(data?.server_time)
        if (leftTime > 0) {
            // Despite its name, millisInFuture holds seconds; it becomes milliseconds only when
            // passed to start as millisInFuture * 1000.
            var millisInFuture = leftTime
            // Integer division gives whole days: with 90000 s, day = 1 and the remainder is 3600
            // s, so the label reads "1 天" and the countdown runs for one hour.
            var day = millisInFuture / 24 / 60 / 60
            if (day >= 1) {
                millisInFuture -= day * 24 * 60 * 60
                // An exact multiple of a day would leave a zero-length countdown, so one day is
                // moved back into it: 172800 s gives day 2 and remainder 0, which becomes day 1
                // with 86400 s.
                if (millisInFuture == 0L) {
                    day--
                    millisInFuture = 24 * 60 * 60L
                }
                if (day == 0L) {
                    findViewById<TextView?>(R.id.re_com_dialog_time_day_tv)?.visibility = View.GONE
                } else {
                    findViewById<TextView?>(R.id.re_com_dialog_time_day_tv)?.visibility = View.VISIBLE
                    findViewById<TextView?>(R.id.re_com_dialog_time_day_tv)?.text = "$day 天"
                }
            } else {
                findViewById<TextView?>(R.id.re_com_dialog_time_day_tv)?.visibility = View.GONE
            }
            findViewById<CountdownView?>(R.id.re_com_dialog_countdown_view)?.start(millisInFuture * 1000)
            // The listener captures day and millisInFuture and changes them on each end event.
            // Continuing 90000 s: after the hour ends, day drops to 0, the label hides and a full
            // 86400 s runs; that run's end reaches the else branch, so the total shown equals
            // leftTime.
            findViewById<CountdownView?>(R.id.re_com_dialog_countdown_view)?.setOnCountdownEndListener { cv ->
                // When a day's countdown ends, start the next full day if any are left
                if (day >= 1) {
                    millisInFuture = 24 * 60 * 60L
                    day--
                    if (day == 0L) {
                        findViewById<TextView?>(R.id.re_com_dialog_time_day_tv)?.visibility = View.GONE
                    } else {
                        findViewById<TextView?>(R.id.re_com_dialog_time_day_tv)?.visibility = View.VISIBLE
                        findViewById<TextView?>(R.id.re_com_dialog_time_day_tv)?.text = "$day 天"
                    }
                    findViewById<CountdownView?>(R.id.re_com_dialog_countdown_view)?.start(millisInFuture * 1000)
                } else {
                    findViewById<TextView?>(R.id.re_com_dialog_time_day_tv)?.visibility = View.GONE
                    findViewById<CountdownView?>(R.id.re_com_dialog_countdown_view)?.stop()
                    findViewById<CountdownView?>(R.id.re_com_dialog_countdown_view)?.allShowZero()
                }
            }
        } else {
            // If no time remains, the countdown is stopped and shows zeros; this branch leaves the
            // day label's visibility as it was.
            findViewById<CountdownView?>(R.id.re_com_dialog_countdown_view)?.let {
                it.stop()
                it.allShowZero()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_com_act_dialog
    }

    override fun initListeners() {
        findViewById<RTextView>(R.id.re_com_dialog_sure_rtv).setOnClickListener {
            dismiss()
        }
    }

    override fun isTouchOutsideCancelable(): Boolean {
        return false
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getOffsetX(): Int {
        return 0
    }

    override fun getOffsetY(): Int {
        return 0
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
