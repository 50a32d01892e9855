/*
 * Starts the Honor push SDK and hands back a PushInterface whose operations all do nothing.
 * Because of this, alias, account, topic, accept-time and pause or resume requests made through
 * the common push interface have no effect on this channel.
 */
package com.ralsavex.module.push.honor

import android.content.Context
import android.os.Bundle

import com.hihonor.push.sdk.HonorPushClient
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.push.core.IPushClient
import com.ralsavex.module.push.core.PushInterface
import com.ralsavex.module.push.core.PushLogger

class ZZHonorPushClient : IPushClient {
    /**
     * One instance is created per client and returned by every register call, so all callers of
     * that client share the same no-op object.
     */
    private val clientInterface: PushInterface = object : PushInterface {
        override fun setAcceptTime(
            context: Context?,
            startHour: Int,
            startMin: Int,
            endHour: Int,
            endMin: Int,
            category: String?
        ) {
        }

        override fun setAlias(context: Context?, alias: String?, category: String?) {}
        override fun unsetAlias(context: Context?, alias: String?, category: String?) {}
        override fun pausePush(context: Context?, category: String?) {}
        override fun resumePush(context: Context?, category: String?) {}
        override fun setUserAccount(context: Context?, userAccount: String?, category: String?) {}
        override fun unsetUserAccount(context: Context?, userAccount: String?, category: String?) {}
        override fun subscribe(context: Context?, topic: String?, category: String?) {}
        override fun unSubscribe(context: Context?, topic: String?, category: String?) {}
    }

    /**
     * 注册荣耀推送服务
     * @param context          上下文对象
     * @return 返回推送接口，其各方法均为空实现
     */
    override fun register(
        context: Context,
        appKay: String?,
        appSecret: String?,
        mLogTags: Bundle?,
    ): PushInterface {
        HonorPushClient.getInstance().init(context, true)
        ZLog.warn("${PushLogger.TAG}ZZHonorPushClient#register，reflect register honor")
        return clientInterface
    }
}
