/*
 * Reads one address-selection row of the filter panel from JSON and turns its addressType code
 * into click behaviour for the view that shows it. All fields are read once at construction. The
 * three methods only compare addressType with the companion constants, so they keep no state and
 * may be called in any order.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrDefault
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull

/**
 * 超级全局筛选中的地址选择行
 *
 */
@Keep
class FilterAllAddressBarVo(jsonObject: JsonObject) : FilterViewVo(jsonObject) {
    /**
     * imgUrl 选择地址行左侧的图片
     */
    val leftImage: String? = jsonObject.getJsonStringOrNull("imgUrl")

    /**
     * text 地址文案
     */
    val addressText: String = jsonObject.getJsonStringOrDefault("text", "")

    /**
     * addressType 选择地址行的点击类型
     * 1：请求系统地址权限
     * 2：展开地址列表
     */
    val addressType: String? = jsonObject.getJsonStringOrNull("addressType")

    /**
     * addressId 地址id
     */
    val addressId: String? = jsonObject.getJsonStringOrNull("addressId")

    /**
     * lon 地址经度
     */
    val longitude: String? = jsonObject.getJsonStringOrNull("lon")

    /**
     * lat 地址纬度
     */
    val latitude: String? = jsonObject.getJsonStringOrNull("lat")

    /**
     * locationType 地址类型
     */
    val locationType: String = jsonObject.getJsonStringOrDefault("locationType", "")

    /**
     * True only for code "1"; a missing addressType is null and gives false, as does any other
     * code.
     */
    fun needRequestLocationPermission():Boolean{
        return ADDRESS_TYPE_REQUEST_LOCATION == addressType
    }

    /**
     * Code "1" yields the "去开启" label; "2", null and unknown codes all fall back to "修改".
     */
    fun getOpenText():String{
        return if(ADDRESS_TYPE_REQUEST_LOCATION == addressType) "去开启" else "修改"
    }

    fun needShowAddressList():Boolean{
        return ADDRESS_TYPE_SHOW_ADDRESS_LIST == addressType
    }
    companion object {
        /**
         * 点击地址时需要请求系统地址权限
         */
        const val ADDRESS_TYPE_REQUEST_LOCATION = "1"

        /**
         * 点击地址时需要展开地址列表
         */
        const val ADDRESS_TYPE_SHOW_ADDRESS_LIST = "2"
    }
}
