/*
 * Builds and runs Retrofit/RxJava HTTP calls from settings collected by a fluent Builder, and
 * reports results to a callback through HttpObservable. A caller builds a ZljHttp, then calls
 * request for a JSON call or download for a file. Both paths tag the callback, URL-encode the
 * parameters in place, build an Observable from the Api interface, and hand it, together with the
 * lifecycle and events, to HttpObservable. The static cancel method later finds a running call by
 * the tag set at start. Configure is a separate holder of a main-thread Handler.
 */
package com.ralbenor.platformsdk.logic.core.http.zljhttp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.api.Api;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.DownloadCallback;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.cancel.RequestManagerImpl;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.observer.HttpObservable;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.observer.HttpObserver;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.retrofit.Method;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.retrofit.OkHttpFactory;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.retrofit.RetrofitFactory;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.utils.RequestUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@NBSInstrumented
public class ZljHttp {
    private final boolean isJson;
    private final String body;
    private final String baseUrl;
    private Map<String, String> headers;
    private final String url;
    private final LifecycleProvider<?> lifecycle;
    private final ActivityEvent activityEvent;
    private final FragmentEvent fragmentEvent;
    private Method method;
    private Map<String, String> params;
    private final Object tag;
    private final boolean showDialog;
    private final String fileName;
    private final Map<String, File> files;

    /**
     * Returns an empty string for a null or empty url, so the Api methods never receive null as
     * the path.
     */
    private String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    /**
     * 编码请求参数
     */
    private void encodeParams() {
        // Makes sure params is non-null, so the Api calls below always receive a map, even an
        // empty one.
        if (this.params == null) {
            this.params = new TreeMap<>();
        }

        if (!this.params.isEmpty()) {
            // Only values are replaced, so putting to keys that already exist does not change the
            // key set while it is being iterated.
            for (final String key : this.params.keySet()) {
                this.params.put(key, RequestUtils.encodeUrl(this.params.get(key)));
            }
        }
    }

    /**
     * Creates an empty headers map only on the request path, because the download path never
     * passes headers.
     */
    private void initHeaders() {
        if (headers == null) {
            headers = new TreeMap<>();
        }
    }

    /**
     * 执行下载
     */
    public void download(DownloadCallback<?> callback) {
        // The callback is required because setTag writes the request tag into it before any
        // network work starts.
        Objects.requireNonNull(callback, "HttpCallback must not null!");
        executeDownload(callback);
    }

    /**
     * 下载
     */
    private void executeDownload(DownloadCallback<?> callback) {
        //给请求设置tag
        setTag(callback);
        encodeParams();

        // The download call takes its base URL from RequestUtils.getBaseUrl(url) and passes the
        // full url plus the parameters, with no headers and no body.
        Observable<?> observable = buildDownloadObservable();
        final HttpObservable.Builder builder =
                new HttpObservable.Builder(observable)
                        .observer(callback)
                        .lifecycle(lifecycle)
                        .activityEvent(activityEvent)
                        .fragmentEvent(fragmentEvent)
                        .fileName(fileName);

        final HttpObservable httpObservable = builder.build();
        // showDialog defaults to true in the Builder, so a download shows the dialog unless that
        // value is changed.
        httpObservable.download(showDialog);
    }

    /**
     * 构建下载 observable
     */
    private Observable<?> buildDownloadObservable() {
        return RetrofitFactory.getInstance()
                .createRetrofit(RequestUtils.getBaseUrl(url), OkHttpFactory.getInstance().getClient())
                .create(Api.class)
                .download(url, params);
    }

    /**
     * 请求
     */
    public void request(HttpCallback<?> callback) {
        Objects.requireNonNull(callback, "HttpCallback must not null!");
        executeRequest(callback);
    }

    private void executeRequest(HttpCallback<?> callback) {
        setTag(callback);
        encodeParams();
        // Headers are made non-null here because get, post, delete and put all pass the map on.
        initHeaders();
        Observable<JsonElement> observable = buildJsonObservable();
        final HttpObservable.Builder builder =
                new HttpObservable.Builder(observable)
                        .observer(callback)
                        .lifecycle(lifecycle)
                        .activityEvent(activityEvent)
                        .fragmentEvent(fragmentEvent);

        final HttpObservable httpObservable = builder.build();
        httpObservable.request(showDialog);
    }

