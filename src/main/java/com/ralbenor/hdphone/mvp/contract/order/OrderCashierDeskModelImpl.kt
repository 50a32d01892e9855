package com.ralbenor.hdphone.mvp.contract.order

import com.meituan.robust.ChangeQuickRedirect

/**
 * Model with no requests; it only satisfies the contract type.
 */
class OrderCashierDeskModelImpl : OrderCashierDeskContract.IOrderCashierDeskModel {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
