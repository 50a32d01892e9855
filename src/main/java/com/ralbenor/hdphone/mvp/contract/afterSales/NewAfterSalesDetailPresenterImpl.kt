package com.ralbenor.hdphone.mvp.contract.afterSales

import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesDetailContract.INewAfterSalesDetailModel
import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesDetailContract.INewAfterSalesDetailPresenter
import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesDetailContract.INewAfterSalesDetailView
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The constructor is protected and passes a null context to PresenterHelper, so this presenter has
 * no context of its own.
 */
class NewAfterSalesDetailPresenterImpl protected constructor() : PresenterHelper<INewAfterSalesDetailView,
    INewAfterSalesDetailModel?>(null), INewAfterSalesDetailPresenter {
    /**
     * 初始化Model
     */
    override fun initialize() {
        // If a hot patch is installed for this method, the patched body runs instead and the model
        // below is never created.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4998,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Model is assigned here rather than in the constructor, so it stays null until initialize
        // is called.
        model = NewAfterSalesDetailModelImpl()
    }

    companion object {
        // Hot-patch redirect hook used by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
