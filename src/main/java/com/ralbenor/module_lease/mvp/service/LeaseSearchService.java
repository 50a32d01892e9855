/*
 * Declares the three search requests: input suggestions, the search list and explore_find. Each is
 * a form-encoded POST whose fields come from a map, sent with the urlname:lease header. Each
 * returns its own response type as an RxJava Observable.
 */
package com.ralbenor.module_lease.mvp.service;

import com.ralbenor.module_lease.entity.SearchExploreResponse;
import com.ralbenor.module_lease.entity.SearchRelatedResponse;
import com.ralbenor.module_lease.entity.SearchResultResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LeaseSearchService {

    @FormUrlEncoded
    @POST("api/search/input_search")
    @Headers("urlname:lease")
    Observable<SearchRelatedResponse> searchRelated(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/search/search_list")
    @Headers("urlname:lease")
    Observable<SearchResultResponse> searchResults(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/search/explore_find")
    @Headers("urlname:lease")
    Observable<SearchExploreResponse> findExplore(@FieldMap Map<String, String> params);

}
