/*
 * Presenter for the repair-request screen, created in the fragment's initView4; initialize sets a
 * MaintainAfterSaleModelImpl, which declares no members, as the model.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import android.content.Context
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper

/**
 * Class  : com.ralbenor.hdphone.mvp.view.afterSales.MaintainAfterSalePresenterImpl
 */
class MaintainAfterSalePresenterImpl(context: Context) : PresenterHelper<IMaintainAfterSaleView, IMaintainAfterSaleModel>(context), IMaintainAfterSalePresenter {
    override fun initialize() {
        this.model = MaintainAfterSaleModelImpl()
    }

}
