/*
 * Builds and runs one HTTP request with Retrofit and RxJava. Callers fill a Builder, call build,
 * then call request with a callback. request tags the callback, URL-encodes the fields map and
 * makes sure params exists. It then turns the method, path, params, fields and optional body into
 * an Observable<String> from the Api interface. HttpObservable receives it, binds it to the given
 * lifecycle events and observes it with or without a loading indicator. The nested Configure
 * singleton shares one Handler on the main looper.
 */
package com.welbelix.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welbelix.network.api.Api;
import com.welbelix.network.callback.http.HttpCallback;
import com.welbelix.network.global.ZLjNetworkConstants;
import com.welbelix.network.observer.HttpObservable;
import com.welbelix.network.observer.HttpObserver;
import com.welbelix.network.retrofit.Method;
import com.welbelix.network.retrofit.OkHttpFactory;
import com.welbelix.network.retrofit.RetrofitFactory;
import com.welbelix.network.utils.RequestUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@NBSInstrumented
public class ZljHttp {

    private Map<String, String> params;
    private Map<String, String> fields;
    private final LifecycleProvider<?> lifecycleProvider;
    private final ActivityEvent activityEvent;
    private final FragmentEvent fragmentEvent;
    private final Object tag;
    private final String baseUrl;
    private final String urlName;
    private final boolean isJson;
    private final String body;
    /**
     * Not final because buildObservable sets it to GET when it is still null.
     */
    private Method method;
    private final Map<String, File> files;
    private final String extra;
    private final boolean showLoading;

    /**
     * Api calls receive an empty path instead of null when no url name was set.
     */
    private String getUrlName() {
        return TextUtils.isEmpty(urlName) ? "" : urlName;
    }

    /**
     * Creates the map when absent so Api never receives a null fields map, then re-encodes each
     * value in place.
     */
    private void encodeFields() {
        if (fields == null) {
            fields = new TreeMap<>();
        }
        if (!fields.isEmpty()) {
            // Replacing values of existing keys is not a structural change to the TreeMap, so
            // writing while iterating keySet raises no ConcurrentModificationException.
            for (String key : fields.keySet()) {
                fields.put(key, RequestUtils.urlEncodeIfNeeded(fields.get(key)));
            }
        }
    }

    private void initParams() {
        if (params == null) {
            params = new TreeMap<>();
        }
    }

    /**
     * Order matters: fields and params must be non-null before buildObservable passes them to Api.
     */
    private void execute(HttpCallback callback) {
        setTag(callback);
        encodeFields();
        initParams();
        Observable<String> observable = buildObservable();
        new HttpObservable.Builder(observable)
                .callback(callback)
                .lifecycleProvider(lifecycleProvider)
                .activityEvent(activityEvent)
                .fragmentEvent(fragmentEvent)
                .build()
                .observe(showLoading);
    }

    private Observable<String> buildObservable() {
        RequestBody bodyObject = null;
        // A non-empty body is sent as JSON when isJson is set, otherwise as plain text. Only the
        // POST branch uses it, and there it replaces the form params.
        if (!TextUtils.isEmpty(body)) {
            bodyObject = RequestBody.create(MediaType.parse(isJson ? "application/json; charset=utf-8" :
                    "text/plain;charset=utf-8"), body);
        }
        Api api;
        // A per-request baseUrl takes precedence. Otherwise the default Retrofit is used, and an
        // empty defaultBaseUrl fails fast when checkBaseUrl is on.
        if (!TextUtils.isEmpty(baseUrl)) {
            api = RetrofitFactory.getInstance().createRetrofitWithBaseUrl(baseUrl, OkHttpFactory.getInstance().getClient())
                    .create(Api.class);
        } else {
            if (TextUtils.isEmpty(ZLjNetworkConstants.defaultBaseUrl) && ZLjNetworkConstants.checkBaseUrl) {
                // no request base URL and no default base URL configured
                throw new NullPointerException("baseUrl or defaultBaseUrl not null");
            }
            api = RetrofitFactory.getInstance().createRetrofit(OkHttpFactory.getInstance().getClient())
                    .create(Api.class);
        }
        // A request built without get() or post() goes out as GET.
        if (method == null) {
            method = Method.GET;
        }
        Observable<String> observable = null;
        switch (method) {
            case GET:
                observable = api.get(getUrlName(), params, fields);
                break;
            case POST:
                // Example: post() with body "{}" and isJson true calls postBody with
                // application/json; with no body, params are sent as a form.
                observable = bodyObject != null ? api.postBody(getUrlName(), bodyObject, fields) :
                        api.postForm(getUrlName(), params, fields);
                break;
            case PUT:
                observable = api.putForm(getUrlName(), params, fields);
                break;
            case DELETE:
                observable = api.delete(getUrlName(), params, fields);
                break;
        }
        return observable;
    }


