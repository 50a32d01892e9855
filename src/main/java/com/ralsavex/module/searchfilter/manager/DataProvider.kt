/*
 * Holds the filter state for one search-filter manager: the current location, the area, the
 * category-wall list and cache, the clicked tab, a reserved sort item and a selected category
 * item. Keyword, scene, tab and business params are not stored here. Each read is forwarded to the
 * outer data provider. The selected text comes from FilterData. Category-wall entries are kept in
 * the order they were added. Removing or clearing them returns the types that were dropped, or
 * null when there are none.
 */
package com.ralsavex.module.searchfilter.manager

import com.ralsavex.module.searchfilter.ISearchFilterOuterDataProvider
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.vo.SearchFilterCateWall
import com.ralsavex.module.searchfilter.vo.SearchFilterLocationVo
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelItemRightVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelLeftGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreSortItemVo

/**
 * 通用筛选项 数据存储
 */
internal class DataProvider(
    private val searchFilterManager: SearchFilterManager,
    private val outerDataProvider: ISearchFilterOuterDataProvider
) {

    companion object {
        /**
         * Fixed parameters held in the companion object, so every instance shares the same map.
         */
        val filterModuleParam = mapOf(
            "version" to "1.15.0", "appType" to "1"
        )
    }

    /**
     * 当前定位
     */
    var currentLocationVo: SearchFilterLocationVo? = null

    var areaId: String? = null
    var areaName: String? = null
    /**
     * FilterData is built on first access, not when this provider is constructed.
     */
    val filterData: FilterData by lazy { FilterData(searchFilterManager) }

    /** 品类墙缓存 */
    val cateCacheMap = HashMap<String?, FilterCoreModelLeftGroupVo>()

    /** 品类墙缓存 key */
    var cateCacheKey: String? = null

    /**
     * Entries stay in the order they were added, which lastCateWallCate relies on.
     */
    private val cateWallList = ArrayList<SearchFilterCateWall>()

    /** 记录用户点击过的tab */
    var userClickedTab: Triple<String, String, Pair<String, String>>? = null
        /**
         * Only recordUserClickedTab and clearUserClickedTab can change this value.
         */
        private set

    /** 预留的排序项 */
    var sortReserve: FilterCoreSortItemVo? = null

    private var selectedPgCate209: FilterCoreModelItemRightVo? = null


    /**
     * Each getter asks the outer provider on every read, so the value is whatever that provider
     * returns at the time of the call.
     */
    val businessParams get() = outerDataProvider.businessParams

    val keyword get() = outerDataProvider.keyword

    val scene get() = outerDataProvider.scene

    val tabId get() = outerDataProvider.tabId

    val tabName get() = outerDataProvider.tabName

    val searchScene get() = outerDataProvider.searchScene


    val cateWallStandardPropertiesList: List<SearchFilterCateWall>
        get() {
            // Builds a new filtered list on each call. The list is empty when no entry matches.
            val list = cateWallList.filter {
                it.isStandardProperties()
            }
            return list
        }

    /**
     * 获取最新一级品类
     */
    val lastCateWallCate: SearchFilterCateWall?
        get() {
            if (cateWallList.isEmpty()) return null
            // Searches from the end, so the most recently added category entry is returned.
            return cateWallList.findLast { it.isCate() }
        }

    /**
     * 当前所有被选中的文本
     */
    fun getRequestTextSet(requestTextJsonStringSelectedTextLoaded: ((SearchFilterTextHashSet) -> Unit)?): SearchFilterTextHashSet =
        filterData.getRequestTextSet(requestTextJsonStringSelectedTextLoaded)

    /**
     * 记录用户点击的tab：Triple<[style]，[text]，Pair<[tabStyle]，[tabText]>>
     */
    fun recordUserClickedTab(
        style: String,
        text: String,
        tabStyle: String,
        tabText: String
    ) {
        userClickedTab = Triple(style, text, tabStyle to tabText)
    }

    fun clearUserClickedTab() {
        userClickedTab = null
    }

    fun get209SelectedPgCate() = selectedPgCate209

    fun set209CateLineSelected(selectedPgCate: FilterCoreModelItemRightVo?) {
        selectedPgCate209 = selectedPgCate
    }

    fun addCateWall(searchFilterCateWall: SearchFilterCateWall?) {
        searchFilterCateWall ?: return
        this.cateWallList.add(searchFilterCateWall)
    }

    /**
     * Removes every entry whose order is at least the given entry's order, wherever it sits in the
     * list. For example, with orders 1, 2 and 3, removing the entry of order 2 drops 2 and 3 and
     * keeps 1. Types of removed entries are collected in removal order, skipping null or empty
     * types. Returns null if no type was collected.
     */
    fun removeCateWallAndChildren(searchFilterCateWall: SearchFilterCateWall): Set<String>? {
        val iterator = cateWallList.iterator()
        val order = searchFilterCateWall.order
        val set = LinkedHashSet<String>()
        while (iterator.hasNext()) {
            val element = iterator.next()
            if (element.order >= order) {
                val type = element.type
                if (!type.isNullOrEmpty()) {
                    set.add(type)
                }
                iterator.remove()
            }
        }
        return set.ifEmpty {
            null
        }
    }

    /**
     * 清空品类墙，返回被清除的类型集合
     */
    fun clearCateWallList(): Set<String>? {
        // The types must be read before the clear, or the result would always be null.
        val typeSet = getCateWallTypeSet()
        cateWallList.clear()
        return typeSet
    }

    fun getCurrentLocationWithCache(): SearchFilterLocationVo? {
        // Falls back to the location delegate's cached location and stores it for later calls. If
        // both are null, the method returns null and nothing is stored.
        val location = currentLocationVo ?: searchFilterManager.delegates?.locationDelegate?.cacheLocation?.also {
            currentLocationVo = it
        }
        return location
    }

    private fun getCateWallTypeSet(): Set<String>? {
        if (cateWallList.isEmpty()) return null
        // Duplicate types collapse into one. If the list has entries but none has a type, the
        // result is an empty set rather than null.
        return cateWallList.filter { !it.type.isNullOrEmpty() }.map { it.type!! }.toSet()
    }
}
