/*
 * Response wrapper whose data holds a nullable list of address entries, left null until set.
 */
package com.ralbenor.hdphone.mvp.entity.afterSales

import com.ralbenor.hdphone.mvp.entity.personal.AddressDataBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class AddressListBean : BaseResponse() {
    var data: List<AddressDataBean>? = null
}
