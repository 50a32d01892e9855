/*
 * Builds the filter-model request from the shared HTTP service factory, passing the query map
 * unchanged, and applies RxObservableLoader.ioToMain before handing the Observable to the
 * presenter.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader

import io.reactivex.Observable

class FiltrateBrandModelImpl : FiltrateBrandContract.IFiltrateBrandModel {
    override fun fetchFiltrateBrands(map: Map<String, String>): Observable<FiltrateBrandDataResp?>? {
        return HttpServicesFactory.getInstance().getService(FiltrateBrandService::class.java)
                .fetchFilterModels(map)
                .compose(RxObservableLoader.ioToMain())
    }
}
