/*
 * Serializable response carrying one address as a name, a full address string and a phone.
 */
package com.ralbenor.hdphone.mvp.entity.afterSales

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import java.io.Serializable

class AfterSalesAddressBean : BaseResponse(),Serializable{

    var data: DataBean? = null

    /**
     * DataBean must be Serializable too, or serializing the outer bean would fail.
     */
    data class DataBean(var address_name: String?, var address: String?, var phone: String?) : Serializable
}
