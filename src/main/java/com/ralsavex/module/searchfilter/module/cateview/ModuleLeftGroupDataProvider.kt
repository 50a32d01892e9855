/*
 * Serves category group data for a selection, first from a cache and otherwise from the network.
 * getData reads the tab, keyword and cate-wall state from the SearchFilterManager's data provider.
 * getFromCache rebuilds a condition key from that state, clears the cache when the key differs
 * from the stored one, then looks up the entry for pgCate and value and resets its selection
 * flags. On a miss, the request goes through GetPgCateFilterItemsReqManager. A successful result
 * is cached only if the conditions have not changed while the request was running. The cache map
 * belongs to the data provider, so other holders of that provider share it.
 */
package com.ralsavex.module.searchfilter.module.cateview

import androidx.lifecycle.LifecycleOwner
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.vo.SearchFilterCateWall
import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelLeftGroupVo

/**
 * 请求分类数据的辅助类，带缓存。
 */
class ModuleLeftGroupDataProvider(private val searchFilterManager: SearchFilterManager) {

    private val cacheMap: HashMap<String?, FilterCoreModelLeftGroupVo> =
        searchFilterManager.dataProvider.cateCacheMap

    private val reqManager = GetPgCateFilterItemsReqManager()

    private fun checkClearCache(
        tabId: String?,
        keyword: String?,
        cateWallCate: SearchFilterCateWall?,
        cateWallStandardPropertiesList: List<SearchFilterCateWall>
    ) {
        // For example, tab "t1", keyword "shoe", no cateWallCate and properties "A" and "B" give
        // "t1_shoe_null_A_B", because string concatenation writes a null as "null".
        var cateCacheKey = tabId + "_" + keyword + "_" + cateWallCate?.text
        if (!UtilExport.ARRAY.isEmpty(cateWallStandardPropertiesList)) {
            for (req in cateWallStandardPropertiesList) {
                cateCacheKey = "${cateCacheKey}_${req.text}"
            }
        }
        val dataProvider = searchFilterManager.dataProvider
        // An unchanged key keeps the cache. Any change to the tab, keyword or cate-wall state
        // drops all cached entries before the new key is stored.
        if (dataProvider.cateCacheKey == cateCacheKey) {
            return
        }
        clearCache()
        dataProvider.cateCacheKey = cateCacheKey
    }

    private fun clearCache() {
        cacheMap.clear()
    }

    private fun getCacheKey(pgCate: SearchFilterPgCate?, selectId: String?): String {
        // Without pgCate, the key is selectId alone, or "" when selectId is also null. Otherwise
        // toQueryKey() is followed by selectId, and a null selectId appends "null".
        return if (pgCate == null) selectId ?: "" else pgCate.toQueryKey() + selectId
    }

    private fun getFromCache(
        tabId: String?,
        keyword: String?,
        cateWallCate: SearchFilterCateWall?,
        cateWallStandardPropertiesList: List<SearchFilterCateWall>,
        pgCate: SearchFilterPgCate?,
        selectId: String?
    ): FilterCoreModelLeftGroupVo? {
        checkClearCache(tabId, keyword, cateWallCate, cateWallStandardPropertiesList)
        val filterGroupVo = cacheMap[getCacheKey(pgCate, selectId)]
        // Cached objects are reused across calls, so selection left on them from an earlier
        // display is cleared before they are handed out again.
        setToDefault(filterGroupVo)
        return filterGroupVo
    }

    private fun getFromNet(
        searchFilterManager: SearchFilterManager,
        tabId: String?,
        keyword: String?,
        cateWallCate: SearchFilterCateWall?,
        cateWallStandardPropertiesList: List<SearchFilterCateWall>,
        style: String?,
        key: String?,
        value: String?,
        cmd: String?,
        pt: String?,
        cancellable: LifecycleOwner?,
        listener: IOnRefreshModelLeftGroupFinishedListener
    ) {
        reqManager.request(
            searchFilterManager,
            tabId,
            keyword,
            cateWallCate,
            cateWallStandardPropertiesList,
            style,
            key,
            value,
            cmd,
            pt,
            cancellable,
            listener
        )
    }

