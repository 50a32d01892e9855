package com.ralbenor.hdphone.mvp.model.brandPavilion

import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandPavilionActivityContract
import com.meituan.robust.ChangeQuickRedirect

/**
 * Model for the brand pavilion activity contract; it holds only the patch hook.
 */
class BrandPavilionActivityModelImpl : BrandPavilionActivityContract.IBrandPavilionActivityModel {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
