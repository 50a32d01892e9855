/*
 * Shows a full-width bottom sheet that explains privacy protection from an AnswerData object: a
 * top hint with one part coloured red, a list of content rows and a bottom text. initViews sets
 * the white container with rounded top corners. bindListeners fills the views and wires the close
 * button. Height, vertical and horizontal margins and background colour come from the base
 * dialog's defaults.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleSpecialRemarkAdapter
import com.ralbenor.module_recycle.bean.entity.RecycleOrderSuccessBean.MattersAttentionBean
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

class RecyclePrivacyProtectionExplainDialog(context: Context, data: MattersAttentionBean.AnswerData):
    BaseDialog<MattersAttentionBean.AnswerData>(context, data) {

    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return getDefaultHeight()
    }

    override fun getVerticalMargin(): Int {
        return getDefaultDialogMargin()
    }

    override fun getBackgroundColorRes(): Int {
        return getDefaultBackgroundColor()
    }

    override fun getHorizontalMargin(): Int {
        return getDefaultHorizontalMargin()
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
        val topRadius = Dimen2Utils.dpToPx(mContext, 8F).toFloat()
        // 仅顶部两个角为圆角
        drawable.cornerRadii = floatArrayOf(topRadius, topRadius, topRadius, topRadius, 0F, 0F, 0F, 0F)
        findViewById<LinearLayout>(R.id.ll_container)?.let { it.background = drawable }
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_privacy_protection_explain
    }

    override fun bindListeners() {
        // The span covers the top text, or an empty string when there is none.
        val hintSpan = SpannableString(mData?.getTop_txt() ?: "")
        val redTips = mData?.getRed_top_txt()
        // With no red text, the search is for the empty string, which gives 0, so the emptiness
        // test below is what stops colouring. With top text "read this first" and red text "this",
        // index is 5 and characters 5 up to 9 are coloured. If mData is null, index is null and
        // the block is skipped.
        val index = mData?.getTop_txt()?.indexOf(redTips ?: "")
        index?.let {
            // A match at any position from 0 on is coloured when there is red text; if the
            // red text is not found, indexOf gives -1 and nothing is coloured.
            if (it >= 0 && !redTips.isNullOrEmpty()) {
                // SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after the red part would also
                // take the colour.
                hintSpan.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.recycle_text_FB6161_color)), it, it + (redTips?.length ?: 0), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        findViewById<TextView>(R.id.tv_hint)?.let { it.text = hintSpan }
        val mAdapter = RecycleSpecialRemarkAdapter()
        findViewById<RecyclerView>(R.id.tv_content)?.let {
            // Rows are laid out top to bottom, in list order.
            it.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            it.isNestedScrollingEnabled = false
            it.adapter = mAdapter
        }
        // The adapter is attached before its rows are set, and a null content list is passed on as
        // it is.
        mAdapter.setNewData(mData?.getContent_list())
        // A null bottom text leaves this view empty.
        findViewById<TextView>(R.id.tv_hint2)?.let { it.text = mData?.getBottom_txt() }
        // OnFiveMultiClickListener takes the place of a plain click listener, so taps on the
        // button go through onThrottledClick before the sheet closes.
        findViewById<RTextView>(R.id.tv_go)?.let { it.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View) {
                dismiss()
            }
        }) }

    }

}
