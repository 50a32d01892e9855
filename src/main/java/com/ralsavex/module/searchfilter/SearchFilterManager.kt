/*
 * Coordinates a search filter feature. A Builder collects the providers, listeners and page
 * object, checks them in build, and then calls init, which wires the data provider, the filter
 * data and a ZpmReporter into the manager. Each setDataRefreshView call turns a list holder, or
 * JSON converted into one, into processed data. It lets the auto-select manager see the list,
 * stores the list on the data provider's filter data, and pushes the core, quick, category wall
 * and all-filter parts to the bound views. The manager, listener, view and config holders all
 * share this manager instance.
 */
package com.ralsavex.module.searchfilter

import androidx.annotation.UiThread

import com.google.gson.JsonElement
import com.ralsavex.module.searchfilter.delegate.SearchFilterDelegateHolder
import com.ralsavex.module.searchfilter.manager.DataProvider
import com.ralsavex.module.searchfilter.manager.InnerConfig
import com.ralsavex.module.searchfilter.manager.SearchFilterChangeListenerWrapper
import com.ralsavex.module.searchfilter.manager.SearchFilterData
import com.ralsavex.module.searchfilter.manager.SearchFilterJsonDataHelper
import com.ralsavex.module.searchfilter.manager.SearchFilterListHolder
import com.ralsavex.module.searchfilter.manager.SearchFilterManagerHolder
import com.ralsavex.module.searchfilter.manager.SearchFilterManagerListenerHolder
import com.ralsavex.module.searchfilter.manager.SearchFilterManagerViewHolder
import com.ralsavex.module.searchfilter.manager.SearchFilterResponseProcessDataHelper
import com.ralsavex.module.searchfilter.module.catewall.SystemCateWallView
import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterView
import com.ralsavex.module.searchfilter.module.quickfilter.FilterLocationHelper
import com.ralsavex.module.searchfilter.module.quickfilter.QuickFilterView
import com.ralsavex.module.searchfilter.module.zpm.ISearchFilterZPM
import com.ralsavex.module.searchfilter.module.zpm.ZpmReporter
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet
import com.ralsavex.zpm.buz.findPageOwner

/**
 * 筛选管理器，管理了所有和筛选信息有关的操作，包括筛选数据类的发送，筛选监听器的管理等
 */
class SearchFilterManager private constructor() {

    /**
     * Assigned only by init, so reading it before build finishes throws
     * UninitializedPropertyAccessException; the same holds for dataProvider and _zpm.
     */
    lateinit var data: SearchFilterData
        private set
    internal lateinit var dataProvider: DataProvider
        private set
    /**
     * Stays null unless Builder.setDelegate is called, and it is written straight from the Builder
     * rather than through init.
     */
    internal var delegates: SearchFilterDelegateHolder? = null
        private set
    /**
     * Created with the manager, so the Builder setters for scene type, picture search params and
     * stock display write into it before init runs.
     */
    val dynamicConfig = DynamicConfig()
    internal lateinit var _zpm: ZpmReporter
    /**
     * Exposes the reporter only through the ISearchFilterZPM interface; the getter throws until
     * init has assigned _zpm.
     */
    val zpm: ISearchFilterZPM
        get() = _zpm
    /**
     * Built with this manager on first access, and later reads reuse the same instance.
     */
    val locationHelper: FilterLocationHelper by lazy { FilterLocationHelper(this) }

    /**
     * These holders are created together with the manager, before init, which is why Builder
     * setters can fill listener and view-provider slots in them ahead of build.
     */
    internal val managers = SearchFilterManagerHolder(this)
    internal val listeners = SearchFilterManagerListenerHolder()
    internal val views = SearchFilterManagerViewHolder(this)
    internal val config = InnerConfig()

    /**
     * Called only from Builder.build after its null checks, so the non-null assertions here rely
     * on those checks. dataProvider must be assigned before data because SearchFilterData is
     * constructed with it.
     */
    private fun init(builder: Builder) {
        managers.outerManagerProvider = builder.outerManagerProvider!!
        listeners.searchFilterChangeListener = SearchFilterChangeListenerWrapper(builder.searchFilterChangeListener!!)
        dataProvider = DataProvider(this, builder.outerDataProvider!!)
        data = SearchFilterData(this, dataProvider)
        // The two callback parameters are optional and are passed through as given, possibly null.
        _zpm = ZpmReporter(
            searchFilterManager = this,
            page = builder.zpmPage!!,
            putZpmCommonParams = builder.putZpmCommonParams,
            requestTextJsonStringSelectedTextLoaded = builder.requestTextJsonStringSelectedTextLoaded
        )
    }

