package com.ralbenor.hdphone.mvp.presenter.brandPavilion

import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandPavilionContract
import com.ralbenor.hdphone.mvp.model.brandPavilion.BrandPavilionModelImpl
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BrandPavilionPresenterImpl protected constructor() :
    PresenterHelper<BrandPavilionContract.IBrandPavilionView, BrandPavilionContract.IBrandPavilionModel>(null),
    BrandPavilionContract.IBrandPavilionPresenter {
    override fun initialize() {
        // If a redirect claims this method, it returns here and the model below is never assigned.
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                7670,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        // The model exists only after initialize runs; calls that reach it earlier find it unset.
        model = BrandPavilionModelImpl()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
