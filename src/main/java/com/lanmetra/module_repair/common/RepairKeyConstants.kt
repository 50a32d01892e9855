/*
 * Exposes two fixed key strings, for search history and for the home-location flag, through
 * companion getters.
 */
package com.lanmetra.module_repair.common

class RepairKeyConstants {
        companion object {
            private val searchHistoryKey = "mmkv_repair_search_history_key"
            private val hasHomeLocationKey = "mmkv_repair_has_home_location"
            fun getSearchHistoryKey(): String {
                return searchHistoryKey
            }
            fun getHasHomeLocationKey(): String {
                return hasHomeLocationKey
            }
        }
}
