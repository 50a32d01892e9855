/*
 * Wraps a DataProvider so callers can add, remove and clear cate-wall selections and selected
 * filters, and read the current selection as a SearchFilterRequestMap. Each mutator can notify
 * through the manager's filterChange with code "2000". The notification carries the set of filter
 * types the change touched, which the provider reports back from its clear or remove call. The
 * companion works without an instance: it assembles a request map from a pg cate, a price range
 * and cate walls, turns a map back into cate walls, and writes or parses maps as JSON.
 */
package com.ralsavex.module.searchfilter.manager

import com.google.gson.reflect.TypeToken
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.vo.SearchFilterCate
import com.ralsavex.module.searchfilter.vo.SearchFilterCateWall
import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestMap
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.warningdialog.WarningDialog
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Description: searchFilter数据处理类
 */
@SuppressWarnings("MemberVisibilityCanBePrivate")
class SearchFilterData internal constructor(
    private val searchFilterManager: SearchFilterManager,
    private val dataProvider: DataProvider
) {

    /**
     * A null wall is ignored and nothing is notified; when notifying, the type set holds only this
     * wall's type, or "sysCateWall" when its type is null.
     */
    fun addCateWall(cateWall: SearchFilterCateWall?, notifySearchFilterChange: Boolean) {
        if (cateWall == null) return

        dataProvider.addCateWall(cateWall)
        if (notifySearchFilterChange) {
            val managerType = cateWall.type ?: "sysCateWall"
            searchFilterManager.managers.filterChange.doChange("2000", DoChangeData(searchFilterTypeSet = setOf(managerType)))
        }
    }

    fun clearCateWall(notifySearchFilterChange: Boolean) {
        // The set that clearCateWallList returns is the one passed as searchFilterTypeSet, so
        // listeners get whatever types the provider reports as cleared.
        dataProvider.clearCateWallList().let {
            if (notifySearchFilterChange) {
                searchFilterManager.managers.filterChange.doChange("2000", DoChangeData(searchFilterTypeSet = it))
            }
        }
    }

    /**
     * Selections in filterData are reset before the cate walls are cleared, and only one
     * notification is sent, carrying the type set from clearCateWallList.
     */
    fun clearSelectedFilter(notifySearchFilterChange: Boolean) {
        dataProvider.filterData.setAllUnselected()
        dataProvider.clearCateWallList().let {
            if (notifySearchFilterChange) {
                searchFilterManager.managers.filterChange.doChange("2000", DoChangeData(searchFilterTypeSet = it))
            }
        }
    }

    /**
     * Cate walls are left in place, and the notification uses a default DoChangeData with no type
     * set given.
     */
    fun clearSelectedFilterWithoutCateWall(notifySearchFilterChange: Boolean) {
        dataProvider.filterData.setAllUnselected()
        if (notifySearchFilterChange) {
            searchFilterManager.managers.filterChange.doChange("2000", DoChangeData())
        }
    }

    fun getAreaId(): String? {
        return dataProvider.areaId
    }

    /**
     * The default argument reads the current selection at call time. The scan returns the first
     * "priceInput" item whose supplement splits on "_" into exactly two parts: "100_500" gives
     * ("100", "500") and "_500" gives ("", "500"), while "100" and "1_2_3" are skipped.
     */
    @JvmOverloads
    fun getMinMaxPrice(requestMap: SearchFilterRequestMap? = getSelectedSearchFilterMap()): Pair<String, String>? {
        requestMap ?: return null

        requestMap.values.forEach { set ->
            set.forEach priceInput@{ requestItemVo ->
                if ("priceInput" != requestItemVo.type) return@priceInput
                val supplement = requestItemVo.supplement
                if (supplement.isNullOrEmpty()) return@priceInput

                val minMax = supplement.split("_".toRegex()).toTypedArray()
                if (minMax.isEmpty() || minMax.size != 2) return@priceInput
                // This return leaves the whole function from inside the inline forEach, so the
                // first match in map iteration order wins.
                return minMax[0] to minMax[1]
            }
        }
        return null
    }

    /**
     * Reads through searchFilterManager.dataProvider, not the dataProvider passed to the
     * constructor; the same holds for the next getter.
     */
    fun getSelectedPgCate(): SearchFilterPgCate? {
        return searchFilterManager.dataProvider.filterData.getSelectedPgCate()
    }

    fun getSelectedSearchFilterCate(): SearchFilterCate? {
        return searchFilterManager.dataProvider.filterData.getSelectedSearchFilterCate()
    }

    @JvmOverloads
    fun getSelectedSearchFilterMap(outerFilter: List<SearchFilterRequestItemVo>? = null): SearchFilterRequestMap {
        return dataProvider.filterData.getSearchFilterRequestMap(outerFilter)
    }

    @JvmOverloads
    fun getSelectedSearchFilterMapNullIfEmpty(outerFilter: List<SearchFilterRequestItemVo>? = null): SearchFilterRequestMap? {
        // An empty map is turned into null, so callers can test for "no selection" with a null
        // check.
        val filterMap = dataProvider.filterData.getSearchFilterRequestMap(outerFilter)
        return if (filterMap.isEmpty()) null else filterMap

    }

    /**
     * The provider returns the types touched by removing the wall and its children, and that set
     * becomes the notification's type set.
     */
    fun removeCateWallAndChildren(cateWall: SearchFilterCateWall?, notifySearchFilterChange: Boolean) {
        if (cateWall == null) return

        dataProvider.removeCateWallAndChildren(cateWall).let {
            if (notifySearchFilterChange) {
                searchFilterManager.managers.filterChange.doChange("2000", DoChangeData(searchFilterTypeSet = it))
            }
        }
    }

    fun setAreaId(areaId: String?) {
        dataProvider.areaId = areaId
    }

    fun setAreaName(areaName: String?) {
        dataProvider.areaName = areaName
    }

    companion object {

        /**
         * Exposed as a static field for Java callers; the value comes from DataProvider's
         * companion.
         */
        @JvmStatic
        val filterModuleParam = DataProvider.filterModuleParam

        /**
         * A null pg cate adds nothing. Otherwise the item has type "cate", the pg cate's query key
         * as its value and "pg_cate_brand_model=<key>" as its cmd, stamped with the current time.
         * Whether an equal item already in the set is replaced depends on
         * SearchFilterRequestSet.add.
         */
        private fun addOrReplaceToSearchFilterSet(srcPgCate: SearchFilterPgCate?, searchFilterSet: SearchFilterRequestSet) {
            val pgCate = srcPgCate ?: return

            val key = pgCate.toQueryKey()
            val cmd = "pg_cate_brand_model=$key"
            val searchFilterItem = SearchFilterRequestItemVo.Builder(null, "1", key, cmd, null, null, System.currentTimeMillis())
                    .setType("cate")
                    .build()
            searchFilterSet.add(searchFilterItem)
        }

        /**
         *  将当前各类型的参数组装为成标准的SearchFilterRequestMap
         *
         */
        @JvmStatic
        fun convertToSelectedSearchFilterMap(cateWallCate: SearchFilterCateWall?,
                                             cateWallStandardPropertiesList: List<SearchFilterCateWall>?,
                                             searchPgCate: SearchFilterPgCate?, minPrice: String?, maxPrice: String?): SearchFilterRequestMap {
            // All items go into one flat set in a fixed order: pg cate, then price, then the cate
            // wall, then the standard properties. FilterData.getSearchFilterRequestMap then groups
            // them into the map.
            val set = SearchFilterRequestSet()
            // 商品类型参数
            addOrReplaceToSearchFilterSet(searchPgCate, set)
            // 价格参数
            if (!UtilExport.STRING.containsEmpty(minPrice, maxPrice)) {
                // Added only when containsEmpty passes for both bounds. The supplement uses the
                // same "min_max" form that getMinMaxPrice splits, so min "10" and max "200" give
                // "10_200".
                val key = "pr2"
                val cmd = "now_price=?"
                val vo = SearchFilterRequestItemVo
                        .Builder(null, "4", key, cmd, null, null, System.currentTimeMillis())
                        .setSupplement("${minPrice}_$maxPrice")
                        .build()
                set.add(vo)
            }
            // 分组参数
            if (cateWallCate != null) {
                set.add(cateWallCate.toSearchFilterRequestItemVo())
            }
            // 标准参数套系
            if (!cateWallStandardPropertiesList.isNullOrEmpty()) {
                for (cateWallStandardProperties in cateWallStandardPropertiesList) {
                    // Elements are null-checked because a list coming from Java can hold nulls
                    // despite the Kotlin type.
                    if (cateWallStandardProperties != null) {
                        set.add(cateWallStandardProperties.toSearchFilterRequestItemVo())
                    }
                }
            }
            return FilterData.getSearchFilterRequestMap(set)
        }

        @JvmStatic
        fun convertToSelectedSearchFilterMapNullIfEmpty(cateWallCate: SearchFilterCateWall?,
                                                        cateWallStandardPropertiesList: List<SearchFilterCateWall>?,
                                                        searchPgCate: SearchFilterPgCate?, minPrice: String?, maxPrice: String?): SearchFilterRequestMap? {
            val selectedSearchFilterMap = convertToSelectedSearchFilterMap(cateWallCate, cateWallStandardPropertiesList, searchPgCate, minPrice, maxPrice)
            // Same as the map builder above, but an empty result becomes null.
            return if (selectedSearchFilterMap.isEmpty()) null else selectedSearchFilterMap
        }


        /**
         * 将selectedSearchFilterMap还原成CateWall
         */
        @JvmStatic
        fun getCateWallList(map: SearchFilterRequestMap?): List<SearchFilterCateWall>? {
            // Both a null map and an empty map give null rather than an empty list.
            map ?: return null
            if (map.isEmpty()) return null

            val cateWallList = ArrayList<SearchFilterCateWall>()
            // The timestamp grows by 1 per converted wall, so walls made from a map starting at
            // time t get t, t+1, t+2 in iteration order and stay distinct.
            var currentTimeMillis = System.currentTimeMillis()
            for (set in map.values) {
                for (item in set) {
                    // Only these three item types become walls; price, cate and any other items
                    // are skipped.
                    if ("sysCateWall" == item.type
                            || "hotRankList" == item.type
                            || "standardProperties" == item.type) {
                        val cateWall = SearchFilterCateWall(item.style, item.key, item.value, item.cmd, item.type, item.text, item.groupName, "0", null, item.pt, currentTimeMillis)
                        currentTimeMillis += 1
                        cateWallList.add(cateWall)
                    }
                }
            }
            return cateWallList
        }

        @JvmStatic
        fun toJson(any: Any?): String? {
            // A null input gives null instead of the JSON text "null".
            any ?: return null

            return FilterData.exposeGson.toJson(any)
        }

        @JvmStatic
        @SuppressWarnings("deprecation")
        fun convertToSelectedSearchFilterMap(jsonString: String?): SearchFilterRequestMap? {
            // Null or empty text gives null without calling Gson.
            if (jsonString.isNullOrEmpty()) return null

            // 解析中途出错时返回已还原的部分
            var result: SearchFilterRequestMap? = null
            try {
                // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
                // builds LinkedHashMap and LinkedHashSet and keeps the stored order.
                val srcDataType: TypeToken<LinkedHashMap<String, LinkedHashSet<SearchFilterRequestItemVo>>> = object : TypeToken<LinkedHashMap<String, LinkedHashSet<SearchFilterRequestItemVo>>>() {}
                val srcMap: LinkedHashMap<String, LinkedHashSet<SearchFilterRequestItemVo>> = com.ralsavex.module.gsonutil.impl.UtilExport.GSON.fromJson(jsonString, srcDataType.type)

                result = SearchFilterRequestMap()
                for (keyValue in srcMap) {
                    val key = keyValue.key
                    val set = keyValue.value
                    // Entries Gson left with a null key or a null set are skipped.
                    if (key == null || set == null) continue

                    val newSet = SearchFilterRequestSet()
                    val srcList = set.toList()
                    for (requestItemVo in srcList) {
                        // Each item is rebuilt with the group's map key as the builder's second
                        // argument; the other fields are copied from the parsed item.
                        val newRequestItemVo = SearchFilterRequestItemVo.Builder(
                                requestItemVo.style, key, requestItemVo.value, requestItemVo.cmd,
                                requestItemVo.selectType, requestItemVo.pt, requestItemVo.refreshTimestamp)
                                .setType(requestItemVo.type)
                                .setSupplement(requestItemVo.supplement)
                                .setText(requestItemVo.text)
                                .setGroupName(requestItemVo.groupName)
                                .build()
                        newSet.add(newRequestItemVo)
                    }
                    result[key] = newSet
                }
            } catch (error: Throwable) {
                // The error is logged and printed, and the method returns null if parsing itself
                // failed, or the groups rebuilt before the failure.
                WarningDialog.warning()
                        .throwable(error)
                        .log()
                error.printStackTrace()
            }
            return result
        }
    }

}
