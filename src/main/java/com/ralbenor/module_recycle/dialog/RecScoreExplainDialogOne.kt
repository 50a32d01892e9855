/*
 * Shows a bottom sheet that lists one title and content row per SubmitScorePopupInfo and closes on
 * an outside tap, on tv_known or on iv_close. initView gives the container a white background with
 * only its top corners rounded, and initEvent rebuilds the rows from mData.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.SubmitScorePopupInfo
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

import kotlinx.android.synthetic.main.recycle_dialog_score_explain_1.*

/**
 * 评分说明Dialog
 */
class RecScoreExplainDialogOne(context: Context, data: List<SubmitScorePopupInfo>) :
    BaseDialog<List<SubmitScorePopupInfo>>(context, data) {

    override fun getAnimStyle(): Int {
        return R.style.AnimBomToTop
    }

    override fun getBgColorRes(): Int {
        return getDefaultBackgroundColor()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isOutsideCancelable(): Boolean {
        return true
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getOffsetX(): Int {
        return getDefaultOffsetX()
    }

    override fun getOffsetY(): Int {
        return getDefaultOffsetY()
    }

    override fun getDialogHeight(): Int {
        return getDefaultHeight()
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_score_explain_1
    }

    override fun initView() {
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        // 8dp converted to pixels once and reused for each rounded corner.
        val cornerRadius = Dimen2Utils.dpToPx(mContext, 8f).toFloat()
        // cornerRadii takes x/y pairs clockwise from the top-left, so the first four values round
        // the top-left and top-right corners and the zeros keep the bottom edge square against the
        // screen bottom.
        drawable.cornerRadii = floatArrayOf(
            cornerRadius, cornerRadius, cornerRadius, cornerRadius,
            0f, 0f, 0f, 0f
        )
        // The safe call leaves the background unchanged when ll_container resolves to null.
        ll_container?.background = drawable
    }

    override fun initEvent() {
        // Cleared first so rows are not duplicated; an empty list shows only the buttons.
        ll_parent.removeAllViews()
        mData.forEach { info ->
            val view = View.inflate(mContext, R.layout.recycle_dialog_score_explain_1_item, null)
            val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            val tvContent = view.findViewById<TextView>(R.id.tv_content)
            tvTitle.text = info.title
            tvContent.text = info.content
            ll_parent.addView(view)
        }
        tv_known.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
            }
        })
        iv_close.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
            }
        })
    }
}
