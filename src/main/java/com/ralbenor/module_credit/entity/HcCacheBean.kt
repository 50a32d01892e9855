/*
 * Groups one user's cached data: a user id, a CacheBean, CreditInfoLayoutData and
 * CreditProcedureData. These are plain nullable properties that stay null until assigned, with no
 * behaviour.
 */
package com.ralbenor.module_credit.entity

import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData
import com.meituan.robust.ChangeQuickRedirect

/**
 * Package : com.ralbenor.module_credit.entity
 * Description : 缓存数据bean
 */
class HcCacheBean {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var userId: String? = null
    var cacheBean: CacheBean? = null
    var creditInfoLayoutData: CreditInfoLayoutData? = null
    var creditProcedureData: CreditProcedureData? = null
}
