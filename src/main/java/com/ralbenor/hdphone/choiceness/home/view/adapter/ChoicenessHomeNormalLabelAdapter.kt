/*
 * Draws each LabelBean as a pill-shaped TextView chip whose look depends only on its isSelect
 * flag. Selected chips get a light red fill, a 0.8dp red border and red text; other chips get a
 * grey fill and dark text. convert only reads isSelect, so the listener receiving code 5 and
 * "click_label" must update the flags and refresh the list for a selection to show. The last chip
 * gets a wider right margin than the rest.
 */
package com.ralbenor.hdphone.choiceness.home.view.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessCategoryLabelBean
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

class ChoicenessHomeNormalLabelAdapter :
    BaseQuickAdapter<ChoicenessCategoryLabelBean.LabelBean, BaseViewHolder>(R.layout.choiceness_recycle_item_home_normal_label) {

    private var callback: IAdapterCallBackListener<Any?>? = null

    override fun convert(helper: BaseViewHolder, item: ChoicenessCategoryLabelBean.LabelBean?) {
        item ?: return
        // The layout's root must itself be a TextView, or this cast throws.
        val label = helper.itemView as TextView
        label.apply {
            val bg = GradientDrawable()
            bg.cornerRadius = Dimen2Utils.dpToPx(mContext, 15f).toFloat()
            if (item.isSelect) {
                bg.setColor(Color.parseColor("#FFF3F4"))
                bg.setStroke(Dimen2Utils.dpToPx(mContext, 0.8f), Color.parseColor("#D0021B"))
                setTextColor(Color.parseColor("#DC122A"))
            } else {
                bg.setColor(Color.parseColor("#F2F2F2"))
                setTextColor(Color.parseColor("#262626"))
                bg.setStroke(Dimen2Utils.dpToPx(mContext, 0f), Color.parseColor("#D0021B"))
            }
            background = bg
            // The cast holds because the item view is laid out by a RecyclerView.
            val lp = label.layoutParams as RecyclerView.LayoutParams
            // With three labels, position 2 gets a 12dp right margin and positions 0 and 1 get
            // 10dp.
            if (helper.adapterPosition == data.size - 1) {
                lp.rightMargin = Dimen2Utils.dpToPx(mContext, 12f)
            } else {
                lp.rightMargin = Dimen2Utils.dpToPx(mContext, 10f)
            }
            label.layoutParams = lp
        }
        label.text = item.type_name

        helper.itemView.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                callback?.onCallBack(
                    5,
                    "click_label",
                    item,
                    v,
                    helper.adapterPosition
                )
            }
        })
    }

    /**
     * The parameter is non-null here, so callers cannot clear the listener through this setter.
     */
    fun setCallBackListener(callback: IAdapterCallBackListener<Any?>) {
        this.callback = callback
    }

    companion object
}
