/*
 * Renders selectable labels as rounded tags, styled from each label's isSelect flag. A throttled
 * click flips that flag, reports the label through the callback listener with code 5 and the tag
 * "click_label", then rebinds every row so the new colours show. The flip happens only inside the
 * listener check, so a label stays as it is until setCallBackListener has been called.
 */
package com.ralbenor.hdphone.mvp.view.evaluate.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateReleaseBean
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.ColorUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

class EvaluateReleaseLabelAdapter : BaseQuickAdapter<EvaluateReleaseBean.LabelBean, BaseViewHolder>(
        R.layout.evaluate_recycle_item_release_label
) {

    override fun convert(helper: BaseViewHolder, item: EvaluateReleaseBean.LabelBean?) {
        bindLabel(helper, item)
    }

    private fun bindLabel(holder: BaseViewHolder, label: EvaluateReleaseBean.LabelBean?) {
        if (label == null) return
        val tvLabel = holder.getView<TextView>(R.id.tv_label)
        val gradientDrawable=GradientDrawable()
        // An 8dp corner radius, converted to pixels for the current context.
        gradientDrawable.cornerRadius=Dimen2Utils.dpToPx(mContext,8f).toFloat()
        val mTextColor:Int
        // Selected labels get a pale red fill, a 1dp red stroke and red text; unselected ones get
        // a grey fill and the default text colour.
        if (label.isSelect){
            gradientDrawable.setColor(Color.parseColor("#FFF0EF"))
            gradientDrawable.setStroke(Dimen2Utils.dpToPx(mContext,1f), ColorUtils.getColor(R.color.text_color_FF1A1A))
            mTextColor=ColorUtils.getColor(R.color.text_color_FF1A1A)
        }else{
            gradientDrawable.setColor(Color.parseColor("#f5f5f5"))
            // A stroke width of 0 means no border is drawn, so the white colour has no visible
            // effect.
            gradientDrawable.setStroke(0, ColorUtils.getColor(R.color.white))
            mTextColor=ColorUtils.getColor(R.color.text_color)
        }
        tvLabel.background=gradientDrawable
        tvLabel.setTextColor(mTextColor)
        tvLabel.text=label.label
        val onFiveMultiClickListener = object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View) {
                callBackListener?.run {
                    // The flag is flipped before the callback, so the listener already sees the
                    // new selection state.
                    label.isSelect=!label.isSelect
                    // The position is read at click time, not at bind time, so it follows later
                    // moves of the row.
                    onCallBack(5, "click_label", label, v, holder.adapterPosition)
                    // Redraws all rows, not just this one, so every label restyles from its
                    // current flag.
                    notifyDataSetChanged()
                }

            }
        }
        tvLabel.setOnClickListener(onFiveMultiClickListener)
    }

    private var callBackListener: IAdapterCallBackListener<Any?>? = null
    fun setCallBackListener(callBack: IAdapterCallBackListener<Any?>) {
        this.callBackListener = callBack
    }
}
