/*
 * Extends a menu button item with location data read from JSON: a leading image from the imgUrl
 * key, an address type, an address id, coordinates and a location type. The helper methods test
 * the address type to choose between asking for location permission and showing an address list.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrDefault
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull

@Keep
class FilterQuickMenuAddressItemVo(jsonObject: JsonObject)
    : FilterMenuButtonItemVo(jsonObject) {

    companion object {
        /**
         * 需要申请定位权限
         */
        const val ADDRESS_TYPE_REQUEST_LOCATION = "1"

        /**
         * 需要展示地址列表
         */
        const val ADDRESS_TYPE_SHOW_ADDRESS_LIST = "2"
    }

    /**
     * 前置图片
     */
    val leftImage = jsonObject.getJsonStringOrNull("imgUrl")

    /**
     * 地址申请类型
     *
     * 1：需要申请定位权限
     * 2：需要展示地址列表
     */
    val addressType = jsonObject.getJsonStringOrNull("addressType")

    /**
     * 地址Id
     */
    val addressId = jsonObject.getJsonStringOrNull("addressId")

    /**
     * 经度
     */
    val longitude = jsonObject.getJsonStringOrNull("lon")

    /**
     * 纬度
     */
    val latitude = jsonObject.getJsonStringOrNull("lat")

    /**
     * 定位类型，默认为空串
     */
    val locationType = jsonObject.getJsonStringOrDefault("locationType", "")

    /***
     * 后置展示文案：开启定位 或 修改
     */
    fun getOpenText(): String {
        // Any addressType other than "1", including null, gives "修改".
        return if (addressType == ADDRESS_TYPE_REQUEST_LOCATION) "开启定位" else "修改"
    }

    fun needRequestLocationPermission(): Boolean {
        // True only for addressType "1". A null type answers false here and in
        // needShowAddressList.
        return addressType == ADDRESS_TYPE_REQUEST_LOCATION
    }

    fun needShowAddressList(): Boolean {
        return addressType == ADDRESS_TYPE_SHOW_ADDRESS_LIST
    }

    override fun clone(): FilterQuickMenuAddressItemVo {
        // The cast requires the parent's clone to return an instance of this class.
        return super.clone() as FilterQuickMenuAddressItemVo
    }
}
