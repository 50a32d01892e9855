/*
 * Shows a countdown split into a whole-day text and a CountdownView for the part below one day.
 * bind styles the child views, splits the duration into days plus a remainder, and starts the
 * countdown. Each end callback runs tickDay, which lowers the day count and restarts a full-day
 * countdown. The child views are looked up only in onFinishInflate, so bind needs the view to have
 * been inflated from a layout.
 */
package com.ralbenor.module_recycle.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.util.setTextOrHide
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.StringUtils

/**
 * Description : 回收倒计时控件，带动态天数递减功能
 */
class RecycleCountDownView : LinearLayout {
    lateinit var mDayTv: TextView
    lateinit var mCountdownView: CountdownView
    lateinit var mSuffixTv: TextView

    /**
     * Whole days still to show in mDayTv; only bind and tickDay change it.
     */
    private var remainingDays: Long = 0
    private val dayMillis: Long = 86_400_000 // 24 * 60 * 60 * 1000

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.recycle_countdown_view, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViews()
    }

    /**
     * The end listener is set on each start, so every finished run calls tickDay once.
     */
    private fun startCountdown(time: Long) {
        mCountdownView.start(time)
        mCountdownView.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
            override fun onEnd(cv: CountdownView?) {
                tickDay()
            }
        })
        mCountdownView.allShowZero()
    }

    private fun findViews() {
        mDayTv = findViewById(R.id.tv_day)
        mCountdownView = findViewById(R.id.countdown_view)
        mSuffixTv = findViewById(R.id.tv_suffix)

        mCountdownView.setTimeTextTypeface(context, "DINMittelschrift.otf")
        RecycleHelper.setDinTypeface(context, mDayTv)
    }

    /**
     * 处理天数递减逻辑的核心方法
     */
    private fun tickDay() {
        // Each time the sub-day countdown ends one day is taken off and the countdown restarts for
        // one more day.
        if (remainingDays > 1) {
            remainingDays--
            mDayTv.text = "$remainingDays 天"
            startCountdown(dayMillis)
        } else if (remainingDays == 1L) {
            // On the last day the day text is hidden and one final 24-hour countdown runs; after
            // it ends remainingDays is 0 and nothing restarts.
            remainingDays--
            setVisible(mDayTv, false)
            startCountdown(dayMillis)
        }
        // 如果已经为0则不处理
    }

    @SuppressLint("SetTextI18n")
    fun bind(duration: Long, suffix: String? = null,
             textColor: String? = null, suffixColor: String? = null,
             textSizeSp: Float? = null, suffixTextSizeSp: Float? = null, dayTextColor: String? = null) {

        // Text sizes and dayTextColor take effect only when textColor is given. Unparseable colors
        // fall back to -0x1, which is opaque white.
        if (textColor != null) {
            val color = StringUtils.parseColor(textColor, -0x1)
            mSuffixTv.setTextColor(color)
            if (dayTextColor != null) {
                mDayTv.setTextColor(StringUtils.parseColor(dayTextColor, -0x1))
            } else {
                mDayTv.setTextColor(color)
            }
            mCountdownView.countdown?.setTimeTextColor(color)
            mCountdownView.countdown?.setSuffixTextColor(color)

            textSizeSp?.let {
                mCountdownView.countdown?.setTimeTextSize(it)
                mDayTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
            }

            suffixTextSizeSp?.let {
                mCountdownView.countdown?.setSuffixTextSize(it)
                mSuffixTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
            }
        }

        // This is applied after textColor, so it takes precedence for the suffix text.
        suffixColor?.let {
            mSuffixTv.setTextColor(StringUtils.parseColor(it, -0x1))
        }

        mSuffixTv.setTextOrHide(suffix)

        // 初始化倒计时
        remainingDays = duration / dayMillis

        // For example, 2 days 3 hours shows "2 天" and counts down 3 hours. tickDay then shows "1
        // 天" with 24 hours, and finally hides the day text for a last 24 hours.
        if (remainingDays >= 1) {
            setVisible(mDayTv, true)
            mDayTv.text = "$remainingDays 天"

            val remainingTime = duration - (remainingDays * dayMillis)
            // An exact multiple such as 2 days has no remainder, so it ticks at once to "1 天" with
            // a 24-hour countdown.
            if (remainingTime > 0) {
                startCountdown(remainingTime)
            } else {
                tickDay() // 直接触发第一次天数递减
            }
        } else {
            // Durations under one day, including zero or negative ones, run only the countdown.
            setVisible(mDayTv, false) // 不显示天数
            startCountdown(duration)
        }
    }

    companion object {
        private val TAG = RecycleCountDownView::class.java.simpleName
    }
}
