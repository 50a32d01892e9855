/*
 * Reconciles a parsed search-filter view tree with the state held by the SearchFilterManager's
 * dataProvider. On first use the tree is walked once into a map from style code to the views of
 * the listed styles. processData then runs a fixed sequence of setters, each taking the first view
 * of one style and setting its selection from dataProvider, the holder's data or another view.
 * processData sets the holder's dataProcessState to 1 before the setters and to 2 afterwards, even
 * when a setter throws.
 */
package com.ralsavex.module.searchfilter.manager

import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.vo.filter.FilterAllCateLineVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupTitleSubgroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreAreaVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreOpenAllVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCorePriceRadioVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreSortGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickItemGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo
import com.ralsavex.module.warningdialog.WarningDialog

class SearchFilterResponseProcessDataHelper {

    /**
     * This set only decides which views get indexed; group views of any style are still walked, so
     * listed children under an unlisted parent are found.
     */
    companion object {
        // Styles whose views are collected into filterMap for post-processing
        private val sProcessStyleSet: HashSet<String> = HashSet<String>().apply {
            add("301")
            add("309")
            add("304")
            add("305")

            add("200")
            add("209")

            add("116")
            add("214")
        }
    }

    private val searchFilterManager: SearchFilterManager
    /**
     * Null only through the second constructor, in which case filterMap is empty and processData
     * returns at once. filterMap is built from the holder's list once and never rebuilt.
     */
    private val searchFilterListHolder: SearchFilterListHolder?
    private val filterMap by lazy { makeDataMap(searchFilterListHolder?.searchFilterList) }

    constructor(searchFilterManager: SearchFilterManager, searchFilterList: List<FilterViewVo>) {
        this.searchFilterManager = searchFilterManager
        this.searchFilterListHolder = SearchFilterListHolder(searchFilterManager, searchFilterList)
    }

    constructor(searchFilterManager: SearchFilterManager,
                searchFilterListHolder: SearchFilterListHolder?) {
        this.searchFilterManager = searchFilterManager
        this.searchFilterListHolder = searchFilterListHolder
    }

    /**
     * True only when the first style-200 view is a FilterAllGroupVo whose current request map is
     * non-empty; a missing view or another type counts as nothing selected.
     */
    private fun isAllDialogHasSelected(): Boolean {
        val allGroupVo = filterMap["200"]?.firstOrNull()
                as? FilterAllGroupVo
        if (allGroupVo == null) {
            return false
        }
        return allGroupVo.getCurrentRequestMap().isNotEmpty()
    }

    /**
     * Pre-order walk: a view is added before its children, so with nested matches the outer view
     * comes first and is the one firstOrNull picks.
     */
    private fun loadSearchFilterViewVo(searchFilterList: List<FilterViewVo>?,
                                       map: MutableMap<String, MutableList<FilterViewVo>>) {
        if (searchFilterList == null || searchFilterList.isEmpty()) {
            return
        }
        for (vo in searchFilterList) {
            if (sProcessStyleSet.contains(vo.style)) {
                val voList = map.getOrPut(vo.style) { ArrayList() }
                voList.add(vo)
            }
            if (vo is FilterViewGroupVo<*>) {
                loadSearchFilterViewVo(vo.child, map)
            }
        }
    }

    private fun makeDataMap(searchFilterList: List<FilterViewVo>?): Map<String, MutableList<FilterViewVo>> {
        val map = HashMap<String, MutableList<FilterViewVo>>()
        loadSearchFilterViewVo(searchFilterList, map)
        return map
    }

    /**
     * Every style-116 FilterQuickItemGroupVo with equal text and isTabChild set gets a tab chosen;
     * when no child tab matches both tabStyle and tabText, indexOfFirst yields -1 and that is what
     * setSelectedTab receives.
     */
    private fun set116TabData(style: String, text: String, tabStyle: String, tabText: String) {
        if ("116" != style) {
            return
        }
        filterMap["116"]?.forEach {
            val quickItemGroupVo = it as? FilterQuickItemGroupVo
            if (quickItemGroupVo == null
                    || text != quickItemGroupVo.text
                    || !quickItemGroupVo.isTabChild) {
                return@forEach
            }
            val selectIndex = quickItemGroupVo.childTabList
                    .indexOfFirst { tabStyle == it.style && tabText == it.text }
            quickItemGroupVo.setSelectedTab(selectIndex)
        }
    }

