package com.ralbenor.hdphone.mvp.contract.afterSales

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

/**
 * Declared as a class only to namespace the three detail contracts; it is never instantiated for
 * its own sake.
 */
class NewAfterSalesDetailContract {
    interface INewAfterSalesDetailView : IBaseView

    interface INewAfterSalesDetailModel : IBaseModel {
    }

    interface INewAfterSalesDetailPresenter : IBasePresenter<INewAfterSalesDetailView> {
    }
}
