package com.ralbenor.hdphone.mvp.contract.order

import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.meituan.robust.ChangeQuickRedirect

/**
 * The base helper gets a null context, and the protected constructor keeps outside code from
 * creating instances.
 */
class OrderCashierDeskPresenterImpl protected constructor() :
        PresenterHelper<OrderCashierDeskContract.IOrderCashierDeskView,
            OrderCashierDeskContract.IOrderCashierDeskModel>(null),
        OrderCashierDeskContract.IOrderCashierDeskPresenter {

    override fun initialize() {
        model = OrderCashierDeskModelImpl()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
