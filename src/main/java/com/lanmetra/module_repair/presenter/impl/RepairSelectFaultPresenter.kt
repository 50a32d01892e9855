/*
 * Decides which fault (hitch) entries are satisfied and turns their selections into a JSON array
 * of attr_id/val_id pairs. isHitchSatisfied is the shared test used by the other two checks. It
 * requires that the hitch has a selected value and that every require_code attribute in
 * attribute_map has one too. All methods read or set the hasSelected flags on the data objects.
 * Run applyDefaultSelections first if default values should count as selected.
 */
package com.lanmetra.module_repair.presenter.impl

import android.content.Context

import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.lanmetra.module_repair.entity.RepairModelDetailData
import com.lanmetra.module_repair.entity.RepairModelDetailHitchMapItem
import com.lanmetra.module_repair.presenter.IRepairSelectFaultPresenter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation

import org.json.JSONArray
import org.json.JSONObject

/**
 * 类功能描述
 * 维修选择故障界面内求助类
 */
@NBSInstrumented
class RepairSelectFaultPresenter(mContext: Context) :
    RepairPresenter<IBaseRePairView>(mContext), IRepairSelectFaultPresenter<IBaseRePairView> {

    override fun hasMatchingHitch(data: RepairModelDetailData?): Boolean {
        if (data == null) return false
        // A null hitch_map means no hitch can match.
        val hitchMap = data.hitch_map ?: return false

        for (item in hitchMap) {
            if (this.isHitchSatisfied(data, item)) {
                return true
            }
        }
        return false
    }

    override fun buildSelectionJson(data: RepairModelDetailData?): String {
        return try {
            val result = JSONArray()
            // Null data or hitch_map returns the empty array's string.
            val hitchMap = data?.hitch_map ?: return NBSJSONArrayInstrumentation.toString(result)
            //获取所有满足条件的hitch_map数据
            for (item in hitchMap) {
                if (this.isHitchSatisfied(data, item)) {
                    // Each selected value adds its own entry, so two selected values give two
                    // objects for the same attr_id.
                    item.vals?.forEach {
                        if (it.hasSelected) {
                            result.put(JSONObject().apply {
                                put("attr_id", item.attr_id)
                                put("val_id", it.val_id)
                            })
                        }
                    }

                    // Example: hitch attr 5 has val 9 selected and require_code [2], and attribute
                    // 2 has val 4 selected. This yields [{attr_id 5, val_id 9}, {val_id 4, attr_id
                    // 2}]. Only the first selected value per code is added.
                    item.require_code?.forEach { code ->
                        data.attribute_map?.find { it.attr_id == code }?.vals?.find {
                            it.hasSelected
                        }?.let { valItem ->
                            result.put(JSONObject().apply {
                                put("val_id", valItem.val_id)
                                put("attr_id", code)
                            })
                        }
                    }
                }
            }
            // Any exception gives "" rather than an array string.
            NBSJSONArrayInstrumentation.toString(result)
        } catch (e: Exception) {
            ""
        }
    }

    override fun applyDefaultSelections(data: RepairModelDetailData?) {
        // This only sets flags and never clears existing selections.
        data?.attribute_map?.forEach {
            it.vals?.forEach { item ->
                if (item.val_id == it.default_val_id) {
                    //如果默认值等于属性值
                    item.hasSelected = true
                }
            }
        }

    }

    override fun isHitchSatisfied(data: RepairModelDetailData?, selectedHitchItem: RepairModelDetailHitchMapItem?): Boolean {
        // Without a selected value, a hitch fails even when it has no prerequisites.
        val selected = selectedHitchItem
            ?.vals
            ?.firstOrNull { it.hasSelected } ?: return false

        // A null require_code also ends as true, because the forEach below is skipped.
        if (selectedHitchItem?.require_code?.isEmpty() == true) {
            // 没有前提条件
            return true
        }

        selectedHitchItem?.require_code?.forEach { code ->
            //先找到属性值，找到了就遍历获取值，然后找到对应的值
            data?.attribute_map?.firstOrNull { it.attr_id == code }?.vals?.firstOrNull { it.hasSelected } ?: return false
        }
        return true
    }

}
