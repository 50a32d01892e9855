/*
 * Shows each city list item as a row holding only its city name; a null item still binds and sets
 * the text with a null name.
 */
package com.lanmetra.module_repair.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.entity.RepairCityListItem

class RepairSelCityAdapter : BaseQuickAdapter<RepairCityListItem, BaseViewHolder>(R.layout.repair_act_select_city_rv_item) {

    override fun convert(helper: BaseViewHolder?, item: RepairCityListItem?) {
        if (helper == null) return
        helper.setText(R.id.rtv_city, item?.city_name)
    }
}
