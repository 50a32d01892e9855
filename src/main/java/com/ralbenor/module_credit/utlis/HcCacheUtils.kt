package com.ralbenor.module_credit.utlis

import com.google.gson.Gson
import com.ralbenor.module_credit.entity.CacheBean
import com.ralbenor.module_credit.entity.CreditInfoLayoutData
import com.ralbenor.module_credit.entity.HcCacheBean
import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData
import com.ralbenor.platformsdk.util.MMKVUtil

/**
 * Description: 授信流程的缓存。保存一份未完成的流程（各步骤数据、页面数据和返回的步骤），
 * 以用户手机号为键；同一时间只保存一份，换号保存即覆盖。
 */
class HcCacheUtils private constructor() {

    companion object {
        private const val KEY_CACHE = "credit_hc_cache"
        private const val KEY_OWNER = "credit_hc_cache_phone"

        @JvmStatic
        val instance: HcCacheUtils by lazy { HcCacheUtils() }
    }

    /**
     * 保存流程数据
     */
    fun saveCache(phone: String?, procedureData: CreditProcedureData?,
                  layoutData: CreditInfoLayoutData?, cacheBean: CacheBean?) {
        val bean = HcCacheBean().apply {
            creditProcedureData = procedureData
            creditInfoLayoutData = layoutData
            this.cacheBean = cacheBean
        }
        MMKVUtil.putString(KEY_CACHE, Gson().toJson(bean))
        MMKVUtil.putString(KEY_OWNER, phone ?: "")
    }

    /**
     * 取该手机号保存的流程数据；没有或属于其他号码时为 null
     */
    fun getCache(phone: String?): HcCacheBean? {
        val json = MMKVUtil.getString(KEY_CACHE)
        if (json.isNullOrEmpty() || MMKVUtil.getString(KEY_OWNER) != (phone ?: "")) {
            return null
        }
        return try {
            Gson().fromJson(json, HcCacheBean::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun clearCache() {
        MMKVUtil.remove(KEY_CACHE)
        MMKVUtil.remove(KEY_OWNER)
    }
}
