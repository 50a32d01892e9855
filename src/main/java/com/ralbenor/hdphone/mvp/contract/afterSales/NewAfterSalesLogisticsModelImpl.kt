/*
 * Builds the logistics page's requests as Observables on AfterSalesService. Each method first
 * offers the call to Robust's PatchProxy along with its params and the method's signature. If a
 * patch reports the call handled, the patch's Observable is returned and no service is touched.
 * Otherwise the service is looked up from the HttpServicesFactory singleton, the matching endpoint
 * is called with the caller's map and RxObservableLoader.ioToMain() is composed on. The class
 * keeps no state besides the shared changeQuickRedirect hook, so calls need no order.
 */
package com.ralbenor.hdphone.mvp.contract.afterSales

import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesDefaultAddressBean
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesExpressDoorTimeBean
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesLogisticsProgressBean
import com.ralbenor.hdphone.mvp.model.afterSales.AfterSalesService
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import io.reactivex.Observable

class NewAfterSalesLogisticsModelImpl : NewAfterSalesLogisticsContract.INewAfterSalesLogisticsModel {
    override fun postLogisticsInfo(params: MutableMap<String, String>): Observable<BaseResponse> {
        // The class array lists the parameter types, here one MutableMap, and the last argument
        // gives the return type, Observable.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 5002,
            arrayOf<Class<*>>(MutableMap::class.java), Observable::class.java)
        if (result.isSupported) {
            // The cast checks only that the patch's result is an Observable. Its element type is
            // erased, so a wrong one would surface only when a subscriber reads an item.
            return result.result as Observable<BaseResponse>
        }
        // Logistics information goes to the addAftersaleExpressInfo endpoint, and the result is
        // only a BaseResponse.
        val baseResponse = HttpServicesFactory.getInstance()
            .getService(AfterSalesService::class.java)
            .addAftersaleExpressInfo(params)
            .compose(RxObservableLoader.ioToMain())
        return baseResponse
    }

    override fun getExpressDoorTime(params: MutableMap<String, String>): Observable<AfterSalesExpressDoorTimeBean> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 5005,
                arrayOf<Class<*>>(MutableMap::class.java), Observable::class.java)
            if (result.isSupported) {
                return result.result as Observable<AfterSalesExpressDoorTimeBean>
            }
        // Door times come from the getAftersaleTakePackageTime endpoint.
        val baseResponse = HttpServicesFactory.getInstance()
            .getService(AfterSalesService::class.java)
            .getAftersaleTakePackageTime(params)
            .compose(RxObservableLoader.ioToMain())
        return baseResponse
    }

    override fun getLogisticsProgress(params: MutableMap<String, String>): Observable<AfterSalesLogisticsProgressBean> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 4999,
                arrayOf<Class<*>>(MutableMap::class.java), Observable::class.java)
            if (result.isSupported) {
                return result.result as Observable<AfterSalesLogisticsProgressBean>
            }
        // The progress list comes from getAftersaleProgressList and is emitted as one
        // AfterSalesLogisticsProgressBean.
        val baseResponse = HttpServicesFactory.getInstance()
            .getService(AfterSalesService::class.java)
            .getAftersaleProgressList(params)
            .compose(RxObservableLoader.ioToMain())
        return baseResponse
    }

    override fun postExpressInfo(params: MutableMap<String, String>): Observable<BaseResponse> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 5003,
            arrayOf<Class<*>>(MutableMap::class.java), Observable::class.java)
        if (result.isSupported) {
            return result.result as Observable<BaseResponse>
        }
        // Express information goes to aftersaleTakePackage, a different endpoint from the one
        // postLogisticsInfo uses.
        val baseResponse = HttpServicesFactory.getInstance()
            .getService(AfterSalesService::class.java)
            .aftersaleTakePackage(params)
            .compose(RxObservableLoader.ioToMain())
        return baseResponse
    }

    override fun getDefaultAddress(params: MutableMap<String, String>): Observable<AfterSalesDefaultAddressBean> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 5004,
            arrayOf<Class<*>>(MutableMap::class.java), Observable::class.java)
        if (result.isSupported) {
            return result.result as Observable<AfterSalesDefaultAddressBean>
        }
        // This lookup goes through getServiceByClass, where the other four methods use getService.
        val baseResponse = HttpServicesFactory.getInstance()
            .getServiceByClass(AfterSalesService::class.java)
            .getAddress(params)
            .compose(RxObservableLoader.ioToMain())
        return baseResponse
    }

    companion object {
        // Hot-patch redirect hook used by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
