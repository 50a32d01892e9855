/*
 * Records events for the fault selection page, page id 10221: entry, reselecting the model, other
 * feedback, and booking confirmation. trackConfirmBooking walks the response's hitch_map and asks
 * the presenter which fault items are satisfied. For each satisfied item it gathers the item's
 * name, its selected values, and the selected value of every attribute the item requires. It then
 * reports these as two joined strings and a JSON list.
 */
package com.lanmetra.module_repair.datatracker

import com.lanmetra.module_repair.entity.RepairModelDetailAttrItem
import com.lanmetra.module_repair.entity.RepairModelDetailAttrValsItem
import com.lanmetra.module_repair.entity.RepairModelDetailHitchMapItem
import com.lanmetra.module_repair.entity.RepairModelDetailHitchMapValsItem
import com.lanmetra.module_repair.entity.RepairModelDetailResp
import com.lanmetra.module_repair.presenter.IRepairSelectFaultPresenter
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker

object RepairSelectFaultTracker {

    /**
     * 进入page_id=10221
     */
    fun trackEnterPage() {
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withInt("page_id", 10221)
                .track()
    }

    /**
     * 点击page_id=10221重选机型事件
     */
    fun trackReselectModel() {
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withInt("page_id", 10221)
                .withString("operation_module", "重选机型")
                .track()
    }

    /**
     * 点击page_id=10221其他项反馈事件
     */
    fun trackOtherFeedback() {
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withInt("page_id", 10221)
                .withString("operation_module", "其他项反馈")
                .track()
    }

    /**
     * 点击page_id=10221立即预约事件
     */
    fun trackConfirmBooking(
            response: RepairModelDetailResp?,
            presenter: IRepairSelectFaultPresenter<*>?
    ) {
        // 当前机型所对应的对应提交的具体的故障
        val serviceTypeNames: MutableList<String?> = ArrayList<String?>()
        // 当前机型所对应的对应提交的故障项
        val serviceItemNames: MutableList<String?> = ArrayList<String?>()
        val repairFaultList: MutableList<RepairTrackAttrKeyValue?> = ArrayList<RepairTrackAttrKeyValue?>()
        // With a null response, data or hitch_map, or a null presenter, all three lists stay
        // empty, but the click event is still tracked.
        if (response != null && response.data != null && response.data!!.hitch_map != null) {
            for (hitchItem: RepairModelDetailHitchMapItem in response.data!!.hitch_map!!) {
                // Only hitch items the presenter reports as satisfied contribute; the rest are
                // skipped entirely.
                if (presenter != null && presenter.isHitchSatisfied(response.data, hitchItem)) {
                    // 1、满足情况的故障的选项
                    serviceTypeNames.add(hitchItem.attr_name)
                    // 1.1、设置当前受理的故障项
                    if (hitchItem.vals != null) {
                        for (item: RepairModelDetailHitchMapValsItem in hitchItem.vals!!) {
                            // Every selected value is collected, so one hitch item can add several
                            // names.
                            if (item.hasSelected) {
                                serviceItemNames.add(item.val_name)
                            }
                        }
                    }

                    // 2、当前选中项结果
                    if (hitchItem.require_code != null) {
                        // Each required attribute id is looked up in attribute_map; ids with no
                        // match add nothing, and a repeated id adds its pair again.
                        for (attrId: String? in hitchItem.require_code!!) {
                            // 通过故障id获取对应的故障信息
                            val attrItem: RepairModelDetailAttrItem? =
                                    response.data?.attribute_map?.firstOrNull { it.attr_id == attrId }
                            if (attrItem != null) {
                                var selectedVal: RepairModelDetailAttrValsItem? = null
                                if (attrItem.vals != null) {
                                    // Only the first selected value of the attribute is used,
                                    // because the loop breaks there.
                                    for (vItem: RepairModelDetailAttrValsItem in attrItem.vals!!) {
                                        if (vItem.hasSelected) {
                                            selectedVal = vItem
                                            break
                                        }
                                    }
                                }
                                if (selectedVal != null) {
                                    repairFaultList.add(RepairTrackAttrKeyValue(
                                            attrItem.attr_name, selectedVal.val_name
                                    ))
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, one satisfied item named A, with selected values x and y and requiring
        // attribute 1 whose first selected value is v under the name Color, gives service_type "A"
        // and service_item "x, y" (joinToString's default comma-and-space separator).
        // filter_content is then built from the single Color/v pair.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withInt("page_id", 10221)
                .withString("operation_module", "立即预约")
                .withString("service_type", serviceTypeNames.joinToString())
                .withString("service_item", serviceItemNames.joinToString())
                .withString("filter_content", JsonUtils.toJson(repairFaultList))
                .track()
    }

    /**
     * 提供数据结构,主要用于神策埋点中filter_content参数
     */
    data class RepairTrackAttrKeyValue(
            private var attr_name: String? = null,
            private var attr_value: String? = null
    )
}
