/*
 * Stand-in for the Tencent map SDK's place search. Maven serves the map SDK (tencent-map-vector-sdk
 * 4.3.9.9) without the members that the app calls (the privacy switch, the keyed search client),
 * and place search is the vendor's server, which can't be had: like the app's own requests, a
 * search goes to the backend stand-in (the backend.host setting) with the search host in the Host
 * header, and is answered from its data files (stubs/backend/data/<HOST>/place/search.json and
 * suggestion.json). Only the members that the app calls are here.
 */
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TencentSearch {
    /** The place search's host. */
    static final String HOST = "place-search.map.example";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String key;

    public TencentSearch(Context context, String key, String secret) {
        this.key = key == null ? "" : key;
    }

    public void search(SearchParam param, HttpResponseListener listener) {
        if (!param.checkParams()) {
            fail(listener, 400, "invalid search parameters", null);
            return;
        }
        request("/place/search", param.buildParameters(), SearchResultObject.class, listener);
    }

    public void suggestion(SuggestionParam param, HttpResponseListener listener) {
        if (!param.checkParams()) {
            fail(listener, 400, "invalid suggestion parameters", null);
            return;
        }
        request("/place/suggestion", param.buildParameters(), SuggestionResultObject.class, listener);
    }

    @SuppressWarnings("unchecked")
    private void request(String path, String parameters, Class<? extends BaseObject> type, HttpResponseListener listener) {
        String backend = System.getProperty("backend.host");
        String base = backend == null ? "https://" + HOST : "http://" + backend + ":" + Integer.getInteger("backend.port", 80);
        Request request = new Request.Builder()
                .url(base + path + "?" + parameters + "&key=" + encode(key))
                .header("Host", HOST)
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, -1, e.getMessage(), e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    fail(listener, response.code(), body, null);
                    return;
                }
                BaseObject result;
                try {
                    result = new Gson().fromJson(body, type);
                } catch (RuntimeException e) {
                    fail(listener, response.code(), body, e);
                    return;
                }
                if (result == null || result.status != 0) {
                    fail(listener, result == null ? response.code() : result.status, result == null ? body : result.message, null);
                    return;
                }
                int code = response.code();
                mainHandler.post(() -> listener.onSuccess(code, result));
            }
        });
    }

    private void fail(HttpResponseListener listener, int code, String message, Throwable error) {
        mainHandler.post(() -> listener.onFailure(code, message, error));
    }

    /** The text as a URL query value. */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
