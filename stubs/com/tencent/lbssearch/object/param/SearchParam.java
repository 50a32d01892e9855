/*
 * Stand-in for the Tencent map SDK. Maven serves it (tencent-map-vector-sdk 4.3.9.9) without the
 * members that the app calls (the privacy switch, the keyed search client), and its map and search
 * need the vendor's servers: no map is drawn here, and searches are answered by the backend
 * stand-in (see TencentSearch). Only the members that the app calls are here.
 */
package com.tencent.lbssearch.object.param;

import android.text.TextUtils;

import com.tencent.lbssearch.TencentSearch;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/** A search for a keyword around a point. */
public class SearchParam {
    private final String keyword;
    private final Nearby boundary;
    private int pageIndex = 1;
    private int pageSize = 10;

    public SearchParam(String keyword, Nearby boundary) {
        this.keyword = keyword;
        this.boundary = boundary;
    }

    public SearchParam pageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public SearchParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /** A search needs a keyword and a point. */
    public boolean checkParams() {
        return !TextUtils.isEmpty(keyword) && boundary != null && boundary.center != null && pageIndex >= 0 && pageSize > 0;
    }

    /** The search's query parameters, as TencentSearch sends them. */
    public String buildParameters() {
        return "keyword=" + TencentSearch.encode(keyword)
                + "&boundary=" + TencentSearch.encode("nearby(" + boundary.center.latitude + "," + boundary.center.longitude + "," + boundary.radius + ")")
                + "&page_index=" + pageIndex + "&page_size=" + pageSize;
    }

    /** A circle, its radius in metres. */
    public static class Nearby {
        final LatLng center;
        final int radius;

        public Nearby(LatLng center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
