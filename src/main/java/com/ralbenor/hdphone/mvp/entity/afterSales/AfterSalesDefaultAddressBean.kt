/*
 * Response holding one address split into name, mobile phone, state, city, county and street
 * parts, plus an address-book id, so callers can rebuild the full address.
 */
package com.ralbenor.hdphone.mvp.entity.afterSales

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class AfterSalesDefaultAddressBean : BaseResponse() {
    /**
     * data : {"address_name":"aa","address_mobile_phone":"aaa","address_state":"安徽省","address_city":"铜陵市","address_county":"铜官区","address_street":"街道","address_book_id":""}
     */

    var data: AddressBean? = null


    /**
     * Every field is nullable, and the sample above shows address_book_id may arrive as an empty
     * string.
     */
    data class AddressBean(
        var address_name: String?,
        var address_mobile_phone: String?,
        var address_state: String?,
        var address_city: String?,
        var address_county: String?,
        var address_street: String?,
        var address_book_id: String?
    )
}