    private Observable<JsonElement> buildJsonObservable() {
        RequestBody jsonBody = null;
        // A non-empty body switches POST to a raw body: with isJson true it goes as
        // "application/json; charset=utf-8", otherwise as "text/plain;charset=utf-8". GET, DELETE
        // and PUT ignore the body.
        final boolean isBodyParam = !TextUtils.isEmpty(body);
        if (isBodyParam) {
            jsonBody = RequestBody.create(MediaType.parse(isJson ?
                    "application/json; charset=utf-8" : "text/plain;charset=utf-8"), body);
        }
        final Api api;
        // A non-empty baseUrl gets a Retrofit built for that host with the retrofit client.
        // Otherwise the shared Retrofit from getRetrofit() is used.
        if (!TextUtils.isEmpty(baseUrl)) {
            api = RetrofitFactory.getInstance().createRetrofit(baseUrl, OkHttpFactory.getInstance().getRetrofitClient()).create(Api.class);
        } else {
            api = RetrofitFactory.getInstance().getRetrofit().create(Api.class);
        }

        // With no method chosen, for example after newBuilder() without get() or post(), the
        // request is sent as GET.
        if (method == null) method = Method.GET;
        Observable<JsonElement> observable = null;
        switch (method) {
            case POST:
                if (isBodyParam) {
                    // This body path passes only the body and the params; the headers map is not
                    // given to postBody.
                    observable = api.postBody(getUrl(), jsonBody, params);
                } else {
                    observable = api.post(getUrl(), headers, params);
                }
                break;
            case GET:
                observable = api.get(getUrl(), headers, params);
                break;
            case DELETE:
                observable = api.delete(getUrl(), headers, params);
                break;
            case PUT:
                observable = api.put(getUrl(), headers, params);
                break;
        }
        return observable;
    }

    /**
     * 设置请求标签
     */
    private void setTag(HttpObserver<?> httpObserver) {
        // An explicit tag from Builder.tag is used as given; otherwise the current millisecond
        // count as a string becomes the tag.
        Object reqTag = tag;
        if (reqTag == null) {
            reqTag = String.valueOf(System.currentTimeMillis());
        }
        httpObserver.setRequestTag(reqTag);
    }

    public static void cancel(Object tag) {
        // A null tag is ignored. Any other tag goes to the RequestManagerImpl singleton, which
        // matches it against the tags that setTag attached.
        if (tag == null) return;
        RequestManagerImpl.getInstance().cancelRequest(tag);
    }

    public static final class Configure {
        /**
         * The Handler is bound to the main looper, so runnables posted through it run on the
         * Android UI thread.
         */
        Handler handler = new Handler(Looper.getMainLooper());

        /**
         * Holder is initialized on first access, and JVM class initialization creates INSTANCE
         * exactly once.
         */
        public static Configure getInstance() {
            return Configure.Holder.INSTANCE;
        }

        public static class Holder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private static final Configure INSTANCE = new Configure();

            private Holder() {}
        }

        public Handler getHandler() {
            return handler;
        }

        private Configure() {}
    }

    @NBSInstrumented
    public static final class Builder {
        Method method;
        Map<String, String> params;
        Object tag;
        /**
         * Defaults to true; no setter for it is shown, so built requests keep this value.
         */
        boolean showDialog = true;
        ActivityEvent activityEvent;
        FragmentEvent fragmentEvent;
        LifecycleProvider<?> lifecycle;
        String fileName;
        String baseUrl;
        String url;
        String body;
        boolean isJson;

        Map<String, String> headers;
        Map<String, File> files;

        public Builder urlName(@NonNull String urlName) {
            // The "urlname" header names the business line whose host BaseUrlInterceptor puts in.
            if (headers == null) headers = new TreeMap<>();
            headers.put("urlname", urlName);
            return this;
        }

        public Builder params(Map<String, String> params) {
            // Entries are merged into one sorted TreeMap. Calling params twice with the same key
            // keeps the value from the later call.
            if (this.params == null) this.params = new TreeMap<>();
            this.params.putAll(params);
            return this;
        }

        public Builder addHeaders(Map<String, String> headers) {
            if (this.headers == null) this.headers = new TreeMap<>();
            this.headers.putAll(headers);
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * The constructor takes the headers and params maps by reference. Changing the Builder
         * after build() also changes the maps of a ZljHttp that was already built.
         */
        public ZljHttp build() {
            return new ZljHttp(this);
        }

        public Builder get() {
            this.method = Method.GET;
            return this;
        }

        public Builder lifecycle(LifecycleProvider lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public Builder post() {
            this.method = Method.POST;
            return this;
        }

        public Builder fileName(String s) {
            this.fileName = s;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

    /**
     * 构造函数私有化
     */
    private ZljHttp(Builder builder) {
        // Copies every Builder field once. Only headers, params and method can be reassigned
        // later, by initHeaders, encodeParams and the GET default.
        this.headers = builder.headers;
        this.params = builder.params;
        this.lifecycle = builder.lifecycle;
        this.activityEvent = builder.activityEvent;
        this.fragmentEvent = builder.fragmentEvent;
        this.tag = builder.tag;
        this.baseUrl = builder.baseUrl;
        this.url = builder.url;
        this.isJson = builder.isJson;
        this.body = builder.body;
        this.method = builder.method;
        this.showDialog = builder.showDialog;
        this.files = builder.files;
        this.fileName = builder.fileName;
    }

}
