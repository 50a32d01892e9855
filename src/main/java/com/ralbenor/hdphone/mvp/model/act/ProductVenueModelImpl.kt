package com.ralbenor.hdphone.mvp.model.act

import com.ralbenor.hdphone.mvp.contract.act.ProductVenueContrast
import com.meituan.robust.ChangeQuickRedirect

/**
 * Model for the product venue contract; it adds nothing beyond the patch hook.
 */
class ProductVenueModelImpl : ProductVenueContrast.ProductVenueModel {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
