/*
 * Left-hand brand list of the classification screen. The selected row gets a white background, a
 * highlighted name and a visible indicator, and the other rows get a transparent background and
 * plain text. A click clears hasSelected on every item, marks the clicked one, and redraws the
 * whole list. It then reports that item to the listener registered through
 * setOnBrandAdapterListener, so one brand is marked after each click.
 */
package com.lanmetra.module_repair.view.classify

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.entity.RepairClassifyBrandItem
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.setHighlightText

/**
 * 左侧适配器
 *
 */
class RepairClassifyBrandAdapter(data: MutableList<RepairClassifyBrandItem>)
    : BaseQuickAdapter<RepairClassifyBrandItem, BaseViewHolder>(R.layout.repair_item_rv_classify_left, data) {



    /**
     * Null until setOnBrandAdapterListener is called; clicks still change the selection without
     * it, but nothing outside the adapter is told.
     */
    private var listener: OnBrandAdapterListener? = null

    override fun convert(baseViewHolder: BaseViewHolder?, bean: RepairClassifyBrandItem?) {

        if (baseViewHolder == null || bean == null) return
        //设置品牌名称
        val textView = baseViewHolder.getView<TextView>(R.id.tv)
        if (textView != null) {
            Logger2.log("MyLeftAdapter", "convert item:$bean")
            if (bean.hasSelected) {
                textView.setBackgroundColor(Color.WHITE)
                textView.setHighlightText(bean.brand_name, bean.brand_name,
                    ContextCompat.getColor(mContext, R.color.repair_color_ff262626), true)
            } else {
                textView.setBackgroundColor(Color.TRANSPARENT)
                textView.text = bean.brand_name
            }
        }
        baseViewHolder.setVisible(R.id.indicator_v, bean.hasSelected)
        // The listener is set on every bind, replacing the one from this recycled row's previous
        // binding, so it always refers to the bean currently shown.
        baseViewHolder.getView<View>(R.id.left_item_layout).setOnClickListener {
            for(item in mData.orEmpty()){
                item.hasSelected=false
            }
            bean.hasSelected = true
            // A full refresh is needed because the previously selected row, wherever it sits in
            // the list, must also lose its highlight and indicator.
            notifyDataSetChanged()
            listener?.onItemSelected(bean)
        }
    }

    interface OnBrandAdapterListener {
        fun onItemSelected(data: RepairClassifyBrandItem?)
    }

    fun setOnBrandAdapterListener(listener: OnBrandAdapterListener?) {
        this.listener = listener
    }
}
