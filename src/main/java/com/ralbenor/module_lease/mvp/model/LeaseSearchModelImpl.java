/*
 * Sends the three lease search requests (related terms, results and explore content) through
 * LeaseSearchService, fetched with getServiceByClass. Each forwards the caller's map and composes
 * RxObservableLoader.ioToMain(). This class caches nothing between queries.
 */
package com.ralbenor.module_lease.mvp.model;

import com.ralbenor.module_lease.entity.SearchExploreResponse;
import com.ralbenor.module_lease.entity.SearchRelatedResponse;
import com.ralbenor.module_lease.entity.SearchResultResponse;
import com.ralbenor.module_lease.mvp.contract.LeaseSearchContract;
import com.ralbenor.module_lease.mvp.service.LeaseSearchService;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class LeaseSearchModelImpl implements LeaseSearchContract.ILeaseSearchModel {
    @Override
    public Observable<SearchRelatedResponse> getSearchRelated(Map<String, String> map) {
        // Calls searchRelated with the map unchanged, so each call is a separate request from this
        // class.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseSearchService.class).searchRelated(map).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SearchResultResponse> getSearchResult(Map<String, String> map) {
        // Calls searchResults, and any paging or filter keys must already be in the map.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseSearchService.class).searchResults(map).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SearchExploreResponse> getSearchExplore(Map<String, String> map) {
        // Explore content comes from the findExplore endpoint.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseSearchService.class).findExplore(map).compose(RxObservableLoader.ioToMain());
    }
}