    /**
     * With no tag set, the callback is tagged with the current time in milliseconds as text.
     */
    private void setTag(HttpObserver<?> observer) {
        observer.setTag(tag == null ? String.valueOf(System.currentTimeMillis()) : tag);
    }

    /**
     * A null callback throws NullPointerException with this message before any network work
     * starts.
     */
    public void request(HttpCallback<?> callback) {
        Objects.requireNonNull(callback, "HttpCallback must not null!");
        execute(callback);
    }

    /**
     * The builder's maps are assigned by reference, so the built instance and its builder share
     * params and fields.
     */
    private ZljHttp(Builder builder) {
        this.params = builder.params;
        this.fields = builder.fields;
        this.lifecycleProvider = builder.lifecycleProvider;
        this.activityEvent = builder.activityEvent;
        this.fragmentEvent = builder.fragmentEvent;
        this.tag = builder.tag;
        this.baseUrl = builder.baseUrl;
        this.urlName = builder.urlName;
        this.isJson = builder.isJson;
        this.body = builder.body;
        this.method = builder.method;
        this.showLoading = builder.showLoading;
        this.files = builder.files;
        this.extra = builder.extra;
    }

    /**
     * Defaults: showLoading true, isJson false, and method and tag null until set.
     */
    @NBSInstrumented
    public static final class Builder {
        Map<String, String> params;
        Map<String, String> fields;
        LifecycleProvider<?> lifecycleProvider;
        ActivityEvent activityEvent;
        FragmentEvent fragmentEvent;
        Object tag;
        String baseUrl;
        String urlName;
        boolean isJson;
        String body;
        Method method;
        Map<String, File> files;
        String extra;
        boolean showLoading = true;

        /**
         * Stores the name as the "urlname" entry of fields, not as the request path; setUrlName
         * sets the path.
         */
        public Builder putUrlName(@NonNull String urlName) {
            if (fields == null) {
                fields = new TreeMap<>();
            }
            fields.put("urlname", urlName);
            return this;
        }

        /**
         * Merges into a TreeMap created on first use; a null argument or a null key makes TreeMap
         * throw NullPointerException.
         */
        public Builder putAllParams(Map<String, String> params) {
            if (this.params == null) {
                this.params = new TreeMap<>();
            }
            this.params.putAll(params);
            return this;
        }

        public Builder setUrlName(String urlName) {
            this.urlName = urlName;
            return this;
        }

        public ZljHttp build() {
            return new ZljHttp(this);
        }

        public Builder get() {
            method = Method.GET;
            return this;
        }

        public Builder post() {
            method = Method.POST;
            return this;
        }
    }


    /**
     * Lazy singleton using the holder idiom: the JVM creates the one instance when Holder is first
     * initialised by getInstance, and that initialisation is thread-safe.
     */
    public static final class Configure {
        /**
         * Runnables posted through this handler run on the main thread.
         */
        Handler mainHandler = new Handler(Looper.getMainLooper());

        public static Configure getInstance() {
            return ZljHttp.Configure.Holder.instance;
        }

        public Handler getHandler() {
            return mainHandler;
        }

        private Configure() {
        }


        public static class Holder {
            private static final ZljHttp.Configure instance = new ZljHttp.Configure();

            private Holder() {
            }
        }
    }
}
