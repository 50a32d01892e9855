/*
 * Sends one filter-items request and reports the outcome through
 * IOnRefreshModelLeftGroupFinishedListener. request gathers the clicked item, the cate-wall
 * category and the standard properties into a request set. It merges that set with scene and
 * search context from the SearchFilterManager's data provider into a JSON body and enqueues the
 * call on a lazily created service. Each callback path ends in one listener call: success carries
 * a parsed FilterCoreModelLeftGroupVo, while a missing response, a parse exception, an error or a
 * failed response give a failure call.
 */
package com.ralsavex.module.searchfilter.module.cateview

import androidx.lifecycle.LifecycleOwner
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.network.retrofitzz.ZZCallback
import com.ralsavex.module.network.retrofitzz.ZZRetrofitCenter
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.manager.DataProvider
import com.ralsavex.module.searchfilter.manager.SearchFilterData
import com.ralsavex.module.searchfilter.net.SearchFilterService
import com.ralsavex.module.searchfilter.net.vo.GetModelFilterItemDTO
import com.ralsavex.module.searchfilter.utils.putIfValueNonnull
import com.ralsavex.module.searchfilter.vo.SearchFilterCateWall
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelLeftGroupVo

/**
 * Req GetPgCateFilterItemsReq
 */
class GetPgCateFilterItemsReqManager {

    /**
     * Created on the first request, so constructing the manager does no network setup.
     */
    private val service: SearchFilterService by lazy {
        ZZRetrofitCenter.ZZ().create(SearchFilterService::class.java)
    }

    fun request(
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
        lifecycleOwner: LifecycleOwner?,
        finishedListener: IOnRefreshModelLeftGroupFinishedListener
    ) {
        // The clicked item is stamped with the current time. cateWallCate is added only when
        // present, then each standard property is added, and the set is turned into a map for the
        // body.
        val clickItems = SearchFilterRequestSet().apply {
            add(
                SearchFilterRequestItemVo.Builder(style, key, value, cmd, null, pt, System.currentTimeMillis())
                    .build()
            )
            if (cateWallCate != null) {
                add(cateWallCate.toSearchFilterRequestItemVo())
            }
            if (!UtilExport.ARRAY.isEmpty(cateWallStandardPropertiesList)) {
                for (req in cateWallStandardPropertiesList) {
                    add(req.toSearchFilterRequestItemVo())
                }
            }
        }.toRequestMap()
        val dataProvider = searchFilterManager.dataProvider

        val params = SearchFilterData.toJson(hashMapOf<String, Any>().apply {
            putIfValueNonnull("scene", dataProvider.scene)
            putIfValueNonnull("searchScene", dataProvider.searchScene)
            putIfValueNonnull("tab", tabId)
            putIfValueNonnull("keyword", keyword)
            putIfValueNonnull("clickItems", clickItems)
            // filterModuleParam is read from the DataProvider type itself, not from this manager's
            // dataProvider instance.
            putIfValueNonnull("filterModuleParam", DataProvider.filterModuleParam)
            putIfValueNonnull("businessParams", dataProvider.businessParams)
        })

        service.getModelFilterItemDTO(params).enqueue(object : ZZCallback<GetModelFilterItemDTO?>(lifecycleOwner) {
            override fun onSuccess(vo: GetModelFilterItemDTO?) {
                // A null body or a null filterResponse counts as a failure.
                if (vo?.filterResponse == null) {
                    finishedListener.onRefreshModelLeftGroupFailed()
                    return
                }
                // Building the group vo can throw on malformed data, and that exception becomes a
                // failure callback instead of escaping the network callback.
                val filterGroupVo = runCatching {
                    FilterCoreModelLeftGroupVo(vo.filterResponse)
                }.getOrElse {
                    finishedListener.onRefreshModelLeftGroupFailed()
                    return
                }
                finishedListener.onRefreshModelLeftGroupSuccess(filterGroupVo)
            }

            override fun onError(throwable: Throwable) {
                finishedListener.onRefreshModelLeftGroupFailed()
            }

            override fun onFail(respCode: Int, errMsg: String?) {
                finishedListener.onRefreshModelLeftGroupFailed()
            }
        })
    }
}
