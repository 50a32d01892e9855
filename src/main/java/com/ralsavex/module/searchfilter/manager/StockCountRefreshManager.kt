/*
 * Fetches the match count for the current search filter and reports it as display text through a
 * callback. getStockCount gathers scene, keyword, tab, selected filter items and module and
 * business parameters into a map, serialises it to JSON and picks one of three endpoints by
 * dynamicConfig.apiSceneType. Calls may overlap; latestRequestId is shared across them so that
 * only the most recent request's result is delivered and older replies are dropped.
 */
package com.ralsavex.module.searchfilter.manager

import androidx.lifecycle.LifecycleOwner
import com.ralsavex.module.network.retrofitzz.ZZRetrofitCenter
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.net.SearchFilterService
import com.ralsavex.module.searchfilter.net.ZZIdCallback
import com.ralsavex.module.searchfilter.net.vo.GetStockCount
import com.ralsavex.module.searchfilter.utils.PicSearchFilterParamBuilder
import com.ralsavex.module.searchfilter.utils.putIfValueNonnull
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestItemVo

class StockCountRefreshManager(
        private val searchFilterManager: SearchFilterManager
) {

    private val service by lazy {
        ZZRetrofitCenter.ZZ().create(SearchFilterService::class.java)
    }

    private val dataProvider = searchFilterManager.dataProvider

    /**
     * Incremented before every request and read inside the callbacks, which run later, to tell the
     * newest request from superseded ones.
     */
    private var latestRequestId = 0L

    fun getStockCount(
            lifecycleOwner: LifecycleOwner,
            outsideFilter: List<SearchFilterRequestItemVo>? = null,
            callback: (String?) -> Unit
    ) {
        // The request is tagged with the next request number. The callback drops any
        // response whose tag differs from the latest request's, so only the newest reply reaches callback.
        val requestId = ++latestRequestId
        val paramsMap = HashMap<String, Any>()

        paramsMap.putIfValueNonnull("scene", dataProvider.scene)
        paramsMap.putIfValueNonnull("searchScene", dataProvider.searchScene)

        // [已经选择的tab] + [筛选数据] to json
        paramsMap.putIfValueNonnull("tab",
                dataProvider.tabId
        )
        paramsMap.putIfValueNonnull("keyword",
                dataProvider.keyword
        )

        paramsMap.putIfValueNonnull(
                "clickItems",
                dataProvider.filterData.getSearchFilterRequestMap(outsideFilter)
        )
        // filterModuleParam is read from the DataProvider type itself, not from this manager's
        // dataProvider instance.
        paramsMap.putIfValueNonnull("filterModuleParam", DataProvider.filterModuleParam)
        paramsMap.putIfValueNonnull("businessParams", dataProvider.businessParams)

        val json = SearchFilterData.toJson(paramsMap)

        // Type 1 and the default send the JSON string; type 2 instead sends a request built from
        // the dynamic config's picSearchFilterParam, the business params and the same click items
        // map.
        val call = when (searchFilterManager.dynamicConfig.apiSceneType) {
            1 -> service.getStockCountLuxury(json)
            2 -> {
                val request = PicSearchFilterParamBuilder.build(
                        searchFilterManager.dynamicConfig.picSearchFilterParam,
                        dataProvider.businessParams,
                        dataProvider.filterData.getSearchFilterRequestMap(outsideFilter))
                service.getStockCountPicSearch(request)
            }
            else -> service.getStockCount(json)
        }

        call.enqueue(
                object : ZZIdCallback<GetStockCount>(requestId, lifecycleOwner) {
                    override fun onSuccess(data: GetStockCount?) {
                        // A reply for request 3 arriving after request 4 was sent fails this check
                        // and triggers no callback at all.
                        if (latestRequestId != id) {
                            return
                        }
                        // A totalHits of "128" becomes "128件商品"; a null or empty value passes
                        // through unchanged, so the caller may get null or an empty string.
                        var resultText: String? = data?.totalHits
                        if (!resultText.isNullOrEmpty()) {
                            resultText += "件商品"
                        }
                        callback.invoke(resultText)
                    }

                    // Failure and error of the newest request both report null, the same as a
                    // missing count.
                    override fun onFail(respCode: Int, errMsg: String?) {
                        if (latestRequestId != id) {
                            return
                        }
                        callback.invoke(null)
                    }

                    override fun onError(throwable: Throwable) {
                        if (latestRequestId != id) {
                            return
                        }
                        callback.invoke(null)
                    }
                })
    }
}
