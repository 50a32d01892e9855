package com.ralbenor.hdphone.mvp.contract.afterSales

import com.meituan.robust.ChangeQuickRedirect

/**
 * Model with no request methods yet; it exists so the presenter has a non-null model after
 * initialize.
 */
class NewAfterSalesDetailModelImpl : NewAfterSalesDetailContract.INewAfterSalesDetailModel {

    companion object {
        // Hot-patch redirect hook used by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
