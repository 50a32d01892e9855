/*
 * Turns a parameter map into a request for either the brand list or the model list, both typed as
 * FiltrateBrandDataResp. Each call looks up FiltrateBrandService through HttpServicesFactory,
 * passes the map on unchanged and applies the RxObservableLoader.ioToMain() transformer to the
 * returned Observable.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand

import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandDataResp
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import io.reactivex.Observable

class FiltrateBrandModelImpl : FiltrateBrandContract.IFiltrateBrandModel {

    /**
     * 获取品牌列表
     */
    override fun loadBrandList(params: MutableMap<String, String>): Observable<FiltrateBrandDataResp>? {
        return HttpServicesFactory.getInstance().getService(FiltrateBrandService::class.java)
            .fetchFilterModel(params)
            .compose(RxObservableLoader.ioToMain())
    }

    /**
     * 获取型号列表
     */
    override fun loadModelList(params: MutableMap<String, String>): Observable<FiltrateBrandDataResp>? {
        // Follows the same path as loadBrandList and differs only in calling fetchFilterModelZz.
        return HttpServicesFactory.getInstance().getService(FiltrateBrandService::class.java)
            .fetchFilterModelZz(params)
            .compose(RxObservableLoader.ioToMain())
    }
}
