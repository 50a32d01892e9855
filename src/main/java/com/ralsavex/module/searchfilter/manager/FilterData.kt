/*
 * Keeps the current list of filter view objects, indexes them by style, and turns their selections
 * into request data. The companion helpers collect selected items from providers into a
 * SearchFilterRequestSet. They trim category-type items down to the most recently refreshed one,
 * group the rest by key into a SearchFilterRequestMap, and serialize with a Gson that writes only
 * @Expose fields. The instance methods do the same over the stored list and also add the category
 * wall selection read from searchFilterManager.dataProvider. setSearchFilterList replaces the list
 * and the style index together, and the style lookups return null until a matching entry has been
 * set.
 */
package com.ralsavex.module.searchfilter.manager

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.vo.SearchFilterCate
import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestMap
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestTextItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterSystemCateWallGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo
import com.ralsavex.module.warningdialog.WarningDialog

internal class FilterData(private val searchFilterManager: SearchFilterManager) {
    companion object {
        /**
         * Finds the category-type item with the largest refreshTimestamp, then drops every other
         * category-type item. The comparison is strict, so on a tie the first one met in iteration
         * wins. For example, cate at 5 and brand at 9 leave only brand at 9. Non-category items
         * are kept, and a set with no category item is left unchanged.
         */
        private fun keepCateSingle(set: SearchFilterRequestSet) {
            var newSelectedCateVo: SearchFilterRequestItemVo? = null
            set.forEach { vo ->
                if (isCateCategory(vo.type)) {
                    if (newSelectedCateVo == null || vo.refreshTimestamp > newSelectedCateVo!!.refreshTimestamp) {
                        newSelectedCateVo = vo
                    }
                }
            }
            // 只保留最新的品类
            newSelectedCateVo?.let { selected ->
                set.iterator().apply {
                    while (hasNext()) {
                        // Removal goes through the iterator so the set is not modified under a
                        // for-each. The identity check keeps only the chosen object, even if
                        // another item is equal to it by equals.
                        next().takeIf { isCateCategory(it.type) && it !== selected }?.let { oldCate ->
                            remove()
                        }
                    }
                }
            }
        }

        /**
         * Applies the same newest-category rule to the text set used for requestText.
         */
        private fun keepCateSingle(set: SearchFilterTextHashSet) {
            var newSelectedCateVo: SearchFilterRequestTextItemVo? = null
            set.forEach { vo ->
                if (isCateCategory(vo.type)) {
                    if (newSelectedCateVo == null || vo.refreshTimestamp > newSelectedCateVo!!.refreshTimestamp) {
                        newSelectedCateVo = vo
                    }
                }
            }
            // 只保留最新的品类
            newSelectedCateVo?.let { selected ->
                set.iterator().apply {
                    while (hasNext()) {
                        next().takeIf { isCateCategory(it.type) && it !== selected }?.let { oldCate ->
                            remove()
                        }
                    }
                }
            }
        }

        /**
         * Returns false for null, for a view that is not a SelectedKeyValueCmdProvider, and for a
         * provider that loads no selected text.
         */
        fun containsSelectedChild(filterViewVo: FilterViewVo?): Boolean {
            val textSet = getRequestTextSet(filterViewVo)
            return !textSet.isEmpty()
        }

        /**
         * 判断是否为品类（cate、brand、model、modelFilter）。多品类时，只保留最新选择的品类。
         */
        private fun isCateCategory(type: String?): Boolean {
            return type == "cate" || type == "brand" || type == "model" || type == "modelFilter"
        }

        /**
         * 获得选中项hashSet（用于需要requestText的接口）
         */
        private fun getRequestTextSet(filterViewVo: FilterViewVo?): SearchFilterTextHashSet {
            val keyValueSet = SearchFilterTextHashSet()
            if (filterViewVo is FilterViewVo.SelectedKeyValueCmdProvider) {
                filterViewVo.loadSelectedText(null, keyValueSet)
            }
            return keyValueSet
        }

        /**
         * 获取请求参数Map集合 [SearchFilterRequestSet]被当作Map的Value，请求时以逗号分割
         *
         * @param key 请求key
         * @param map 请求参数Map集合实例
         * @return 请求参数Map集合
         */
        private fun getValueSet(map: SearchFilterRequestMap, key: String?): SearchFilterRequestSet {
            // A null key is stored under the empty string, so null and empty keys share one
            // bucket. The set is put into the map on first use, so items added to the returned set
            // land in the map.
            var valueSet = map[key ?: ""]
            if (valueSet == null) {
                valueSet = SearchFilterRequestSet()
                map[key ?: ""] = valueSet
            }
            return valueSet
        }

        /**
         * 只序列化带@Expose注解字段的Gson
         */
        val exposeGson: Gson = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .disableHtmlEscaping()
            .create()

        /**
         * 将选中项KeyValue合并为SearchFilterRequestSet，品类只保留最新的
         */
        fun getSearchFilterRequestSet(cmdProviderList: List<FilterViewVo.SelectedKeyValueCmdProvider>): SearchFilterRequestSet {
            return SearchFilterRequestSet().apply {
                cmdProviderList.forEach {
                    it.loadSelectedKeyValueCmd(this)
                }
                keepCateSingle(this)
            }
        }

        fun getSearchFilterRequestMap(cmdProvider: FilterViewVo.SelectedKeyValueCmdProvider): SearchFilterRequestMap {
            return getSearchFilterRequestMap(
                SearchFilterRequestSet().apply {
                    cmdProvider.loadSelectedKeyValueCmd(this)
                }
            )
        }

        fun getSearchFilterRequestMap(set: SearchFilterRequestSet): SearchFilterRequestMap {
            keepCateSingle(set)
            return makeKeyValueMap(set)
        }

        /**
         * 将SearchFilterTextHashSet处理成json格式的请求字符串
         */
        fun getRequestTextJsonString(set: SearchFilterTextHashSet): String {
            // The linked map and sets keep groups and items in the input set's iteration order, so
            // the JSON array follows that order.
            val groupHashMap = LinkedHashMap<String?, Set<SearchFilterRequestTextItemVo>>()
            for (item in set) {
                // Items without a groupName or text are logged through WarningDialog and skipped
                // rather than failing the whole request.
                if (item.groupName == null) {
                    WarningDialog.warning()
                        .throwable(RuntimeException("groupName 不能为空"))
                        .log()
                    continue
                }
                if (item.text == null) {
                    WarningDialog.warning()
                        .throwable(RuntimeException("text 不能为空"))
                        .log()
                    continue
                }
                var groupSet = groupHashMap[item.groupName]
                if (groupSet == null) {
                    groupSet = LinkedHashSet<SearchFilterRequestTextItemVo>()
                    groupHashMap[item.groupName] = groupSet
                }
                (groupSet as LinkedHashSet<SearchFilterRequestTextItemVo>).add(item)
            }

            // Returns an empty string, not an empty JSON array, when no usable item remains.
            if (groupHashMap.isEmpty()) {
                return ""
            }

            val requestList: MutableList<SearchFilterRequestTextItemVo> = ArrayList()
            for ((groupName, itemVoSet) in groupHashMap) {
                // Each group becomes one item whose values are joined by commas. For example,
                // texts red and blue with userSelect null and "1" give "red,blue" and "0,1". A
                // missing userSelect is written as "0" so both lists stay aligned by position.
                val valueStr = itemVoSet.joinToString(separator = ",") { it.text ?: "" }
                val userSelectStr =
                    itemVoSet.joinToString(separator = ",") { it.userSelect ?: "0" }
                requestList.add(
                    SearchFilterRequestTextItemVo.Builder(
                        groupName,
                        valueStr,
                        null,
                        userSelectStr,
                        0L
                    ).build()
                )
            }

            // Only fields marked @Expose are written, and HTML characters are not escaped.
            return exposeGson.toJson(requestList)
        }

        private fun makeKeyValueMap(set: SearchFilterRequestSet): SearchFilterRequestMap {
            return SearchFilterRequestMap().apply {
                // Items with the same key end up in one set under that key.
                set.forEach {
                    getValueSet(this, it.key).add(it)
                }
            }
        }

        /**
         * 将请求参数Map转为Json字符串
         */
        fun getRequestMapJsonString(map: SearchFilterRequestMap?): String {
            // Gson writes a null map as the text null.
            return exposeGson.toJson(map)
        }
    }