    private fun set214TabData(style: String, text: String, tabStyle: String, tabText: String) {
        if ("214" != style) {
            return
        }
        filterMap["214"]?.forEach {
            val quickItemGroupVo = it as? FilterAllGroupTitleSubgroupVo
            if (quickItemGroupVo == null
                    || text != quickItemGroupVo.text
                    || !quickItemGroupVo.isTabChild) {
                return@forEach
            }
            val selectIndex = quickItemGroupVo.childTabList
                    .indexOfFirst { tabStyle == it.style && tabText == it.text }
            quickItemGroupVo.setSelectedTab(selectIndex)
        }
    }

    /**
     * An unselected cate line clears both the provider's 209 selection and the holder's pgCate. A
     * selected one needs both pgCates; the view's value goes to the holder, and the provider's
     * object is copied into the view only when its pgCate equals that value.
     */
    private fun setCateLineData() {
        val cateLineVo = filterMap["209"]?.firstOrNull()
                as? FilterAllCateLineVo ?: return
        val dataProvider = searchFilterManager.dataProvider
        if (!cateLineVo.isSelected) {
            dataProvider.set209CateLineSelected(null)
            searchFilterListHolder?.data?.pgCate = null
            return
        }
        val dataProviderSelectedPgCate = dataProvider.get209SelectedPgCate() ?: return
        val selectedPgCate2 = cateLineVo.getSelectedPgCate_2() ?: return

        searchFilterListHolder?.data?.pgCate = selectedPgCate2

        if (selectedPgCate2 == dataProviderSelectedPgCate.pgCate) {
            cateLineVo._setSelectedPgCate(dataProviderSelectedPgCate)
        }
    }

    /**
     * With a null provider areaId the view is left unchanged; otherwise it is marked selected and
     * takes the provider's id and name.
     */
    private fun setCoreAreaData() {
        val coreAreaVo = filterMap["304"]?.firstOrNull()
                as? FilterCoreAreaVo ?: return
        val dataProviderAreaData = searchFilterManager.dataProvider.areaId ?: return
        coreAreaVo.run {
            setSelected(true)
            areaId = dataProviderAreaData
            showText = searchFilterManager.dataProvider.areaName
        }
    }

    private fun setCoreOpenDrawData() {
        val coreOpenAllVo = filterMap["305"]?.firstOrNull()
                as? FilterCoreOpenAllVo ?: return
        coreOpenAllVo.setSelected(isAllDialogHasSelected())
    }

    private fun setCorePriceRadioData() {
        val radioVo = filterMap["309"]?.firstOrNull()
                as? FilterCorePriceRadioVo ?: return
        radioVo.refreshOrderFromChild()
    }

    /**
     * A sort already selected in the view is kept. Otherwise the first child whose value equals
     * sortReserve's becomes reserve; the return inside forEach leaves the whole method.
     */
    private fun setCoreSortData() {
        val coreSortGroupVo = filterMap["301"]?.firstOrNull()
                as? FilterCoreSortGroupVo ?: return
        if (coreSortGroupVo.isSelected) {
            return
        }
        val dataProviderSort = searchFilterManager.dataProvider.sortReserve ?: return
        coreSortGroupVo.child.forEach {
            if (it.value == dataProviderSort.value) {
                coreSortGroupVo.reserve = it
                return
            }
        }
    }

    /**
     * userClickedTab holds style, text and a pair of tab style and tab text; both setters get the
     * same values and each ignores styles other than its own.
     */
    private fun setTabData() {
        val tabIdTriple = searchFilterManager.dataProvider.userClickedTab ?: return
        set116TabData(tabIdTriple.first, tabIdTriple.second,
                tabIdTriple.third.first, tabIdTriple.third.second)

        set214TabData(tabIdTriple.first, tabIdTriple.second,
                tabIdTriple.third.first, tabIdTriple.third.second)
    }

    /**
     * Exceptions are logged, not thrown, so a failing setter skips the later ones while
     * dataProcessState still ends at 2.
     */
    fun processData() {
        searchFilterListHolder ?: return
        if (searchFilterListHolder.dataStartProcess) {
            return
        }
        searchFilterListHolder.dataProcessState = 1
        try {
            setCoreSortData()
            setCorePriceRadioData()
            setCoreAreaData()
            setCoreOpenDrawData()
            setCateLineData()
            setTabData()
        } catch (e: Exception) {
            WarningDialog.warning().throwable(e).log()
        } finally {
            searchFilterListHolder.dataProcessState = 2
        }
    }

}
