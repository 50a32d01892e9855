/*
 * Holds the intent-extra key names shared by the repair screens and the home menu type codes, each
 * exposed through companion getters. RepairHelper passes these keys when routing. For example,
 * openRepairPage sets getHomeSelectedTypeKey() to getMenuType2(), so the home screen opens on menu
 * "2".
 */
package com.lanmetra.module_repair.common

class RepairParamsConstants {
        companion object {
            private const val homeSelectedTypeKey = "extra_home_selected_type"

            /**
             * locCityKey and repairLocCityKey hold the same string, so both names match the same
             * extra.
             */
            private const val locCityKey = "extra_repair_loc_city"
            private const val repairLocCityKey = "extra_repair_loc_city"
            private const val classifyFragShowBackKey = "extra_repair_classify_frag_show_back"
            private const val classifyCategoryIdKey = "extra_repair_classify_category_id"
            private const val classifyBrandIdKey = "extra_repair_classify_brand_id"
            private const val orderNoKey = "extra_order_no"
            private const val selCityKey = "extra_repair_sel_city"
            private const val urlKey = "extra_url"
            fun getUrlKey(): String {
                return urlKey
            }
            fun getLocCityKey(): String {
                return locCityKey
            }

            fun getOrderNoKey(): String {
                return orderNoKey
            }
            fun getClassifyBrandIdKey(): String {
                return classifyBrandIdKey
            }

            fun getClassifyCategoryIdKey(): String {
                return classifyCategoryIdKey
            }

            fun getClassifyFragShowBackKey(): String {
                return classifyFragShowBackKey
            }

            fun getSelCityKey(): String {
                // selCityKey is a non-null constant, so the result is always
                // "extra_repair_sel_city" and locCityKey is never returned.
                return locCityKey.let { selCityKey ?: it }
            }
            fun getHomeSelectedTypeKey(): String {
                return homeSelectedTypeKey
            }
        }

    /**
     * Menu type codes kept as strings; openHomeMenu defaults to "1" and openRepairPage selects
     * "2".
     */
    class HomeMenuTYPE {
        companion object {
            private const val menuType1 = "1"
            private const val menuType2 = "2"
            private const val menuType3 = "3"

            private const val menuType100 = "100"

            fun getMenuType2(): String {
                return menuType2
            }

            fun getMenuType100(): String {
                return menuType100
            }

            fun getMenuType1(): String {
                return menuType1
            }

            fun getMenuType3(): String {
                return menuType3
            }
        }
    }
}
