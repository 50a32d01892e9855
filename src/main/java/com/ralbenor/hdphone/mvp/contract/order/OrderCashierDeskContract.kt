package com.ralbenor.hdphone.mvp.contract.order

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

/**
 * Empty MVP contract for the order cashier desk; the model declares no requests.
 */
class OrderCashierDeskContract {

    interface IOrderCashierDeskView : IBaseView
    
    interface IOrderCashierDeskModel : IBaseModel

    interface IOrderCashierDeskPresenter : IBasePresenter<IOrderCashierDeskView>
}