    /**
     * Holds the list exactly as given, including null entries; only setSearchFilterList replaces
     * it.
     */
    private var searchFilterList: List<FilterViewVo?> = ArrayList()

    /**
     * 以style为key的筛选项数据
     */
    private val paramMap: HashMap<String, FilterViewVo> = HashMap()

    /**
     * 获取全部筛选项数据
     */
    val allFilterInfo: FilterAllGroupVo?
        get() {
        // Returns the entry stored under style "200" only if it is a FilterAllGroupVo; otherwise
        // returns null.
        return paramMap["200"] as? FilterAllGroupVo
    }

    /**
     * Builds a fresh set from the category wall state on each read. Unlike getRequestTextSet, it
     * does not trim category items.
     */
    val cateWallRequestTextSet: SearchFilterTextHashSet
        get() {
        val requestTextSet = SearchFilterTextHashSet()
        val dataProvider = searchFilterManager.dataProvider
        dataProvider.lastCateWallCate?.let {
            requestTextSet.add(it.toSearchFilterRequestTextItemVo())
        }
        for (property in dataProvider.cateWallStandardPropertiesList) {
            requestTextSet.add(property.toSearchFilterRequestTextItemVo())
        }
        return requestTextSet
    }

    /**
     * 获取核心筛选项数据
     */
    val coreFilterInfo: FilterCoreGroupVo?
        get() {
        return paramMap["300"] as? FilterCoreGroupVo
    }

    /**
     * 获取快速筛选项数据
     */
    val quickFilterInfo: FilterQuickGroupVo?
        get() {
        return paramMap["100"] as? FilterQuickGroupVo
    }

