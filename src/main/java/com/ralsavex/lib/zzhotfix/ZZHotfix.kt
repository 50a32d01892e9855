package com.ralsavex.lib.zzhotfix

import com.meituan.robust.PatchExecutor
import com.ralsavex.lib.zzhotfix.common.KVCacheUtils
import com.ralsavex.lib.zzhotfix.common.PatchCacheUtils
import com.ralsavex.lib.zzhotfix.patch.PatchManipulateImp
import com.ralsavex.lib.zzhotfix.patch.RobustCallBackSample

object ZZHotfix {
    /**
     * These getters throw until init has stored a config.
     */
    val tag get() = config!!.tag
    val application get() = config!!.application
    val channel get() = config!!.channel
    val isDebug get() = config!!.debug
    val delegateSet get() = config!!.delegate

    private var config: ZZHotfixConfig? = null

    /**
     * Debug builds set up the patch client's TLS (platform trust, host check) themselves.
     */
    fun isTrustAllSsl() = isDebug

    /**
     * The config hands the library no signed-in user, so the patch request carries none.
     */
    fun uid() = ""

    /**
     * Needs init first, because application is read from the stored config.
     */
    fun start3() {
        PatchExecutor(application, PatchManipulateImp(), RobustCallBackSample()).start()
    }

    fun init(config: ZZHotfixConfig) {
        // The config must be stored before the caches start, since application reads it.
        this.config = config
        KVCacheUtils.init(application)
        PatchCacheUtils.init(application)
    }
}
