/*
 * Adds a nullable TrendPopData payload, defaulting to null, to BaseResponse.
 */
package com.ralbenor.module_recycle.bean.data

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class TrendPopResp(val data: TrendPopData? = null) : BaseResponse()
