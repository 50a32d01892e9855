package com.ralbenor.module_recycle.bean.entity

import com.contrarywind.interfaces.IPickerViewData
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 * 省市区列表：depth 为 "0" 省、"1" 市、"2" 区县，parent_id 指向上一级的 area_id
 */
data class ProvinceCityBean(var data: List<ProvinceBean?> = emptyList()) : BaseResponse() {

    class ProvinceBean : IPickerViewData {
        var area_id: String? = null
        var area_name: String? = null
        var parent_id: String? = null
        var depth: String? = null

        override fun getPickerViewText(): String? = area_name
    }
}
