/*
 * Loads a brand pavilion's categories. It asks HttpServicesFactory's shared instance for
 * BrandPavilionServices, passes the caller's query map unchanged to the classify request, and
 * composes the returned Observable with RxObservableLoader.ioToMain(). The class keeps no state
 * between calls.
 */
package com.ralbenor.hdphone.mvp.model.brandPavilion

import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandPavilionClassifyContract
import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionClassifyBean
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable

/**
 * Model for the BrandPavilionClassifyContract: the pavilion's categories, from BrandPavilionServices.
 */
class BrandPavilionClassifyModelImpl : BrandPavilionClassifyContract.IBrandPavilionClassifyModel {

    override fun fetchClassifyData(params: Map<String, String>): Observable<BrandPavilionClassifyBean> =
        HttpServicesFactory.getInstance().getServiceByClass(BrandPavilionServices::class.java)
            .getClassifyData(params).compose(RxObservableLoader.ioToMain())

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
