/*
 * Binds the ranked model list: each row shows the model name, a two-digit rank number and, for the
 * first three rows, a rank image instead of the number. Row clicks pass through a fast-click
 * filter before reaching the registered listener.
 */
package com.lanmetra.module_repair.view.classify

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.entity.RepairClassifyModelItem
import com.ralbenor.platformsdk.util.WidgetUtils

/**
 * @desc 分类机型列表 Adapter（右侧 RecyclerView）。
 */
class RepairClassifyModelAdapter(data: List<RepairClassifyModelItem>) :
    BaseQuickAdapter<RepairClassifyModelItem, BaseViewHolder>(
        R.layout.repair_rv_item_classify_right, data
    ) {

    /**
     * Nullable; with no listener set, row clicks do nothing.
     */
    private var listener: OnModelAdapterListener? = null

    fun setOnModelAdapterListener(listener: OnModelAdapterListener?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: RepairClassifyModelItem?) {
        helper ?: return
        item ?: return
        helper.setText(R.id.name_tv, item.model_name)
        helper.getView<View>(R.id.layout).setOnClickListener { v ->
            if (!WidgetUtils.isViewFastClick(v)) {
                listener?.onItemClick(item)
            }
        }
        // Position comes from indexOf, so a duplicated item gets its first index, and an item not
        // in the data gets -1 and shows "00".
        val pos = mData?.indexOf(item) ?: -1
        // Pads to two digits: position 0 shows "01", 8 shows "09", 9 shows "10".
        if (pos < 9) {
            helper.setText(R.id.num_tv, "0" + (pos + 1))
        } else {
            helper.setText(R.id.num_tv, (pos + 1).toString())
        }
        // The number is only made invisible, while the rank image is gone for rows from the fourth
        // on, so a recycled row never keeps a medal.
        if (pos in 0..2) {
            helper.setVisible(R.id.num_tv, false)
            helper.setGone(R.id.rank_iv, true)
        } else {
            helper.setVisible(R.id.num_tv, true)
            helper.setGone(R.id.rank_iv, false)
        }
        when (pos) {
            0 -> helper.getView<ImageView>(R.id.rank_iv).setImageResource(R.drawable.repair_classify_rank_1)
            1 -> helper.getView<ImageView>(R.id.rank_iv).setImageResource(R.drawable.repair_classify_rank_2)
            2 -> helper.getView<ImageView>(R.id.rank_iv).setImageResource(R.drawable.repair_classify_rank_3)
            else -> {}
        }
    }

    /** 机型列表项点击回调 */
    interface OnModelAdapterListener {
        /**
         * Receives the bound row item, which is never null here because convert returns early on
         * null items.
         */
        fun onItemClick(item: RepairClassifyModelItem?)
    }
}