    /**
     * 绑定核心筛选项view
     */
    fun bindCoreFilterView(coreFilterView: CoreFilterView?) {
        views.bindCoreFilterView(coreFilterView = coreFilterView)
    }

    /**
     * 绑定快捷筛选view
     */
    fun bindQuickFilterView(quickFilterView: QuickFilterView?) {
        views.bindQuickFilterView(quickFilterView = quickFilterView)
    }

    /**
     * 绑定系统分类
     */
    @JvmOverloads
    fun bindSystemCateWallView(systemCateWallView: SystemCateWallView?, position: String? = "1") {
        // Java callers that pass null for position also get "1", the same value the overload
        // without position uses.
        views.bindSystemCateWallView(systemCateWallView = systemCateWallView, position = position ?: "1")
    }

    /**
     * 处理筛选数据并刷新界面
     */
    @UiThread
    fun setDataRefreshView(searchFilterListHolder: SearchFilterListHolder?) {
        // Processing runs first, and only then do the auto-select manager and the views receive
        // the list; a null holder sends a null list to each later step.
        SearchFilterResponseProcessDataHelper(
            searchFilterManager = this,
            searchFilterListHolder = searchFilterListHolder
        ).processData()

        // 拿到被筛选状态选中的筛选项，自动选择一次
        managers.autoSelectManager.receiveData(searchFilterListHolder?.searchFilterList)

        // The list is stored on the filter data first, and then each of the four parts read from
        // it goes to its own view setter.
        dataProvider.filterData.also {
            it.setSearchFilterList(searchFilterListHolder?.searchFilterList)
            views.setCoreFilterData(it.coreFilterInfo)
            views.setQuickFilterData(it.quickFilterInfo)
            views.setSystemCateWallData(it.systemCateWallInfo)
            views.setAllFilterData(it.allFilterInfo)
        }
    }

    /**
     * 处理筛选数据并刷新界面
     */
    @UiThread
    fun setDataRefreshView(searchFilterJsonElement: JsonElement?) {
        // Both JSON overloads always build a non-null holder, even from null input, and then take
        // the same path as the holder overload.
        setDataRefreshView(createSearchFilterListHolder(searchFilterJsonElement))
    }

    /**
     * 处理筛选数据并刷新界面
     */
    @UiThread
    fun setDataRefreshView(searchFilterJsonString: String?) {
        setDataRefreshView(createSearchFilterListHolder(searchFilterJsonString))
    }

    /**
     * 创建[SearchFilterListHolder]，用以作为[setDataRefreshView]等接口的入参
     */
    fun createSearchFilterListHolder(searchFilterJsonString: String?) : SearchFilterListHolder {
        // Whatever convertFromJsonString returns for this text is wrapped with this manager as its
        // owner.
        return SearchFilterJsonDataHelper.convertFromJsonString(jsonString = searchFilterJsonString)
            .let { SearchFilterListHolder(searchFilterManager = this, searchFilterList = it) }
    }

    /**
     * 创建[SearchFilterListHolder]，用以作为[setDataRefreshView]等接口的入参
     */
    fun createSearchFilterListHolder(searchFilterJsonElement: JsonElement?) : SearchFilterListHolder {
        return SearchFilterJsonDataHelper.convertFromJson(tradeElement = searchFilterJsonElement)
            .let { SearchFilterListHolder(searchFilterManager = this, searchFilterList = it) }
    }


    /**
     * Each Builder owns one manager created up front. Some setters write straight into it, while
     * others keep values here until build hands them to init, so calling build twice returns the
     * same instance and runs init again.
     */
    class Builder {

        private val searchFilterManager = SearchFilterManager()

        /**
         * Required values held until init; build throws if any of them is still null.
         */
        internal var outerDataProvider: ISearchFilterOuterDataProvider? = null
        internal var searchFilterChangeListener: ISearchFilterChangeListener? = null
        internal var outerManagerProvider: ISearchFilterOuterManagerProvider? = null
        internal var zpmPage: Any? = null
        /**
         * Optional callbacks; null is allowed and is handed to ZpmReporter unchanged.
         */
        internal var requestTextJsonStringSelectedTextLoaded: ((SearchFilterTextHashSet) -> Unit)? = null
        internal var putZpmCommonParams: ((params: MutableMap<String, String?>) -> Unit)? = null

        fun setApiSceneType(apiSceneType: Int): Builder {
            searchFilterManager.dynamicConfig.apiSceneType = apiSceneType
            return this
        }

