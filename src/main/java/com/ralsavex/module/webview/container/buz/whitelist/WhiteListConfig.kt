/*
 * Collects whitelist and ban lists of hosts, paths and query params, plus a verify strategy for
 * each check, through a chained Builder, then packs them into a WhiteListConfig. Each setter only
 * records its argument and returns the same Builder. Calls can therefore go in any order, and a
 * later call to the same setter overwrites an earlier one. Nothing is validated before build.
 * build is the only place a value is transformed: the deprecated open-host list is folded into the
 * open host/path list, and every other value passes through unchanged, staying null if never set.
 */
package com.ralsavex.module.webview.container.buz.whitelist

import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.VerifyStrategy

/**
 * The constructor is private, so Builder.build is the only way to obtain an instance.
 */
class WhiteListConfig private constructor(
        val defOpenHostPathWhiteList: List<String>? = null,
        val defCookieHostWhiteList: List<String>? = null,
        val defCookieHostBanList: List<String>? = null,
        val defApiHostWhiteList: List<String>? = null,
        val defUrlAppendQueryParamsList: List<String>? = null,
        val disableVerify: WhiteListDisableVerify? = null,
        val loadUrlStrategy: VerifyStrategy? = null,
        val syncCookieStrategy: VerifyStrategy? = null,
        val accessApiStrategy: VerifyStrategy? = null
){
    class Builder {
        private var defOpenHostPathWhiteList: List<String>? = null
        /**
         * Only read in build, where it is merged into the host/path list; the built config has no
         * separate field for it.
         */
        private var defOpenHostWhiteList: List<String>? = null
        private var defCookieHostWhiteList: List<String>? = null
        private var defCookieHostBanList: List<String>? = null
        private var defApiHostWhiteList: List<String>? = null
        private var defUrlAppendQueryParamsList: List<String>? = null
        private var disableVerify: WhiteListDisableVerify? = null
        private var loadUrlStrategy: VerifyStrategy? = null
        private var syncCookieStrategy: VerifyStrategy? = null
        private var accessApiStrategy: VerifyStrategy? = null

        /**
         * Example: a host/path list [a, b] and a deprecated list [b, c] give [a, b, c].
         * toMutableSet keeps first-insertion order and also drops duplicates within a single list.
         * If neither list is set, the result is an empty list rather than null, unlike the other
         * fields.
         */
        fun build(): WhiteListConfig {
            // Merge the deprecated host list into the host/path list, dropping duplicates
            val combineOpenHostPathWhiteList =
                (defOpenHostPathWhiteList?.toMutableSet() ?: mutableSetOf())
                    .also { it.addAll(defOpenHostWhiteList?: emptyList()) }
                    .toList()
            // Arguments are passed by position, so their order must match the private
            // constructor's parameter order.
            return WhiteListConfig(
                combineOpenHostPathWhiteList,
                defCookieHostWhiteList, defCookieHostBanList,
                defApiHostWhiteList, defUrlAppendQueryParamsList,
                disableVerify,
                loadUrlStrategy, syncCookieStrategy, accessApiStrategy
            )
        }

        fun setAccessApiStrategy(accessApiStrategy: VerifyStrategy): Builder {
            this.accessApiStrategy = accessApiStrategy
            return this
        }

        fun setDefaultApiHostWhiteList(defApiHostWhiteList: List<String>): Builder {
            this.defApiHostWhiteList = defApiHostWhiteList
            return this
        }

        fun setDefaultCookieHostBanList(defCookieHostBanList: List<String>): Builder {
            this.defCookieHostBanList = defCookieHostBanList
            return this
        }

        fun setDefaultCookieHostWhiteList(defCookieHostWhiteList: List<String>): Builder {
            this.defCookieHostWhiteList = defCookieHostWhiteList
            return this
        }

        fun setDefaultOpenHostPathWhiteList(defOpenHostPathWhiteList: List<String>): Builder {
            this.defOpenHostPathWhiteList = defOpenHostPathWhiteList
            return this
        }

        @Deprecated("已经废弃，使用 setDefaultOpenHostPathWhiteList 设置")
        fun setDefaultOpenHostWhiteList(defOpenHostWhiteList: List<String>): Builder {
            this.defOpenHostWhiteList = defOpenHostWhiteList
            return this
        }

        fun setDefaultUrlAppendQueryParamsList(defUrlAppendQueryParamsList: List<String>): Builder {
            this.defUrlAppendQueryParamsList = defUrlAppendQueryParamsList
            return this
        }

        @Deprecated("use VerifyStrategy instead")
        fun setDisableVerify(disableVerify: WhiteListDisableVerify): Builder {
            this.disableVerify = disableVerify
            return this
        }

        fun setLoadUrlStrategy(loadUrlStrategy: VerifyStrategy): Builder {
            this.loadUrlStrategy = loadUrlStrategy
            return this
        }

        fun setSyncCookieStrategy(syncCookieStrategy: VerifyStrategy): Builder {
            this.syncCookieStrategy = syncCookieStrategy
            return this
        }
    }
}
