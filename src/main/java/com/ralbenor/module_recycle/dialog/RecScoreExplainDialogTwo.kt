/*
 * Shows a bottom sheet with a title and text lines from SubmitPopContentInfo, closed by an outside
 * tap, tv_known or iv_close. Each line is a TextView built in code, and its is_bold field chooses
 * between an emphasized and a muted style.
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
import com.ralbenor.module_recycle.bean.data.SubmitPopContentInfo
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

import kotlinx.android.synthetic.main.recycle_dialog_score_explain_2.*

/**
 * 评分说明Dialog
 */
class RecScoreExplainDialogTwo(context: Context, data: SubmitPopContentInfo) :
    BaseDialog<SubmitPopContentInfo>(context, data) {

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
        return R.layout.recycle_dialog_score_explain_2
    }

    override fun initView() {
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        // The same white, top-rounded 8dp background as the first explain dialog, for a sheet
        // anchored at the bottom.
        val cornerRadius = Dimen2Utils.dpToPx(mContext, 8f).toFloat()
        drawable.cornerRadii = floatArrayOf(
            cornerRadius, cornerRadius, cornerRadius, cornerRadius,
            0f, 0f, 0f, 0f
        )
        ll_container?.background = drawable
    }

    override fun initEvent() {
        tv_title.text = mData.title
        ll_parent.removeAllViews()
        // A null list skips the loop, leaving only the title and the two buttons.
        mData.list?.forEach {
            val view = TextView(mContext)
            view.text = it.content
            // Adds 3dp of extra spacing between wrapped lines, with a multiplier of 1, so the gap
            // does not scale with the text size.
            view.setLineSpacing(Dimen2Utils.dpToPx(mContext, 3f).toFloat(), 1f)
            // Only the exact string "1" counts as bold; null, "0" or any other value falls through
            // to the 12sp style, and putting the literal first keeps a null is_bold from failing.
            if ("1" == it.is_bold) {
                view.setTextColor(Color.parseColor("#262626"))
                view.textSize = 14f
                val tp = view.paint
                // Fake bold thickens the glyphs through the paint instead of switching to a bold
                // typeface.
                tp.isFakeBoldText = true
            } else {
                view.setTextColor(Color.parseColor("#999999"))
                view.textSize = 12f
            }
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