    /**
     * Clears the selected flag on each top-level child and on each of its available children; a
     * null group is ignored.
     */
    private fun setToDefault(filterGroupVo: FilterCoreModelLeftGroupVo?) {
        filterGroupVo ?: return
        val availableChild = filterGroupVo.child
        availableChild.forEach { parent ->
            parent.setSelected(false)
            parent.getReadOnlyAvailableChild().forEach {
                it.setSelected(false)
            }
        }
    }

    /**
     * Get Core分类数据
     * @param pgCate 二级菜单所属的一级菜单，如果不传则认为是一级菜单
     * @param value 点击的二级id，如果不传则认为是一级菜单
     */
    fun getData(
        pgCate: SearchFilterPgCate?,
        style: String?,
        key: String?,
        value: String?,
        cmd: String?,
        pt: String?,
        lifecycleOwner: LifecycleOwner,
        listener: OnSearchFilterCoreModelLeftGroupDataLoadListener?
    ) {
        // Without a listener, getData returns at once, so neither the cache check nor the network
        // is reached.
        listener ?: return
        val dataProvider = searchFilterManager.dataProvider
        val tabId: String? = dataProvider.tabId
        val keyword: String? = dataProvider.keyword
        val cateWallCate: SearchFilterCateWall? = dataProvider.lastCateWallCate
        val cateWallStandardPropertiesList = dataProvider.cateWallStandardPropertiesList
        val fromCache = getFromCache(tabId, keyword, cateWallCate, cateWallStandardPropertiesList, pgCate, value)
        // Read after getFromCache has stored the key for the current conditions; the response
        // handler compares against this value later.
        val requestCateCacheKey = dataProvider.cateCacheKey
        if (fromCache != null) {
            listener.onSearchFilterCoreModelLeftGroupDataLoadSucceed(pgCate, fromCache)
            return
        }
        getFromNet(
            searchFilterManager,
            tabId,
            keyword,
            cateWallCate,
            cateWallStandardPropertiesList,
            style,
            key,
            value,
            cmd,
            pt,
            lifecycleOwner,
            object : IOnRefreshModelLeftGroupFinishedListener {
                override fun onRefreshModelLeftGroupSuccess(leftGroupVo: FilterCoreModelLeftGroupVo) {
                    // Saved under the same pgCate/value key that getFromCache looks up, only while the
                    // search conditions of this request are still the current ones.
                    if (searchFilterManager.dataProvider.cateCacheKey == requestCateCacheKey) {
                        saveCache(pgCate, value, leftGroupVo)
                    }
                    // The listener is told of success even when the result was not cached.
                    listener.onSearchFilterCoreModelLeftGroupDataLoadSucceed(pgCate, leftGroupVo)
                }

                override fun onRefreshModelLeftGroupFailed() {
                    listener.onSearchFilterCoreModelLeftGroupDataLoadFailed()
                }
            })
    }

    /**
     * Save cache 左侧分类选中后刷新的
     */
    fun saveCache(pgCate: SearchFilterPgCate?, value: String?, vo: FilterCoreModelLeftGroupVo) {
        // Overwrites any earlier entry for the same pgCate and value.
        cacheMap[getCacheKey(pgCate, value)] = vo
    }

    /**
     * 获取分类数据回调
     */
    interface OnSearchFilterCoreModelLeftGroupDataLoadListener {
        /**
         * 加载成功
         *
         * @param pgCate 入参
         * @param vo     返回值
         */
        fun onSearchFilterCoreModelLeftGroupDataLoadSucceed(
            pgCate: SearchFilterPgCate?,
            vo: FilterCoreModelLeftGroupVo
        )

        /**
         * 加载失败
         */
        fun onSearchFilterCoreModelLeftGroupDataLoadFailed()
    }
}
