package com.ralbenor.hdphone.mvp.model.act

import com.ralbenor.hdphone.mvp.contract.act.ProductVenueFilterContrast
import com.meituan.robust.ChangeQuickRedirect

/**
 * Model for the product venue filter contract; it has no members of its own beyond the patch hook.
 */
class ProductVenueFilterModelImpl : ProductVenueFilterContrast.ProductVenueFilterModel {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
