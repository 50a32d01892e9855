/*
 * Receives Honor push token updates and stores each non-empty token under honor_token through
 * CommonsUtil, falling back to the stored value when the new one is null or empty. It may count
 * down the shared CommonsUtil latch once per latch object. It then broadcasts the chosen token to
 * the app's own package, limited to holders of the ZZPUSH_RECEIVE permission.
 */
package com.ralsavex.module.push.honor

import android.content.Intent

import com.hihonor.push.sdk.HonorMessageService
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.push.core.CommonsUtil
import com.ralsavex.module.push.core.PushLogger

class ZZHonorMessageService : HonorMessageService() {
    /**
     * Per service instance; the latch itself is counted down at most once across instances.
     */
    var first = true

    companion object {
        /**
         * Remembers which latch was already handled, so another service instance or a repeated
         * callback does not count the same latch down twice.
         */
        @Volatile
        private var countedLatch: Any? = null
    }

    override fun onNewToken(newToken: String?) {
        ZLog.log("${PushLogger.TAG}ZZHonorMessageService onNewToken newToken=$newToken")
        var cacheToken = newToken
        // 优先使用新的token
        if (newToken.isNullOrEmpty()) {
            // 新token为空时采用上次缓存的token
            cacheToken = CommonsUtil.getString(
                this, "honor_token", null
            )
            ZLog.warn(
                "${PushLogger.TAG}ZZHonorMessageService onNewToken 采用上次缓存cacheToken=$cacheToken"
            )
        } else {
            CommonsUtil.putString(
                this,
                "honor_token",
                newToken
            )
        }
        CommonsUtil.countDownLatch?.let {
            if (!first || countedLatch === it) {
                return@let
            }
            first = false
            countedLatch = it
            // 荣耀渠道对应的标记位
            val isSupportChannel = CommonsUtil.CHANNEL_TYPE and 2;
            if (isSupportChannel != 0) {
                it.countDown()
                ZLog.warn("${PushLogger.TAG}ZZHonorMessageService onNewToken countDown -1, token=${cacheToken}")
            }
        }
        //发送事件
        val intent = Intent()
        intent.action = "com.dortefen.ralsavex.push.common"
        intent.setPackage(packageName)
        intent.putExtra("push_type", 2)
        intent.putExtra(
            "push_action",
            2
        )
        intent.putExtra("push_ext_channel", 2)
        intent.putExtra("push_value", cacheToken)
        sendBroadcast(intent, "${packageName}.permission.ZZPUSH_RECEIVE")
    }
}
