/*
 * Reads a location shortcut button from its JSON: an image URL, an address kind, an address id and
 * longitude and latitude, all kept as nullable strings without parsing. The two predicates turn
 * the address kind into the action the button needs, and the origin name is a fixed literal that
 * does not depend on the JSON.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull

@Keep
class FilterQuickAddressButtonVo(jsonObject: JsonObject) : FilterViewVo(jsonObject), FilterViewVo.OriginNameProvider {

    override val originName: String = "位置"

    val leftImage: String? = jsonObject.getJsonStringOrNull("imgUrl")
    val addressType: String? = jsonObject.getJsonStringOrNull("addressType")
    val addressId: String? = jsonObject.getJsonStringOrNull("addressId")
    val longitude: String? = jsonObject.getJsonStringOrNull("lon")
    val latitude: String? = jsonObject.getJsonStringOrNull("lat")

    fun needRequestLocationPermission() = addressType == ADDRESS_TYPE_REQUEST_LOCATION
    fun needShowAddressList() = addressType == ADDRESS_TYPE_SHOW_ADDRESS_LIST

    companion object {
        /**
         * A missing addressType, or any value other than these two, makes both predicates false.
         */
        const val ADDRESS_TYPE_REQUEST_LOCATION = "1"
        const val ADDRESS_TYPE_SHOW_ADDRESS_LIST = "2"
    }
}