        fun setDelegate(delegateHolder: SearchFilterDelegateHolder?): Builder {
            searchFilterManager.delegates = delegateHolder
            return this
        }

        fun setOuterDataProvider(outDataProvider: ISearchFilterOuterDataProvider): Builder {
            this.outerDataProvider = outDataProvider
            return this
        }

        fun setOuterManagerProvider(outManagerProvider: ISearchFilterOuterManagerProvider): Builder {
            this.outerManagerProvider = outManagerProvider
            return this
        }

        /**
         * Stored in the managers holder at once, unlike outerManagerProvider, which waits for
         * init; build does not check this value.
         */
        fun setOuterViewProvider(outViewProvider: ISearchFilterOuterViewProvider): Builder {
            searchFilterManager.managers.outerViewProvider = outViewProvider
            return this
        }

        fun setPutZpmCommonParams(putZpmCommonParams: ((params: MutableMap<String, String?>) -> Unit)?): Builder = apply {
            this.putZpmCommonParams = putZpmCommonParams
        }

        /**
         * 设置选中文本加载后的回调，交由zpm上报使用
         */
        fun setRequestTextJsonStringSelectedTextLoaded(requestTextJsonStringSelectedTextLoaded: ((SearchFilterTextHashSet) -> Unit)?): Builder = apply {
            this.requestTextJsonStringSelectedTextLoaded = requestTextJsonStringSelectedTextLoaded
        }

        fun setPicSearchFilterParam(picSearchFilterParam: Map<String, Any>?): Builder {
            searchFilterManager.dynamicConfig.picSearchFilterParam =
                picSearchFilterParam
            return this
        }

        fun setSearchFilterCateChangedListener(searchFilterCateChangedListener: ISearchFilterCateChangedListener?): Builder {
            searchFilterManager.listeners.cateChangedListener = searchFilterCateChangedListener
            return this
        }

        fun setSearchFilterCateWallClickListener(listener: ISearchFilterCateWallClickListener?): Builder {
            searchFilterManager.listeners.cateWallClickListener = listener
            return this
        }

        fun setSearchFilterChangeListener(searchFilterChangeListener: ISearchFilterChangeListener): Builder {
            this.searchFilterChangeListener = searchFilterChangeListener
            return this
        }

        fun setSearchFilterCoreFilterViewItemClickListener(listener: ISearchFilterCoreFilterViewItemClickListener?): Builder {
            searchFilterManager.listeners.coreFilterViewItemClickListener = listener
            return this
        }

        fun setSearchFilterMenuStateChangedListener(searchFilterMenuStateChangedListener: ISearchFilterMenuStateChangedListener?): Builder {
            searchFilterManager.listeners.menuStateChangedListener = searchFilterMenuStateChangedListener
            return this
        }

        fun setSearchFilterQuickFilterViewItemClickListener(listener: ISearchFilterQuickFilterViewItemClickListener?): Builder {
            searchFilterManager.listeners.quickFilterViewItemClickListener = listener
            return this
        }

        fun setShowFilterStock(showFilterStock: Boolean): Builder {
            searchFilterManager.dynamicConfig.enableFilterStock = showFilterStock
            return this
        }

        fun setZpmPage(zpmPage: Any): Builder {
            this.zpmPage = zpmPage
            return this
        }

        /**
         * The checks run in this order, and the first missing value throws
         * IllegalArgumentException before init is reached. For example, with every provider set
         * but no setZpmPage call, the throw comes at the zpmPage check.
         */
        fun build(): SearchFilterManager {
            outerManagerProvider?:throw IllegalArgumentException("outerManagerProvider未赋值")
            outerManagerProvider?.lifecycleOwner?:throw IllegalArgumentException("outerManagerProvider.lifecycleOwner未赋值")
            outerManagerProvider?.fragmentManager?:throw IllegalArgumentException("outerManagerProvider.fragmentManager未赋值")
            searchFilterChangeListener?:throw IllegalArgumentException("searchFilterChangeListener未赋值")
            outerDataProvider?:throw IllegalArgumentException("outerDataProvider未赋值")
            val page = zpmPage ?: throw IllegalArgumentException("zpmPage未赋值")
            // The page must also resolve through findPageOwner, so a non-null page that yields
            // null still fails here.
            findPageOwner(page)?:throw IllegalArgumentException("传入的zpmPage没有遍历查询到ZPMPage注解")
            searchFilterManager.init(this)
            return searchFilterManager
        }
    }
}
