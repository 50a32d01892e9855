/*
 * Adds the nullable key-holding bean, default null, to the shared response base.
 */
package com.ralbenor.module_recycle.bean.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RecycleExchangeEvaPriceResp(
    var data: RecycleExchangeEvaPriceInfo? = null
): BaseResponse()
