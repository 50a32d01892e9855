/*
 * Binds search suggestion beans to repair_rv_item_search rows through BaseQuickAdapter. Each row
 * shows its bean's model_name in tv_tag.
 */
package com.lanmetra.module_repair.view.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.entity.RepairSearchContract

public class RepairSearchAdapter(data: MutableList<RepairSearchContract.RepairSearchBean>?) : BaseQuickAdapter<RepairSearchContract.RepairSearchBean, BaseViewHolder>(R.layout.repair_rv_item_search, data) {
    override fun convert(helper: BaseViewHolder, item: RepairSearchContract.RepairSearchBean) {
        helper.setText(R.id.tv_tag, item.model_name)
    }
}
