/*
 * Binds search results to rows that show the model name and sends taps to a single listener held
 * by the adapter. convert attaches a new click listener to ll_result on every bind, so a recycled
 * row always reports the bean it currently shows. The listener field is read at tap time, so it
 * can be set after binding. Quick repeat taps are dropped by WidgetUtils.isFastDoubleClick.
 */
package com.lanmetra.module_repair.view.search

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.entity.RepairSearchResultContract.RepairSearchResultBean
import com.ralbenor.platformsdk.util.WidgetUtils

class RepairSearchResultAdapter(data: List<RepairSearchResultBean>?) :
    BaseQuickAdapter<RepairSearchResultBean?, BaseViewHolder>(
        R.layout.repair_rv_item_search_result, data
    ) {
    private var itemClickListener: OnAdapterItemClickListener? = null
    override fun convert(helper: BaseViewHolder?, bean: RepairSearchResultBean?) {
        if (helper != null) {
            // A null bean leaves the row's previous name in place but still gets a click listener,
            // which passes null on.
            if (bean != null) {
                helper.setText(R.id.tv_name, bean.model_name)
            }
            val llResult = helper.getView<View>(R.id.ll_result)
            llResult.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!WidgetUtils.isFastDoubleClick(v) && itemClickListener != null) {
                        itemClickListener!!.onItemClick(bean)
                    }
                }
            })
        }
    }

    fun setOnAdapterItemClickListener(onAdapterItemClickListener: OnAdapterItemClickListener?) {
        itemClickListener = onAdapterItemClickListener
    }

    interface OnAdapterItemClickListener {
        fun onItemClick(bean: RepairSearchResultBean?)
    }
}
