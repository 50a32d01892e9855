/*
 * Shows a full-width bottom sheet with the title and content of the WillGetMoneyInfo given to it.
 * initViews gives the container a white background with rounded top corners. bindListeners fills
 * the two texts and makes the sure button close the sheet. A touch outside the sheet also closes
 * it.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean.DataBean.WillGetMoneyInfo
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.Dimen2Utils

class RecyclePreReceiveDialog(context: Context, data: WillGetMoneyInfo?): BaseDialog<WillGetMoneyInfo?>(context, data) {

    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getAnimationStyle(): Int {
        return R.style.AnimBomToTop
    }

    override fun initViews() {
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        // The radius from 8dp is converted to Float because cornerRadii takes one float for each
        // axis of each corner.
        val topRadius = Dimen2Utils.dpToPx(mContext, 8F).toFloat()
        // 仅顶部两个角为圆角
        drawable.cornerRadii = floatArrayOf(topRadius, topRadius, topRadius, topRadius, 0F, 0F, 0F, 0F)
        findViewById<LinearLayout>(R.id.ll_container)?.let { it.background = drawable }
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_pre_receive_dialog
    }

    override fun bindListeners() {
        // A null data object or null field shows an empty string instead of text.
        findViewById<TextView>(R.id.tv_title)?.let { it.text = mData?.getGet_money_title() ?: "" }
        findViewById<TextView>(R.id.tv_content)?.let { it.text = mData?.getGet_money_content() ?: "" }
        // The sure button only dismisses the sheet; no result is passed back to the caller.
        findViewById<RTextView>(R.id.rtv_sure)?.setOnClickListener {
            dismiss()
        }
    }

}
