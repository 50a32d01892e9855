package com.ralsavex.lib.zzhotfix.model

import androidx.annotation.Keep

/**
 * 补丁缓存对象
 *
 */
@Keep
data class PatchCacheVo(val appPackageName: String, val appVersionName: String, val appChannel: String, val patchConfig: String)
