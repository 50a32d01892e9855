/*
 * A RelativeLayout that inflates the time layout and shows an appointment time with an optional
 * arrow. setTimeInfo keeps mTime and the displayed text in step, and the time getter exposes
 * mTime.
 */
package com.ralbenor.module_recycle.view.sendtype

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.util.setVisible

/**
 * 上门时间
 */
class RecSendTypeTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {
    var mTvTime: TextView? = null
    var mIvArrow: ImageView? = null
    /**
     * This is a public var, so writing it directly bypasses the TextView.
     */
    var mTime: String? = null
    val time: String?
        get() = mTime

    init {
        LayoutInflater.from(context).inflate(R.layout.recycle_st_time_layout, this)
        mTvTime = findViewById(R.id.tv_st_time)
        mIvArrow = findViewById(R.id.iv_st_time_arrow)
    }

    fun hideArrow() {
        mIvArrow?.setVisible(false)
    }

    /**
     * 设置预约日期
     */
    fun setTimeInfo(time: String?) {
        // Null or empty input is stored as "". After any setTimeInfo call, time is therefore never
        // null, though it is null before the first call.
        if (time.isNullOrEmpty()) {
            mTime = ""
            mTvTime?.text = ""
        } else {
            mTime = time
            mTvTime?.text = time
        }
    }

    companion object {
        private const val TAG = "RecSendTypeAddressView"
    }
}
