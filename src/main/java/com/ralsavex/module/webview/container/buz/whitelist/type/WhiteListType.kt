/*
 * Base for each URL list. Subclasses supply the storage key, a parser for the stored JSON, a
 * default list taken from WhiteListConfig, and the match rule. This class keeps the current list
 * in mList, caches up to 16 past verdicts in an LRU, and guards both with a read-write lock. init
 * loads the saved JSON first and falls back to the config default. isWhite runs the subclass rule
 * under the read lock. refreshData saves a new list, swaps it into mList and clears the cache
 * under the write lock, so a cached answer never outlives the list it came from.
 */
package com.ralsavex.module.webview.container.buz.whitelist.type

import android.net.Uri
import android.util.LruCache
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig
import com.ralsavex.module.webview.container.util.InternalKVCacheUtils
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * 描述 是一个抽象类，负责定义白名单的缓存方式
 */
abstract class WhiteListType<T> {

    /**
     * 临时缓存
     */
    protected val mList: ArrayList<T> = ArrayList()

    /**
     * 缓存白名单判断结果的数据结构
     */
    protected val mCache = LruCache<String, Boolean>(16)

    /**
     * 写锁
     */
    private val mWriteLock: ReentrantReadWriteLock.WriteLock

    /**
     * 读锁
     */
    private val mReadLock: ReentrantReadWriteLock.ReadLock

    /**
     * Sharing one lock lets several isWhite readers run together, while refreshData waits for them
     * and blocks new readers until the swap is done.
     */
    init {
        // 读锁与写锁来自同一个读写锁
        val lock = ReentrantReadWriteLock()
        mWriteLock = lock.writeLock()
        mReadLock = lock.readLock()
    }

    /**
     * 提供域名判断方法的监测
     *
     * @param domain 域名
     * @param whiteList 白名单数据
     * @return [Boolean] true: 符合进入白名单；false：不是白域名
     */
    protected fun endWithDomain(domain: String?, whiteList: List<String?>?): Boolean {
        // A missing domain or a missing list counts as no match.
        if (whiteList == null || domain == null) {
            return false
        }
        for (t in whiteList) {
            if (t == null) {
                continue
            }
            if (matchesDomain(domain, t)) {
                return true
            }
        }
        return false
    }

    /**
     * Suffix match on a label boundary. Entry "a.com" matches "a.com" and "x.a.com" but not
     * "ba.com". Entry ".a.com" matches "x.a.com" but not "a.com" itself. An empty entry never
     * matches.
     */
    private fun matchesDomain(domain: String, entry: String): Boolean {
        if (entry.isEmpty()) return false
        if (domain == entry) return true
        return if (entry.startsWith(".")) domain.endsWith(entry) else domain.endsWith(".$entry")
    }

    /**
     * 提供从url中获取域名的方法
     *
     * @param url Html页面的Url
     * @return [String?] 当返回值null时，表明url不包含可解析的域名
     */
    protected fun getDomain(url: String?): String? {
        if (url == null) {
            return null
        }
        val host = Uri.parse(url).host
        // An empty host is turned into null, so callers treat it like a URL they could not parse.
        return if (host.isNullOrEmpty()) null else host
    }

    /**
     * 提供获取String作为sp存储的key的方法
     *
     * @return [String]
     *
     * @see WhiteListType.init
     * @see WhiteListType.refreshData
     */
    protected abstract val spKey: String

    /**
     * 将json转换成list
     *
     * @param jsonString 字符串
     * @return [List<T>?] 当返回值null时，表明未转换成功
     */
    protected abstract fun getListFromLocal(jsonString: String?): List<T>?

    /**
     * 获取默认的白名单Json的list
     *
     * @param whiteListConfig 解析服务器端Json后的白名单配置
     * @return [List<T>?] 当返回null时，表明对应类型的白名单不存在于配置中
     * @see WhiteListConfig
     */
    protected abstract fun getDefaultList(whiteListConfig: WhiteListConfig?): List<T>?

    /**
     * 提供url是否在白名单列表的判断方法
     *
     * @param url html页面的url
     * @return [Boolean] true：url处于白名单列表中
     */
    protected abstract fun isWhiteInner(url: String?): Boolean

    /**
     * 初始化数据
     *
     * @param whiteListConfig 配置的服务器Json转换而来的白名单的配置
     */
    fun init(whiteListConfig: WhiteListConfig?) {
        // A list saved earlier by refreshData takes precedence over the config default. Any
        // non-null parse result replaces mList, even an empty one.
        val localJson = getListFromLocal(InternalKVCacheUtils.getString(spKey, null))
        if (localJson != null) {
            mList.clear()
            mList.addAll(localJson)
            return
        }
        val defaultList = getDefaultList(whiteListConfig)
        // If neither source yields a list, mList keeps its current contents.
        if (defaultList != null) {
            mList.clear()
            mList.addAll(defaultList)
        }
    }

    /**
     * 提供url是否在白名单列表的判断方法
     *
     * @param url html页面的url
     * @return [Boolean] true：url处于白名单列表中
     */
    fun isWhite(url: String?): Boolean {
        // isWhiteInner reads mList, so it must not run while refreshData is replacing the list.
        mReadLock.lock()
        val ret: Boolean = isWhiteInner(url)
        mReadLock.unlock()
        return ret
    }

    /**
     * 提供白名单数据的刷新接口
     *
     * @param list 白名单列表
     */
    fun refreshData(list: List<T>?) {
        // Null or empty input is ignored, so this method can never clear the list.
        if (list == null || list.isEmpty()) {
            return
        }
        mWriteLock.lock()
        // Saving before the swap means the next init reads this list back instead of the config
        // default.
        InternalKVCacheUtils.setString(spKey, JsonUtils.toJson(list))
        mList.clear()
        mList.addAll(list)
        // Cached verdicts were computed against the old list, so they are dropped.
        mCache.evictAll()
        mWriteLock.unlock()
    }

}
