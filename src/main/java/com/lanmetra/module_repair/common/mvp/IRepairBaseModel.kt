/*
 * Model contract for this module: it builds the Observable for a request code and its parameters,
 * and a null result is allowed, so callers must check for it.
 */
package com.lanmetra.module_repair.common.mvp

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import io.reactivex.Observable

interface IRepairBaseModel : IBaseModel {
    fun createObservable(req: Int, params: Map<String, String>?): Observable<BaseResponse>?
}
