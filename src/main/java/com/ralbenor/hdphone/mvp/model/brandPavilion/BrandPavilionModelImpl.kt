/*
 * Loads a brand pavilion's main page data. It gets BrandPavilionServices from
 * HttpServicesFactory's shared instance, forwards the caller's query map unchanged to the detail
 * request, and composes the returned Observable with RxObservableLoader.ioToMain(). Nothing is
 * cached between calls.
 */
package com.ralbenor.hdphone.mvp.model.brandPavilion

import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandPavilionContract
import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionMainDetailBean
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable

/**
 * Model for the BrandPavilionContract: the pavilion's page, from BrandPavilionServices.
 */
class BrandPavilionModelImpl : BrandPavilionContract.IBrandPavilionModel {

    override fun fetchBrandPavilionDetail(params: Map<String, String>): Observable<BrandPavilionMainDetailBean> =
        HttpServicesFactory.getInstance().getServiceByClass(BrandPavilionServices::class.java)
            .getBrandPavilionDetail(params).compose(RxObservableLoader.ioToMain())

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
