/*
 * Fetches the pay-success landing page data by passing the caller's query map to
 * PaySuccessService, which it gets from the shared HttpServicesFactory.
 */
package com.ralbenor.hdphone.mvp.model.order

import com.ralbenor.hdphone.mvp.contract.order.PaySuccessContract
import com.ralbenor.hdphone.mvp.entity.order.PaySuccessInfoBean
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader

import io.reactivex.Observable

class PaySuccessModelImpl: PaySuccessContract.PaySuccessModel {
    override fun getPaySuccessInfo(map: Map<String, String>): Observable<PaySuccessInfoBean> {
        // ioToMain is applied to the returned Observable, so subscribers do not schedule it
        // themselves.
        return HttpServicesFactory.getInstance().getService(PaySuccessService::class.java)
                .getPaySuccessInfo(map)
                .compose(RxObservableLoader.ioToMain())
    }
}
