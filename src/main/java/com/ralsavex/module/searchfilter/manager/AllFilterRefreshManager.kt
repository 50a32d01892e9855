/*
 * Sends the request that refreshes the whole filter panel and passes only the newest outcome to
 * OnFilterRequestCallback. sendRequest gathers scene, tab, keyword, the current clicked items,
 * module and business parameters from the data providers into a map, turns it into JSON and
 * enqueues it on one of two service calls. Every send or cancel bumps requestId, and each callback
 * compares the id it was built with against the current value, so stale responses are dropped
 * without reaching the caller.
 */
package com.ralsavex.module.searchfilter.manager

import com.google.gson.JsonElement
import com.ralsavex.module.network.retrofitzz.ZZCall
import com.ralsavex.module.network.retrofitzz.ZZRetrofitCenter
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.net.ZZIdCallback
import com.ralsavex.module.searchfilter.net.SearchFilterService
import com.ralsavex.module.searchfilter.net.vo.GetFilterItemDTO
import com.ralsavex.module.searchfilter.utils.putIfValueNonnull
import com.ralsavex.module.searchfilter.vo.SearchFilterConfigVo

internal class AllFilterRefreshManager(
    private val searchFilterManager: SearchFilterManager,
    private val requestCallback: OnFilterRequestCallback,
) {
    /**
     * 用于标识当前已发送的请求
     */
    private var requestId: Long = 0

    /**
     * Reading it while null stores the current time in milliseconds as a string, so even the first
     * read returns a non-null value.
     */
    private var requestMask: String? = null
        get() {
            if (field == null) {
                refreshRequestMark()
            }
            return field
        }

    /**
     * Built through ZZRetrofitCenter on first use, so no service object exists until the first
     * request is sent.
     */
    private val searchFilterService: SearchFilterService by lazy {
        ZZRetrofitCenter.ZZ().create(
            SearchFilterService::class.java
        )
    }
    private val dataProvider = searchFilterManager.dataProvider

    private fun refreshRequestMark() {
        requestMask = System.currentTimeMillis().toString()
    }

    /**
     * Moving requestId to a new value makes every in-flight callback's id stale, so their
     * results are dropped.
     */
    fun cancel() {
        requestId++
    }

    fun sendRequest() {
        // The new id is both this request's id and the latest id; a later send or cancel
        // supersedes it.
        val requestMark = ++requestId
        val map = HashMap<String, Any?>()
        map.putIfValueNonnull("scene", dataProvider.scene)
        map.putIfValueNonnull(
            "searchScene",
            dataProvider.searchScene
        )
        map.putIfValueNonnull("tab", dataProvider.tabId)
        map.putIfValueNonnull("keyword", dataProvider.keyword)
        map.putIfValueNonnull(
            "clickItems",
            dataProvider.filterData.getSearchFilterRequestMap()
        )
        map.putIfValueNonnull("filterModuleParam", DataProvider.filterModuleParam)
        map.putIfValueNonnull(
            "businessParams",
            dataProvider.businessParams
        )
        val json = SearchFilterData.toJson(map)
        // An apiSceneType of 1 sends the same JSON through getFilterItemDTOLuxury; any other value
        // uses getFilterItemDTO.
        val getFilterItemDTOCall: ZZCall<GetFilterItemDTO> =
            if (searchFilterManager.dynamicConfig.apiSceneType == 1) searchFilterService.getFilterItemDTOLuxury(
                json
            ) else searchFilterService.getFilterItemDTO(json)
        val lifecycleOwner = searchFilterManager.managers.lifecycleOwner
        // The callback carries this request's id and the manager's lifecycle owner; that id is
        // what each handler below compares with requestId.
        getFilterItemDTOCall.enqueue(object : ZZIdCallback<GetFilterItemDTO?>(
            requestMark,
            lifecycleOwner
        ) {

            public override fun onSuccess(dtoVo: GetFilterItemDTO?) {
                // Example: a send takes id 1, another send takes id 2; when response 1 arrives
                // requestId is 2, so it returns here without notifying the caller.
                if (requestId != id) {
                    return
                }
                // A missing DTO or filterResponse counts as a failure, so the success callback is
                // never handed a null JSON element.
                if (dtoVo == null || dtoVo.filterResponse == null) {
                    requestCallback.onSearchFilterRefreshFailure()
                    return
                }
                requestCallback.onSearchFilterRefreshSucceed(
                    dtoVo.filterResponse!!,
                    dtoVo.filterConfig
                )
            }

            public override fun onFail(respCode: Int, errMsg: String?) {
                if (requestId != id) {
                    return
                }
                requestCallback.onSearchFilterRefreshFailure()
            }

            public override fun onError(throwable: Throwable) {
                if (requestId != id) {
                    return
                }
                requestCallback.onSearchFilterRefreshFailure()
            }
        })
    }

    interface OnFilterRequestCallback {
        fun onSearchFilterRefreshSucceed(json: JsonElement, filterConfig: SearchFilterConfigVo?)

        fun onSearchFilterRefreshFailure()
    }
}
