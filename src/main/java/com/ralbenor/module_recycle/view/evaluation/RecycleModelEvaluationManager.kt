/*
 * Keeps the property selections of the exact evaluation consistent. It decides which values can
 * still be chosen, given the allowed SKU combinations and the values already selected in other
 * properties. It can also check that every property has an answer and serialise the chosen values
 * for a request. Every method works on the ModelPropertyListData it is given, and
 * refreshSubItemEnableStates writes subState.isEnable in place, which the adapter's styling and
 * click handling then read.
 */
package com.ralbenor.module_recycle.view.evaluation

import com.ralbenor.module_recycle.bean.entity.RecycleModelEvaluationDatas
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import org.json.JSONArray
import org.json.JSONObject

/**
 * Description:精准版型号评估帮助类
 */
object RecycleModelEvaluationManager {
    /**
     *判断两个string的list中所有元素是否组合了 tryId
     */
    private fun containsCombination(possible_sku_combinations: List<List<String>>?, selectedPsIdList: List<String>?, tryPsId: String?): Boolean {
        Logger2.log("RecycleModelEvaluationManager","hasContainCombination: selectedPsIdList:$selectedPsIdList,tryPsId:$tryPsId")
        // With nothing selected elsewhere, every value counts as possible.
        if(BeanUtils.isEmpty(selectedPsIdList)){
            return true
        }
        // The return inside find is a non-local return, so the first match ends the whole method
        // with true. For example, with combinations [[a,b],[a,c]] and selection [a], trying c
        // gives true and trying d gives false. A null combination list gives false.
        possible_sku_combinations?.find{
            if (it.containsAll(selectedPsIdList!!)) {
                if (it.contains(tryPsId)) return true
            }
            false
        }?.run {
            return true
        }
        return false
    }
    /**
     * 构造用户选择的规格属性datajson
    [{"val_id":"","attr_id":""}]
     * 注意：可能有空的情况。。。进行下判空哈
     */
    fun buildSelectedAttrJson(data: RecycleModelEvaluationDatas.ModelPropertyListData?): String {
        // Collects every selected value in list order, across all attr_type values. A null pf_id
        // or ps_id is written as "", so an entry can look like {"attr_id":"","val_id":"x"}.
        var selectedSubItems = mutableListOf<RecycleModelEvaluationDatas.SubPropertyItem>()
        data?.list?.forEach { propertyItem->
            propertyItem.sublist?.forEach { subItem->
                if(subItem.is_selected=="1"){
                    selectedSubItems.add(subItem)
                }
            }
        }
        var datJsonArray = JSONArray()
        selectedSubItems.forEach { subItem ->
            var jsonObj = JSONObject()
            //注意为空的情况
            jsonObj.put("attr_id",subItem.pf_id?:"")
            jsonObj.put("val_id",subItem.ps_id?:"")
            datJsonArray.put(jsonObj)
        }
        return datJsonArray.toString()
    }
    /**
     *是否所有的属性都选中了
     */
    fun allPropertiesSelected(data: RecycleModelEvaluationDatas.ModelPropertyListData?):Boolean{
        // A property counts as answered if any of its values is selected or has attr_type "4". A
        // property with a null or empty sublist fails, while a null or empty list passes.
        data?.list?.forEach {
            //属性没有选中
            if(it.sublist?.find { item->item.attr_type=="4"|| item.is_selected=="1" }==null){
                return false
            }
        }
        return true
    }
    /**
     * 更新各属性二层属性的可点击状态
     */
    fun refreshSubItemEnableStates(data: RecycleModelEvaluationDatas.ModelPropertyListData?){
        // Only values with attr_type "1" take part in combination checks; every other value is
        // always enabled.
        var selectedSubItems = mutableListOf<RecycleModelEvaluationDatas.SubPropertyItem>()
        data?.list?.forEach { propertyItem->
            propertyItem.sublist?.forEach { subItem->
                if(subItem.is_selected=="1" && subItem.attr_type=="1"){
                    selectedSubItems.add(subItem)
                }
            }
        }
        var selectedPsIdList = mutableListOf<String>()
        selectedSubItems.forEach { it.ps_id?.let { psId -> selectedPsIdList.add(psId) } }
        Logger2.log("RecycleModelEvaluationManager","selectedPsIdList:$selectedPsIdList")
        //外层循环属性列表的属性
        data?.list?.forEach { propertyItem->
            //属性pfid找到对应的已选中sub子项，找到对应的ps_id
            var pickId = selectedSubItems.find { it.pf_id == propertyItem.pf_id }?.ps_id
            //已选中列表中排除掉当前同pfid的子项
            var validSelectedPsId = mutableListOf<String>()
            // The property's own selection is dropped so that its sibling values are judged only
            // against the other properties. For example, with a and b selected in two properties,
            // the values of a's property are tested against [b]. Dropping is done by equal ps_id,
            // so the same id selected in another property is dropped as well.
            selectedPsIdList.forEach {
                if(it!=pickId){
                    validSelectedPsId.add(it)
                }
            }
            //然后在列表中再次循环找对应的子项
            propertyItem.sublist?.forEach { subItem ->
                //判断当前子项与其他已经选中的子项是否都在一个组合中
                subItem.subState.isEnable = if(subItem.attr_type!="1") true else containsCombination(
                    data.possible_sku_combinations,
                    validSelectedPsId,
                    subItem.ps_id
                )
                Logger2.log("RecycleModelEvaluationManager","subItem.subState.isEnable:${subItem.subState.isEnable}")
            }
        }
    }
}
