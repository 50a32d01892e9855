/*
 * Refund after-sales presenter that plugs in IRefundAfterSaleModelImpl as its model.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import android.content.Context
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper

class IRefundAgerSalePresenterImpl(context: Context): PresenterHelper<IRefundAfterSaleView, IRefundAfterSaleModel>(context),IRefundAgerSalePresenter{
    /**
     * Only assigns the model field inherited from PresenterHelper.
     */
    override fun initialize() {
        model = IRefundAfterSaleModelImpl()
    }
}
