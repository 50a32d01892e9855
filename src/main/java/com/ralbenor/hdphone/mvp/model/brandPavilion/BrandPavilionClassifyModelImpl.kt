package com.ralbenor.hdphone.mvp.model.brandPavilion

import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandPavilionClassifyContract
import com.meituan.robust.ChangeQuickRedirect

/**
 * Model for the brand pavilion classify contract; it holds only the patch hook.
 */
class BrandPavilionClassifyModelImpl : BrandPavilionClassifyContract.IBrandPavilionClassifyModel {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
