/*
 * Loads a brand pavilion's activity list. fetchActivityList gets BrandPavilionServices from
 * HttpServicesFactory's shared instance, sends the query map unchanged to the activity list
 * request, and composes the Observable with RxObservableLoader.ioToMain(). No state is kept
 * between calls, so any paging values must come in through the map.
 */
package com.ralbenor.hdphone.mvp.model.brandPavilion

import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandPavilionActivityContract
import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionActivityBean
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable

/**
 * Model for the BrandPavilionActivityContract: a page of the pavilion's activities, from BrandPavilionServices.
 */
class BrandPavilionActivityModelImpl : BrandPavilionActivityContract.IBrandPavilionActivityModel {

    override fun fetchActivityList(params: Map<String, String>): Observable<BrandPavilionActivityBean> =
        HttpServicesFactory.getInstance().getServiceByClass(BrandPavilionServices::class.java)
            .getActivityList(params).compose(RxObservableLoader.ioToMain())

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
