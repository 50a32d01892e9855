/*
 * Shows a remaining-time countdown as a whole-day label plus a CountdownView timer for the part
 * under a day. setCountdown styles the texts, splits the duration into days and a remainder, and
 * starts the timer on the remainder. Each time a timer run ends, advanceDay lowers the day count
 * and restarts the timer for a full day, so remainingDays is the state that setCountdown and
 * advanceDay share. The lateinit views are only assigned in onFinishInflate, so setCountdown must
 * not run before that.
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
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setTextOrHide
import com.ralbenor.platformsdk.util.setVisible

class RecycleCountDownView2 @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private val TAG = RecycleCountDownView2::class.java.simpleName
    }

    private var remainingDays: Long = 0
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val dayMillis: Long = 86400000
    lateinit var mDayTv: TextView
    lateinit var mCountdownView: CountdownView
    lateinit var mSuffixTv: TextView

    /**
     * The end listener is attached on every start, so each finished run calls advanceDay and the
     * day-by-day chain continues.
     */
    private fun startCountdown(duration: Long) {
        mCountdownView.start(duration)
        mCountdownView.setOnCountdownEndListener(CountdownView.OnCountdownEndListener {
            advanceDay()
        })
        mCountdownView.allShowZero()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.recycle_countdown_view2, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
    }

    private fun bindViews() {
        mDayTv = findViewById(R.id.tv_day)
        mCountdownView = findViewById(R.id.countdown_view)
        mSuffixTv = findViewById(R.id.tv_suffix)
        mCountdownView.setTimeTextTypeface(context, "DINMittelschrift.otf")
        RecycleHelper.setDinTypeface(context, mDayTv)
    }

    private fun advanceDay() {
        // More than one day left: the label drops by one and the timer is restarted for one
        // day.
        if (remainingDays > 1) {
            remainingDays -= 1
            mDayTv.text = "$remainingDays 天"
            startCountdown(dayMillis)
        } else if (remainingDays == 1L) {
            remainingDays -= 1
            mDayTv.setVisible(false)
            startCountdown(dayMillis)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setCountdown(duration: Long, suffix: String?, textColor: String?, suffixColor: String?,
                     textSizeSp: Float?, suffixTextSizeSp: Float?, dayTextColor: String?) {
        /**
         * 文字颜色
         */
        textColor?.let {
            // Both colours and both text sizes are applied only when textColor is non-null. Opaque
            // white is passed as the fallback colour.
            val hour = StringUtils.parseColor(it, 0xFFFFFFFF.toInt())
            mSuffixTv.setTextColor(hour)
            if (dayTextColor != null) {
                val dayColor = StringUtils.parseColor(dayTextColor, 0xFFFFFFFF.toInt())
                mDayTv.setTextColor(dayColor)
            } else {
                mDayTv.setTextColor(hour)
            }
            mCountdownView.countdown?.setTimeTextColor(hour)
            mCountdownView.countdown?.setSuffixTextColor(hour)
            textSizeSp?.let {
                mCountdownView.countdown?.setTimeTextSize(it)
                mDayTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
            }
            suffixTextSizeSp?.let {
                mCountdownView.countdown?.setSuffixTextSize(it)
                mSuffixTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
            }
        }
        // This runs after the textColor block, so suffixColor overrides the suffix colour set
        // there.
        suffixColor?.let {
            val suffix = StringUtils.parseColor(it, 0xFFFFFFFF.toInt())
            mSuffixTv.setTextColor(suffix)
        }
        mSuffixTv.setTextOrHide(suffix)

        // Integer division gives whole days. For example, 90,000,000 ms gives 1 day and a
        // remainder of 3,600,000 ms (one hour): the label shows "1 天" and the timer runs one hour,
        // after which advanceDay hides the label and starts a final one-day run.
        remainingDays = duration / dayMillis
        if (remainingDays >= 1) {
            //大于一天的
            mDayTv.setVisible(true)
            mDayTv.text = "$remainingDays 天"
            val remain = duration - (remainingDays * dayMillis)
            if (remain > 0) {
                startCountdown(remain)
            } else {
                // With an exact multiple of a day the remainder is 0, so no timer is started here.
                // For example, 172,800,000 ms gives 2 days, and advanceDay at once shows "1 天" and
                // starts a full-day run.
                advanceDay()
            }
        } else {
            // Under one day the label is hidden and the timer runs the whole duration.
            mDayTv.setVisible(false)
            startCountdown(duration)
        }
    }
}
