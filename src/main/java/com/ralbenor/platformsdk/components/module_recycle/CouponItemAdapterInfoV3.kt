/*
 * Wraps a coupon as a list row tagged with a view type, either normal or footer.
 */
package com.ralbenor.platformsdk.components.module_recycle

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.meituan.robust.ChangeQuickRedirect

data class CouponItemAdapterInfoV3(var type:Int=TYPE_NORMAL,var data:CouponItemInfoV3?=null):MultiItemEntity{
    companion object{
        val TYPE_NORMAL=0
        val TYPE_FOOTER=1
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Returns type unchanged, so a multi-type adapter tells TYPE_NORMAL (0) rows from TYPE_FOOTER
     * (1) rows.
     */
    override fun getItemType(): Int {
        return type
    }
}
