/*
 * Supplies the after-sales network calls for the contract's model. Each method gets
 * AfterSaleMessageServices from the shared HttpServicesFactory, calls one endpoint and applies the
 * RxObservableLoader.ioToMain() transformer before returning the Observable.
 */
package com.ralbenor.hdphone.mvp.contract.afterSales

import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesContract.INewAfterSalesModel
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleSubmitMessageBean
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleUploadImageBean
import com.ralbenor.hdphone.mvp.model.order.AfterSaleMessageServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import io.reactivex.Observable
import okhttp3.RequestBody

class INewAfterSalesModelImpl : INewAfterSalesModel {
    /**
     * The body is passed on as given, null included; the reply is typed as
     * AfterSaleUploadImageBean.
     */
    override fun uploadImage(body: RequestBody?): Observable<AfterSaleUploadImageBean> {
        return HttpServicesFactory.getInstance().getService(AfterSaleMessageServices::class.java)
            .uploadImage(body)
            .compose(RxObservableLoader.ioToMain())
    }

    /**
     * The params map goes unchanged in this method to submitMessage; the reply is typed as
     * AfterSaleSubmitMessageBean.
     */
    override fun submitRequest(params: HashMap<String, String>): Observable<AfterSaleSubmitMessageBean> {
        return HttpServicesFactory.getInstance().getService(AfterSaleMessageServices::class.java)
            .submitMessage(params)
            .compose(RxObservableLoader.ioToMain())
    }
}
