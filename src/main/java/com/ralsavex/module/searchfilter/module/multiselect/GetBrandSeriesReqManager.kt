/*
 * Fetches the brand/series grouping for the filter menu and hands the parsed left-side items to a
 * listener. request builds a parameter map from the manager's data provider and its arguments,
 * then picks a service endpoint by the dynamic config's API scene type and enqueues the call. The
 * callback parses the returned JSON array into FilterQuickBottomMenuLeftVo objects and reports
 * success only with a non-empty list. Missing data, parse errors, server failures and transport
 * errors all end in onBrandSeriesDataLoadFailed.
 */
package com.ralsavex.module.searchfilter.module.multiselect

import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonArray
import com.ralsavex.module.network.retrofitzz.ZZCall
import com.ralsavex.module.network.retrofitzz.ZZCallback
import com.ralsavex.module.network.retrofitzz.ZZRetrofitCenter
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.manager.DataProvider
import com.ralsavex.module.searchfilter.manager.SearchFilterData
import com.ralsavex.module.searchfilter.net.SearchFilterService
import com.ralsavex.module.searchfilter.net.vo.GetBrandSeriesDTO
import com.ralsavex.module.searchfilter.utils.PicSearchFilterParamBuilder
import com.ralsavex.module.searchfilter.utils.putIfValueNonnull
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickBottomMenuLeftVo

/**
 * 独立维护品牌/系列二级分组接口请求
 */
class GetBrandSeriesReqManager {

    /**
     * Created on the first request and reused for later ones.
     */
    private val service: SearchFilterService by lazy {
        ZZRetrofitCenter.ZZ().create(SearchFilterService::class.java)
    }

    fun request(
        searchFilterManager: SearchFilterManager,
        tabId: String?,
        keyword: String?,
        style: String?,
        key: String?,
        value: String?,
        cmd: String?,
        pt: String?,
        lifecycleOwner: LifecycleOwner?,
        listener: OnBrandSeriesDataLoadListener
    ) {
        val dataProvider = searchFilterManager.dataProvider

        // The map is serialised once and used by the luxury and default endpoints; the
        // picture-search endpoint does not take it and builds its own parameter instead.
        val jsonParam = HashMap<String, Any>().apply {
            putIfValueNonnull("scene", dataProvider.scene)
            putIfValueNonnull("searchScene", dataProvider.searchScene)
            putIfValueNonnull("tab", tabId)
            putIfValueNonnull("keyword", keyword)
            putIfValueNonnull("clickItems", dataProvider.filterData.getSearchFilterRequestMap())
            putIfValueNonnull("pt", pt)
            putIfValueNonnull("filterModuleParam", DataProvider.filterModuleParam)
            putIfValueNonnull("businessParams", dataProvider.businessParams)
        }
        val jsonParamStr = SearchFilterData.toJson(jsonParam)
        // Any value other than 1 and 2 falls through to getBrandSeries with the same JSON string.
        val callBack: ZZCall<GetBrandSeriesDTO> = when (searchFilterManager.dynamicConfig.apiSceneType) {
            // 奢侈品场景
            1 -> service.getBrandSeriesLuxury(jsonParamStr)
            // 图片搜索场景
            2 -> {
                service.getBrandSeriesPicSearch(
                    pt,
                    PicSearchFilterParamBuilder.build(
                        searchFilterManager.dynamicConfig.picSearchFilterParam,
                        dataProvider.businessParams,
                        dataProvider.filterData.getSearchFilterRequestMap(),
                    )
                )
            }
            else -> service.getBrandSeries(jsonParamStr)

        }

        callBack.enqueue(object : ZZCallback<GetBrandSeriesDTO>(lifecycleOwner) {
            override fun onSuccess(dataDto: GetBrandSeriesDTO?) {
                if (dataDto?.filterResponse == null) {
                    listener.onBrandSeriesDataLoadFailed()
                    return
                }

                try {
                    val filterRespObject: JsonArray = dataDto.filterResponse!!
                    val levoList: MutableList<FilterQuickBottomMenuLeftVo> = ArrayList<FilterQuickBottomMenuLeftVo>()
                    val ssLen = filterRespObject.size()

                    // Each element is parsed in its own try, so a non-object or malformed entry is
                    // logged and skipped while the rest are kept; three entries with one bad give
                    // a two-item list.
                    for (i in 0 until ssLen) {
                        try {
                            val jsonObject = filterRespObject.get(i).getAsJsonObject()
                            val vo = FilterQuickBottomMenuLeftVo(jsonObject)
                            levoList.add(vo)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }


                    // An array whose entries all fail to parse counts as a failure rather than an
                    // empty success.
                    if (levoList.isNotEmpty()) {
                        listener.onBrandSeriesDataLoadSuccess(levoList)
                    } else {
                        listener.onBrandSeriesDataLoadFailed()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    listener.onBrandSeriesDataLoadFailed()
                }
            }

            // The response code and message are not forwarded, so the listener gets no failure
            // detail.
            override fun onFail(respCode: Int, errMsg: String?) {
                listener.onBrandSeriesDataLoadFailed()
            }

            override fun onError(throwable: Throwable) {
                listener.onBrandSeriesDataLoadFailed()
            }
        })
    }

    interface OnBrandSeriesDataLoadListener {
        fun onBrandSeriesDataLoadSuccess(leftVoList: List<FilterQuickBottomMenuLeftVo>)
        fun onBrandSeriesDataLoadFailed()
    }
}
