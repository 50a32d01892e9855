package com.ralbenor.hdphone.mvp.model.brandPavilion

import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandPavilionContract
import com.meituan.robust.ChangeQuickRedirect

/**
 * Model for the brand pavilion contract; it holds only the patch hook.
 */
class BrandPavilionModelImpl : BrandPavilionContract.IBrandPavilionModel {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
