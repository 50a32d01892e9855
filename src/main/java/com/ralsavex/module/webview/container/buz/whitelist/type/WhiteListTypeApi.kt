/*
 * Checks API request URLs against host suffixes. The query is cut off first, the host is then
 * matched through endWithDomain, and the verdict is cached per query-less URL. A fresh miss is
 * reported through the container's exception delegate.
 */
package com.ralsavex.module.webview.container.buz.whitelist.type

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils
import java.util.regex.Pattern

/**
 * 描述 对应WhiteListConfig中的defApiHostWhiteList
 */
class WhiteListTypeApi : WhiteListType<String>() {

    /**
     * 提供将url截取？前面的字段的方法
     */
    private val splitByQ = Pattern.compile("\\?")

    /**
     * 判断tmpUrl有没有进入缓存
     *
     * @param tmpUrl 待检测的Url
     * @return [Boolean] true: tmpUrl处理过且存在缓存
     */
    private fun isInCache(tmpUrl: String): Boolean {
        return tmpUrl.isNotEmpty() && mCache[tmpUrl] != null
    }

    override fun getDefaultList(whiteListConfig: WhiteListConfig?): List<String>? {
        if(whiteListConfig == null) return null
        return whiteListConfig.defApiHostWhiteList
    }

    override val spKey: String
        get() = "webview_api_white_list"

    override fun getListFromLocal(jsonString: String?): List<String>? {
        return JsonUtils.fromJsonToList(jsonString, String::class.java)
    }

    override fun isWhiteInner(url: String?): Boolean {
        if(url == null) return false
        var tmpUrl = url
        try {
            tmpUrl = splitByQ.split(url)[0]
        } catch (t: Throwable) {
            ZLog.log(t.toString())
        }
        // A cached verdict returns at once, so a cached false is not reported again.
        if (isInCache(tmpUrl)) {
            mCache[tmpUrl]?.let { return it }
        }
        val matched = endWithDomain(getDomain(tmpUrl), mList)
        mCache.put(tmpUrl, matched)
        // Only misses that were just computed reach the report. The query-less URL is embedded in
        // the event name.
        if(!matched){
            WebContainer.delegate().exceptionDelegate.onException("WebContainer_WhiteListManager_webUrlAuthFailed_$tmpUrl", Throwable())
        }
        return matched
    }

}
