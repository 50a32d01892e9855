/*
 * Fetches the Observable for a request code from RepairServiesFactory and, when there is one,
 * applies the RxObservableLoader.ioToMain() transformer; a null from the factory is passed on as
 * null.
 */
package com.lanmetra.module_repair.common.mvp

import com.lanmetra.module_repair.common.services.RepairServiesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import io.reactivex.Observable

open class RepairBaseModel : IRepairBaseModel {
    override fun createObservable(req: Int, params: Map<String, String>?): Observable<BaseResponse>? {
        return RepairServiesFactory.request(req, params)?.compose(RxObservableLoader.ioToMain())
    }
}
