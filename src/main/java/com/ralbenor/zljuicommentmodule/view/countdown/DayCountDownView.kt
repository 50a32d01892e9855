/*
 * Shows a remaining time as whole days in a text label plus a sub-day countdown run by
 * CountdownView. updateDisplay styles the three views, then splits the duration into remainingDays
 * and a leftover, and starts the widget on the leftover. Each time the widget ends, tickDay lowers
 * the day count and restarts it for one day minus a second, until the days run out. remainingDays
 * is the only state that updateDisplay and tickDay share.
 */
package com.ralbenor.zljuicommentmodule.view.countdown

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import cn.iwgang.countdownview.DynamicConfig
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setPrefixedText
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljuicommentmodule.R

class DayCountDownView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * 86,400,000 ms. The 1000L makes the product Long, so remainingDays * dayMillis stays in Long
     * arithmetic.
     */
    private val dayMillis = 24 * 60 * 60 * 1000L

    lateinit var mDayTv: TextView
    lateinit var mCountdownView: CountdownView
    lateinit var mSuffixTv: TextView

    /**
     * Whole days still shown. updateDisplay sets it and tickDay counts it down.
     */
    private var remainingDays = 0L

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_day_countdown_view, this, true)
        mDayTv = findViewById(R.id.tv_day)
        mCountdownView = findViewById(R.id.countdown_view)
        mSuffixTv = findViewById(R.id.tv_suffix)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Views exist after the inflate in init, where these fields are first assigned, so
        // updateDisplay also works when the view is created in code.
        mDayTv = findViewById(R.id.tv_day)
        mCountdownView = findViewById(R.id.countdown_view)
        mSuffixTv = findViewById(R.id.tv_suffix)
    }

    /**
     * Each call restarts the widget and registers tickDay again as its end listener, which keeps
     * the chain of day-long runs going.
     */
    private fun startCountdown(duration: Long) {
        Logger2.log(TAG, "countdownWithoutDay duration:$duration")
        mCountdownView.start(duration)
        mCountdownView.setOnCountdownEndListener { tickDay() }
        mCountdownView.allShowZero()
    }

    private fun tickDay() {
        // Example: with 3 days, the count becomes 2, the label shows "2天" and the widget runs
        // 86,399,000 ms, starting one second under a full day.
        if (remainingDays > 1) {
            remainingDays--
            mDayTv.text = "${remainingDays}天"
            startCountdown(dayMillis - 1000)
        } else if (remainingDays == 1L) {
            remainingDays = 0L
            mDayTv.setVisible(false)
            startCountdown(dayMillis - 1000)
        }
    }

    // ---------------------- 更新显示 ----------------------
    /**
     * @param duration 剩余时间毫秒
     * @param suffixText 后缀文本
     * @param suffixColor 后缀颜色，同时用于倒计时和天数
     * @param daySuffixText 后缀颜色，覆盖 suffixColor
     * @param daytextSize 天数及倒计时字号，仅在 suffixColor 不为空时生效
     * @param suffixtextSize 后缀字号，仅在 suffixColor 不为空时生效
     * @param dayTextColor 天数颜色
     */
    @SuppressLint("SetTextI18n")
    fun updateDisplay(
        duration: Long,
        suffixText: String? = null,
        suffixColor: String? = null,
        daySuffixText: String? = null,
        daytextSize: Float? = null,
        suffixtextSize: Float?= null,
        dayTextColor: String? = null
    ) {
        // All styling, including the text sizes below, happens only when suffixColor is given. A
        // bad hex falls back to -1, which is opaque white as an ARGB int.
        suffixColor?.let { hex ->
            val color = StringUtils.parseColorOrDefault(hex, -1)
            mSuffixTv.setTextColor(color)

            if (dayTextColor != null) {
                mDayTv.setTextColor(StringUtils.parseColorOrDefault(dayTextColor, -1))
            } else {
                mDayTv.setTextColor(color)
            }

            mCountdownView.dynamicShow(DynamicConfig.Builder().setTimeTextColor(color).setSuffixTextColor(color).build())

            daytextSize?.let {
                mCountdownView.dynamicShow(DynamicConfig.Builder().setTimeTextSize(it).build())
                mDayTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
            }

            suffixtextSize?.let {
                mCountdownView.dynamicShow(DynamicConfig.Builder().setSuffixTextSize(it).build())
                mSuffixTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
            }
        }

        // Parsed as a colour and applied after the block above, so it overrides suffixColor on the
        // suffix view only.
        daySuffixText?.let { hex -> mSuffixTv.setTextColor(StringUtils.parseColorOrDefault(hex, -1)) }


        mSuffixTv.setPrefixedText(suffixText)

        // Example: 216,000,000 ms (2.5 days) gives remainingDays 2 and a leftover of 43,200,000 ms
        // (12 h), which is counted first.
        remainingDays = duration / dayMillis
        if (remainingDays >= 1) {
            mDayTv.setVisible(true)
            mDayTv.text = "${remainingDays}天"
            val leftover = duration - remainingDays * dayMillis
            // An exact multiple, such as 172,800,000 ms, leaves 0. tickDay then runs at once, so
            // the label shows "1天" and a full day starts.
            if (leftover > 0) {
                startCountdown(leftover)
            } else {
                tickDay()
            }
        } else {
            // Any duration under one day, including zero, shows only the countdown.
            mDayTv.setVisible(false)
            startCountdown(duration)
        }
    }

    /**
     * Exposes the same widget so callers can configure it further.
     */
    val countDownView: CountdownView?
        get() = mCountdownView

    companion object{
        private val TAG = DayCountDownView::class.java.simpleName
    }
}