    /**
     * 获取选中项文本集合（用于生成requestTextJsonString）
     */
    fun getRequestTextSet(requestTextJsonStringSelectedTextLoaded: ((SearchFilterTextHashSet) -> Unit)?): SearchFilterTextHashSet {
        // Order matters: view selections are loaded first, then the category wall, then the
        // callback, then the trim. Items the callback adds still pass through keepCateSingle, and
        // the wall category competes with the others by refreshTimestamp.
        val set = SearchFilterTextHashSet()
        for (filterViewVo in searchFilterList) {
            if (filterViewVo is FilterViewVo.SelectedKeyValueCmdProvider) {
                filterViewVo.loadSelectedText(null, set)
            }
        }
        // 添加分类墙部分
        val dataProvider = searchFilterManager.dataProvider
        dataProvider.lastCateWallCate?.let {
            set.add(it.toSearchFilterRequestTextItemVo())
        }
        // 获取所有分类墙数据
        for (property in dataProvider.cateWallStandardPropertiesList) {
            set.add(property.toSearchFilterRequestTextItemVo())
        }
        // 选中文本加载完成回调
        requestTextJsonStringSelectedTextLoaded?.invoke(set)

        keepCateSingle(set)

        return set
    }

    /**
     * 获取筛选项数据列表
     */
    fun getSearchFilterList(): List<FilterViewVo> {
        return searchFilterList as List<FilterViewVo>
    }

    /**
     * 获取requestMapJsonString所需的筛选项Map数据
     *
     * @param outsideFilter 外部筛选项，默认为空，若不为空，则会拼接
     * @return 筛选项Map数据
     */
    fun getSearchFilterRequestMap(outsideFilter: List<SearchFilterRequestItemVo?>? = null): SearchFilterRequestMap {
        val set = SearchFilterRequestSet()
        // Null entries and views that are not providers add nothing.
        for (filterViewVo in searchFilterList) {
            if (filterViewVo is FilterViewVo.SelectedKeyValueCmdProvider) {
                filterViewVo.loadSelectedKeyValueCmd(set)
            }
        }
        // 如果需要拼接，则对其进行拼接
        outsideFilter?.forEach {
            // Null entries in outsideFilter are skipped, while the others take part in the
            // category trim below.
            it?.let { set.add(it) }
        }

        // The trim runs before the category wall items are added. The wall category and its
        // properties are therefore kept alongside any category the filters selected, not weighed
        // against it.
        keepCateSingle(set)

        // 添加分类墙部分
        val dataProvider = searchFilterManager.dataProvider
        val lastCateWallCate = dataProvider.lastCateWallCate
        val cateWallProperties = dataProvider.cateWallStandardPropertiesList
        lastCateWallCate?.let {
            set.add(it.toSearchFilterRequestItemVo())
        }
        for (property in cateWallProperties) {
            set.add(property.toSearchFilterRequestItemVo())
        }

        return makeKeyValueMap(set)
    }

    /**
     * 获取全部筛选项中选中的Pg品类
     */
    fun getSelectedPgCate(): SearchFilterPgCate? {
        return allFilterInfo?.selectedPgCate
    }

    /**
     * 获取全部筛选项中选中的品类
     */
    fun getSelectedSearchFilterCate(): SearchFilterCate? {
        return allFilterInfo?.selectedSearchFilterCate
    }

    /**
     * 获取系统分类墙数据
     */
    val systemCateWallInfo: FilterSystemCateWallGroupVo?
        get() {
        return paramMap["500"] as? FilterSystemCateWallGroupVo
    }

    /**
     * 将全部筛选项设置为未选中状态
     */
    fun setAllDialogFragmentUnselected() {
        // Resets only the group stored under style "200"; other filters keep their selection.
        allFilterInfo?.setToUnselected(null)
    }

    /**
     * 将所有可重置的筛选项数据设置为未选中状态
     */
    fun setAllUnselected() {
        // Only views that implement SearchFilterDefaultable are reset; any others keep their
        // state.
        for (filterVo in searchFilterList) {
            (filterVo as? FilterViewVo.SearchFilterDefaultable)?.setToUnselected(null)
        }

        // Area, sort and the 209 line selection live on dataProvider, outside the view list, so
        // they are cleared separately.
        searchFilterManager.dataProvider.apply {
            // 重置单独保存的地区、排序等数据
            // - 地区
            areaId = null
            areaName = null
            // - 排序
            sortReserve = null
            set209CateLineSelected(null)
        }
    }

    /**
     * 设置筛选项数据
     */
    fun setSearchFilterList(searchFilterList: List<FilterViewVo?>?) {
        // The index is cleared first so styles from a previous list do not remain. A null list
        // becomes an empty one.
        paramMap.clear()
        this.searchFilterList = searchFilterList ?: ArrayList(0)
        for (filterViewVo in this.searchFilterList) {
            // Entries with a null view or empty style stay in the list but are not indexed. When
            // two entries share a style, the later one replaces the earlier in paramMap.
            if (filterViewVo == null || filterViewVo.style.isEmpty()) {
                continue
            }
            paramMap[filterViewVo.style] = filterViewVo
        }
    }
}
