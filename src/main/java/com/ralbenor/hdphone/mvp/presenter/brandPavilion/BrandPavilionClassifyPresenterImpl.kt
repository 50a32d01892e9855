package com.ralbenor.hdphone.mvp.presenter.brandPavilion

import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandPavilionClassifyContract
import com.ralbenor.hdphone.mvp.model.brandPavilion.BrandPavilionClassifyModelImpl
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Created with a null context; the only work it does itself is assigning the model in initialize.
 */
class BrandPavilionClassifyPresenterImpl protected constructor() :
    PresenterHelper<BrandPavilionClassifyContract.IBrandPavilionClassifyView, BrandPavilionClassifyContract.IBrandPavilionClassifyModel>(null),
    BrandPavilionClassifyContract.IBrandPavilionClassifyPresenter {
    override fun initialize() {
        // A supported redirect replaces this whole method, so any model setup must also happen in
        // the redirect.
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                7668,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        // The model is created here rather than in the constructor, so it stays unset until
        // initialize has run.
        model = BrandPavilionClassifyModelImpl()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
