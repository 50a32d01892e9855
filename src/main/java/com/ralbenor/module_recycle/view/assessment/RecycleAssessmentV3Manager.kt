/*
 * Reads and updates the two-level property tree of a RecycleAssessmentInfo in place. The tree is
 * `list` of properties, each with a `sublist` of options, and each option has a shared `subState`
 * holding selected and enabled flags. updateSubStateEnable checks every selected attr_type "1"
 * option against possible_sku_combinations and sets the enabled flags from that.
 * applyLastEvaluation restores selections from earlier attr_id/val_id pairs, the count and
 * isAllPropertiesSelected helpers measure progress, and buildSelectedAttrJson serialises the
 * selection. Enabled flags match the selection only as of the last updateSubStateEnable call.
 */
package com.ralbenor.module_recycle.view.assessment

import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentInfo
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import org.json.JSONArray
import org.json.JSONObject

object RecycleAssessmentV3Manager {


    /**
     * 判断是否存在同时包含已选ps_id与指定ps_id的sku组合
     */
    private fun hasContainCombination(possible_sku_combinations: List<List<String>>?,
                                      selectedPsIdList: List<String>?,
                                      tryPsId: String?
    ): Boolean {
        Logger2.debug("RecycleModelEvaluationManager", "hasContainCombination: selectedPsIdList:$selectedPsIdList" +
                ",tryPsId:$tryPsId")
        // With nothing else selected, every candidate passes without looking at the combinations.
        if (BeanUtils.isEmpty(selectedPsIdList)) return true
        else possible_sku_combinations?.forEach {
            // A combination qualifies only if it holds every selected id plus the candidate. For
            // example, with selected ["a"] and try "b", ["a","b","c"] passes and ["a","c"] does
            // not. When the combinations are null and the selection is not empty, the result is
            // false.
            if (it.containsAll(selectedPsIdList!!) && it.contains(tryPsId)) return true
        }
        return false
    }

    /**
     * 构建已经选择的属性
     */
    fun buildSelectedAttrJson(data: RecycleAssessmentInfo?):String{
        // Option order follows `list` order, then `sublist` order. A property with a null sublist
        // adds nothing.
        val selectedSubPropertyItems  =
                data?.list?.map {
                    it.sublist?.filter { subItem -> subItem.subState.isSelecte } ?: emptyList()
                }?.flatten()
        val selectedAttrJsonArray = JSONArray()
        selectedSubPropertyItems?.forEach {
            val jsonObject = JSONObject()
            // Missing ids are written as empty strings, so each selected option still yields an
            // entry.
            jsonObject.put("attr_id",it.pf_id ?: "")
            jsonObject.put("val_id",it.ps_id ?: "")
            selectedAttrJsonArray.put(jsonObject)
        }
        // Gives "[]" when data is null or nothing is selected.
        return selectedAttrJsonArray.toString()
    }

    /**
     * 检测是否所有的属性都已经选择了
     */
    fun isAllPropertiesSelected(data: RecycleAssessmentInfo?):Boolean{
        data?.list?.forEach { propertyItem ->
            propertyItem.sublist?.firstOrNull { it.attr_type == "4" || it.subState.isSelecte }?:return false
        }
        return true
    }

    /**
     * 基于sku组合关系建立细子属性的可用状态
     */
    fun updateSubStateEnable(data: RecycleAssessmentInfo?) {
        // Only selected options of attr_type "1" take part in the combination check.
        val selectedSubPropertyList =
                data?.list?.map { it.sublist ?: emptyList() }
                        ?.flatten()
                        ?.filter { it.subState.isSelecte && it.attr_type == "1" }?: emptyList()
        val selectedPsIdList = selectedSubPropertyList.mapNotNull { it.ps_id }
        Logger2.debug("RecycleModelEvaluationManager", "selectedPsIdList:$selectedPsIdList")
        for (info in data?.list ?: emptyList()) {
            val selectedPsId = selectedSubPropertyList.firstOrNull { it.pf_id == info.pf_id }?.ps_id
            // This property's own selection is dropped, so its options are tested only against the
            // other properties' choices. For example, with red (property A) and 64 (property B)
            // selected, A's options are tested against ["64"], and blue stays enabled if some
            // combination holds both 64 and blue.
            val newPsIdList = selectedPsIdList.filter { it != selectedPsId }
            if (info.sublist == null) continue
            for (subItem in info.sublist!!) {
                // Options whose attr_type is not "1" are always enabled.
                subItem.subState.isEnable = subItem.attr_type!="1" ||
                        hasContainCombination(data?.possible_sku_combinations,
                        newPsIdList,
                        subItem.ps_id)
                Logger2.debug("RecycleModelEvaluationManager", "subItem.subState.isEnable:${subItem.subState.isEnable}")
            }
        }
    }

    /**
     * 统计一级子属性、二级属性的总数量
     */
    fun countNormalProperties(data: RecycleAssessmentInfo?): Int {
        return data?.list?.count { it.attr_type != "4" } ?: 0
    }

    /**
     * 统计一级属性、二级子属性的已经选择的数量
     */
    fun countSelectedProperties(data: RecycleAssessmentInfo?): Int {
        // A property counts once if it is not type "4" and has at least one selected option. Null
        // sublists count as unselected.
        return data?.list  // 选择的一级属性
                ?.count { it.attr_type != "4"&&
                it.sublist?.firstOrNull { subItem ->  // 选择的二级属性
                    subItem.subState.isSelecte
                } != null }?:0
    }

    /**
     * 根据最近一次的测价记录恢复选中状态
     */
    fun applyLastEvaluation(data: RecycleAssessmentInfo?,mLastEvaInfo: RecycleCommonData.RecycleLastEvaInfo?){
        // Each earlier pair is matched by pf_id and then by ps_id, and pairs with no match are
        // skipped. Other options are not cleared, so earlier selections in the same property stay
        // selected.
        mLastEvaInfo?.attr_map_val
                ?.forEach { lastAttr ->
                    data?.list?.firstOrNull { it.pf_id == lastAttr?.attr_id }
                            ?.sublist?.firstOrNull { it.ps_id == lastAttr?.val_id }
                            ?.let {
                                it.subState.isSelecte = true
                                it.subState.isEnable = true
                            }
                }
    }
}
