/*
 * Wraps one non-null string as a data class, so two instances compare equal when their strings
 * match.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

import com.meituan.robust.ChangeQuickRedirect

/**
 * <p/>
 * Description : jsbridge 参数实体
 */
data class JsRecycleCouponCenterPayInfo(val custom_id: String) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
