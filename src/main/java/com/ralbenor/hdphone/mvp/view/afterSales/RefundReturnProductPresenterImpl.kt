/*
 * Presenter that PresenterHelper builds with the given context; in initialize it sets
 * RefundReturnProductModelImpl as its model.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import android.content.Context
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper

class RefundReturnProductPresenterImpl(context: Context) :
    PresenterHelper<IRefundReturnProductView, IRefundReturnProductModel>(context),
    IRefundReturnProductPresenter {
    override fun initialize() {
        model = RefundReturnProductModelImpl()
    }
}
