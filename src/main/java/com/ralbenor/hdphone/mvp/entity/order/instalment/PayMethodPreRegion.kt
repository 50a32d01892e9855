/*
 * Holds one payment region's config key, title texts, icon and method; it is open so the
 * instalment region can subclass it.
 */
package com.ralbenor.hdphone.mvp.entity.order.instalment

open class PayMethodPreRegion {
    var payConfigKey: String? = null
    var payTypeTitle: String? = null
    var payTypeContent: String? = null
    var payTypeDisplay: String? = null
    var payTypeIcon: String? = null
    var payMethod: String? = null
    var payInfoConfigList: List<Any>? = null
}
