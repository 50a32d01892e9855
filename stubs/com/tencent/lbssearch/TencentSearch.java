/*
 * Stand-in for the Tencent map SDK. Maven serves it (tencent-map-vector-sdk 4.3.9.9) without the
 * members that the app calls (the privacy switch, the keyed search client), and its map and search
 * need the vendor's servers: no map is drawn here, and searches answer that the service is not
 * available. Only the members that the app calls are here.
 */
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;

public class TencentSearch {
    /** The status that a search answers with: the service is not there. */
    public static final int SERVICE_UNAVAILABLE = 503;

    public TencentSearch(Context context, String key, String secret) {
    }

    public void search(SearchParam param, HttpResponseListener listener) {
        unavailable(listener);
    }

    public void suggestion(SuggestionParam param, HttpResponseListener listener) {
        unavailable(listener);
    }

    private static void unavailable(HttpResponseListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onFailure(SERVICE_UNAVAILABLE, "the map search service is not available", null));
    }
}
