/*
 * Stand-in for the Tencent map SDK. Maven serves it (tencent-map-vector-sdk 4.3.9.9) without the
 * members that the app calls (the privacy switch, the keyed search client), and its map and search
 * need the vendor's servers: no map is drawn here, and searches are answered by the backend
 * stand-in (see TencentSearch). Only the members that the app calls are here.
 */
package com.tencent.lbssearch.object.param;

import android.text.TextUtils;

import com.tencent.lbssearch.TencentSearch;

/** The completions of a keyword within a region. */
public class SuggestionParam {
    private final String keyword;
    private final String region;
    private int pageIndex;
    private int pageSize = 10;

    public SuggestionParam(String keyword, String region) {
        this.keyword = keyword;
        this.region = region;
    }

    public SuggestionParam pageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public SuggestionParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /** The suggestion's query parameters, as TencentSearch sends them. */
    public String buildParameters() {
        return "keyword=" + TencentSearch.encode(keyword) + "&region=" + TencentSearch.encode(region)
                + "&page_index=" + pageIndex + "&page_size=" + pageSize;
    }

    /** A suggestion needs a keyword and a region. */
    public boolean checkParams() {
        return !TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(region) && pageIndex >= 0 && pageSize > 0;
    }
}
