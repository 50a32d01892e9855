/*
 * Decides whether a URL passes a whitelist check by handing it to a pluggable VerifyStrategy and
 * keeping results in a small LRU cache keyed by the URL without its query. Replacing the whitelist
 * or switching to a different strategy clears the cache. A result computed while either was being
 * replaced is returned but not stored.
 */
package com.ralsavex.module.webview.container.buz.whitelist

import android.util.LruCache
import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.VerifyStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WhitelistValidator() {

    /**
     * Holds at most 16 entries, and a hit returns the stored object itself, so marking it cached
     * changes the shared instance.
     */
    private val cache: LruCache<String, ValidateResult> = LruCache(16)

    private var whitelistSet: HashSet<String>? = null

    var whitelist: List<String>?
        get() {
            return whitelistSet?.toList()
        }
        set(value) {
            whitelistSet = value?.toHashSet()
            // Old results were computed against the previous list, so all of them are dropped.
            cache.evictAll()
        }

    var verifyStrategy: VerifyStrategy? = null
        set(value) {
            // Assigning an equal strategy keeps the cached results.
            if (value == field) {
                return
            }
            field = value
            cache.evictAll()
        }

    constructor(whitelist: List<String>?, verifyStrategy: VerifyStrategy) : this() {
        this.whitelistSet = whitelist?.toHashSet()
        this.verifyStrategy = verifyStrategy
    }

    suspend fun verify(
        targetUrl: String,
        currentUrl: String? = null,
        initialUrl: String? = null,
        whiteListExtendVO: WhiteListExtendVO? = null
    ): ValidateResult {
        // Results are cached per URL without its query string
        val questionIndex = targetUrl.indexOf('?')
        val cacheKey = if (questionIndex != -1) {
            targetUrl.substring(0 until questionIndex)
        } else {
            targetUrl
        }
        cache[cacheKey]?.let {
            it.cached = true
            return it
        }
        // With no whitelist, the invalid result is not cached; with no strategy, it is.
        val whitelistSet = whitelistSet ?: return ValidateResult.createInvalid()
        val verifyStrategy = verifyStrategy ?: return ValidateResult.createInvalid().apply {
            cache.put(cacheKey, this)
        }
        // The strategy runs on the Default dispatcher, and a null result counts as invalid.
        val validateResult = withContext(Dispatchers.Default) {
            verifyStrategy.verify(whitelistSet, targetUrl, currentUrl, initialUrl, whiteListExtendVO)
        } ?: ValidateResult.createInvalid()
        // Either field may have been replaced during the suspension, and storing then would file a
        // stale result under the new configuration.
        if (this.whitelistSet === whitelistSet && this.verifyStrategy == verifyStrategy) {
            cache.put(cacheKey, validateResult)
        }
        return validateResult
    }

}
