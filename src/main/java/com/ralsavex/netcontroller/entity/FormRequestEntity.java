/*
 * Builds a form-style HTTP request (URL, method, headers, key/value body pairs, bundle args, tag)
 * through chained setters, then sends it with send. send records the start time, notifies the
 * global HttpResponseListener, binds to the given cancellable, resolves the response type and
 * passes itself to the sender with success, fail and error callbacks. Each callback drops the
 * result if the entity was cancelled, unbinds, notifies the global listener, then calls the user
 * callback either posted to the main thread or directly. For GET requests getUrl appends the body
 * pairs to the query string, and getBody encodes the same pairs as bytes.
 */
package com.ralsavex.netcontroller.entity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.netcontroller.Config;
import com.ralsavex.netcontroller.define.RequestGetter;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.init.HttpResponseListener;
import com.ralsavex.netcontroller.init.NetControllerModulePlugin;
import com.ralsavex.netcontroller.interfaces.ICancellable;
import com.ralsavex.netcontroller.interfaces.IReqCaller;
import com.ralsavex.netcontroller.interfaces.IReqErrorCaller;
import com.ralsavex.netcontroller.interfaces.IReqSender;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.IRequestDefiner;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.netcontroller.interfaces.ITypeableRequestDefiner;
import com.ralsavex.util.impl.UtilGetter;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class FormRequestEntity extends IRequestEntity {
    /**
     * Stored as given; getOriginalUrl returns it unchanged while getUrl may append the body pairs
     * for GET.
     */
    private String url;

    /**
     * 是否要忽略返回data
     */
    private boolean ignoreRespData = false;

    /**
     * 请求开始的时间
     */
    private long requestStartTimestamp = 0;

    public FormRequestEntity setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    private Object tag;

    private Bundle bundleArgs;

    /**
     * Both maps stay null until the first add; with bodies null, getBody returns null and getUrl
     * returns the plain url.
     */
    private HashMap<String, String> headers;
    private HashMap<String, String> bodies;
    private ReqMethod method;

    /**
     * Set only by addReqParamInfoWithType; when non-null it takes precedence over the type read
     * from the callback class.
     */
    private Type respType;

    /**
     * 修改get的方法URL<br>
     * 将body中的配置添加在url尾部
     *
     * @return getURL
     */
    private String modifyGetMethodUrl() {
        // Non-GET methods, no body map or no url return the url untouched.
        if (bodies == null || url == null || method != ReqMethod.GET) {
            return url;
        }
        StringBuilder param = new StringBuilder();
        for (Map.Entry<String, String> item : bodies.entrySet()) {
            try {
                // Every pair gets a leading '&' and is UTF-8 URL-encoded, with a null key or value
                // written as an empty string; pair order follows HashMap iteration and is
                // unspecified.
                param.append("&").append(item.getKey() == null ? "" : URLEncoder.encode(item.getKey(), "utf-8"))
                        .append("=").append(item.getValue() == null ? "" : URLEncoder.encode(item.getValue(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (!url.contains("?")) {
            if (param.length() > 0) {
                param.deleteCharAt(0);
            }
            return url + "?" + param.toString();
        } else if (url.endsWith("?")) {
            if (param.length() > 0) {
                param.deleteCharAt(0);
            }
            return url + param.toString();
        } else {
            return url + param.toString();
        }
    }

    /**
     * 添加请求的body内容
     *
     * @param key   键
     * @param value 值
     * @return 设置的实体本身
     */
    public FormRequestEntity addBody(String key, String value) {
        // The map is created on first use; adding an existing key replaces its earlier value.
        if (bodies == null) {
            bodies = new HashMap<>();
        }
        bodies.put(key, value);
        return this;
    }

    public FormRequestEntity addBodyMap(HashMap<String, String> param) {
        if (bodies == null) {
            bodies = new HashMap<>();
        }
        // Entries from param overwrite existing entries with the same keys.
        bodies.putAll(param);
        return this;
    }

    @Override
    public IRequestEntity addHeaders(HashMap<String, String> headers) {
        // The first map passed in is copied into the stored map, so later calls do not write into
        // the caller's map.
        if (this.headers != null) {
            // Later maps merge into the stored copy, so an equal key takes the newer value.
            this.headers.putAll(headers);
        } else {
            this.headers = headers == null ? null : new HashMap<>(headers);
        }
        return this;
    }

    /**
     * RequestGetter builds the definer bound to this entity; respType is left alone, so the
     * response type will come from the callback class.
     */
    public <T extends IRequestDefiner> T addReqParamInfo(Class<T> typeClazz) {
        return RequestGetter.getRequest(typeClazz, this);
    }

    /**
     * Reads the first type argument of typeClazz's direct generic superclass, e.g. a definer class
     * extending a base parameterised by Foo sets respType to Foo. If that superclass is not
     * parameterised, respType keeps whatever value it had.
     */
    public <T extends ITypeableRequestDefiner> T addReqParamInfoWithType(Class<T> typeClazz) {
        Type superclass = typeClazz.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) superclass;

            if (parameterizedType.getActualTypeArguments() != null && parameterizedType.getActualTypeArguments().length > 0) {
                respType = parameterizedType.getActualTypeArguments()[0];
            }
        }
        return RequestGetter.getRequest(typeClazz, this);
    }

    @NonNull
    @Override
    public Bundle getArgs() {
        // While no putArgs has run, a fresh empty Bundle is returned on each call, so writes into
        // it are not kept on the entity.
        return bundleArgs == null ? new Bundle() : bundleArgs;
    }

    @Override
    public byte[] getBody() {
        if (bodies == null) {
            return null;
        }
        // Pairs are written as key=value& in Config.defaultCharset, leaving a trailing '&': {a=1,
        // b=2} gives "a=1&b=2&" in unspecified order. Any exception during encoding returns null
        // instead of a partial body.
        StringBuilder param = new StringBuilder();
        try {
            for (Map.Entry<String, String> item : bodies.entrySet()) {
                param.append(URLEncoder.encode(item.getKey() == null ? "" : item.getKey(), Config.defaultCharset)).append('=')
                        .append(URLEncoder
                                .encode(item.getValue() == null ? "" : item.getValue(), Config.defaultCharset))
                        .append('&');
            }
            return param.toString().getBytes(Config.defaultCharset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    @Override
    public ReqMethod getMethod() {
        return method;
    }

    @Override
    public String getOriginalUrl() {
        return url;
    }

    /**
     * 获取本次请求耗费的时间<BR>
     * 单位：ms
     *
     * @return 请求耗费时间
     */
    public long getRequestTimeCost() {
        // elapsedRealtime counts from boot and ignores wall-clock changes. The cost runs from the
        // latest send to the moment of this call, and is -1 while send has never run.
        if (requestStartTimestamp > 0) {
            return SystemClock.elapsedRealtime() - requestStartTimestamp;
        }
        return -1;
    }

    protected <T> Type getRespType(IReqWithEntityCaller<T> reqCallback) {
        // respType wins when set; otherwise the first type argument of the callback class's first
        // implemented generic interface is used, e.g. an anonymous IReqWithEntityCaller<Foo> gives
        // Foo. This requires that interface to be parameterised, and a null callback gives null.
        return respType == null ? (reqCallback == null ? null
                : ((ParameterizedType) reqCallback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0]) : respType;
    }

    @NonNull
    public IReqSender getSender() {
        // send calls this once per request; subclasses override it to use another sender.
        return IReqSender.Factory.createDefault();
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public String getUrl() {
        // The query string is rebuilt from the current bodies on every call.
        return modifyGetMethodUrl();
    }

    public static FormRequestEntity get() {
        return new FormRequestEntity();
    }

    @Override
    protected void onCancel() {
        super.onCancel();
        // 移除观察者
        removeObserver(this);
    }

    /**
     * 直接发送当前实体标识的请求
     */
    @Override
    public <T> void send(ICancellable cancel, IReqWithEntityCaller<T> reqCallback) {
        // The start time is taken before binding, so even a failed bind leaves a start time for
        // getRequestTimeCost.
        updateRequestStartTimestamp();
        final HttpResponseListener globalHttpResponseListener = NetControllerModulePlugin.getHttpResponseListener();
        if (globalHttpResponseListener != null) {
            globalHttpResponseListener.onStart(this, this);
        }
        if (cancel != null) {
            // If binding to the cancellable fails, both the global listener and the callback get
            // error -20001 and nothing is sent.
            if (!bind(cancel)) {
                if (globalHttpResponseListener != null) {
                    globalHttpResponseListener.onError(this, this, new ReqError("-20001", "绑定失败1"));
                }
                if (reqCallback != null) {
                    reqCallback.onError(new ReqError("-20001", "绑定失败2"), this);
                }
                return;
            }
        }
        // The type is resolved once here and captured for getParamType below.
        final Type finalType = getRespType(reqCallback);
        getSender().send(this, new IReqCaller<T>() {
            @Override
            public void onSuccess(T data) {
                // If the entity was cancelled before the response arrives, the result is dropped
                // without unbinding or notifying anyone.
                if (FormRequestEntity.this.isCancel()) {
                    return;
                }
                FormRequestEntity.this.unBind();
                if (globalHttpResponseListener != null) {
                    globalHttpResponseListener.onSuccess(FormRequestEntity.this, FormRequestEntity.this, data);
                }
                if (reqCallback != null) {
                    // 回调类未声明onSuccess时默认走主线程
                    boolean workInMainThread = true;
                    // getDeclaredMethods sees only the callback's own class, so an onSuccess
                    // inherited from a superclass keeps the main-thread default. When several
                    // methods share the name, the first one returned decides.
                    for (Method method : reqCallback.getClass().getDeclaredMethods()) {
                        if (method.getName().equals("onSuccess")) {
                            workInMainThread = UtilGetter.getThreadUtil().isWorkInMainThread(method);
                            break;
                        }
                    }
                    if (workInMainThread) {
                        // 数据走主线程
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                // Cancellation is checked again on the main thread because it can
                                // happen between posting and running.
                                if (!FormRequestEntity.this.isCancel()) {
                                    reqCallback.onSuccess(data, FormRequestEntity.this);
                                }
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        });
                    } else {
                        // Here the callback runs on whatever thread the sender used to deliver the
                        // result.
                        reqCallback.onSuccess(data, FormRequestEntity.this);
                    }
                }
            }

            @Override
            public void onFail(ResponseErrorEntity errorEntity) {
                if (FormRequestEntity.this.isCancel()) {
                    return;
                }
                FormRequestEntity.this.unBind();
                // With ignoreRespData set, a failure whose response code is 0 becomes a success
                // with null data. Only the success path then runs, so the global listener sees
                // onSuccess rather than onFail.
                if (errorEntity != null && errorEntity.getRespCode() == 0 && ignoreRespData) {
                    onSuccess(null);
                    return;
                }
                if (globalHttpResponseListener != null) {
                    globalHttpResponseListener.onFail(FormRequestEntity.this, FormRequestEntity.this, errorEntity);
                }
                if (reqCallback != null) {
                    // 回调类未声明onFail时默认走主线程
                    boolean workInMainThread = true;
                    for (Method method : reqCallback.getClass().getDeclaredMethods()) {
                        if (method.getName().equals("onFail")) {
                            workInMainThread = UtilGetter.getThreadUtil().isWorkInMainThread(method);
                            break;
                        }
                    }
                    if (workInMainThread) {
                        // 数据走主线程
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                if (!FormRequestEntity.this.isCancel()) {
                                    reqCallback.onFail(errorEntity, FormRequestEntity.this);
                                }
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        });
                    } else {
                        reqCallback.onFail(errorEntity, FormRequestEntity.this);
                    }
                }
            }

            @Override
            public Type getParamType() {
                // Falls back to IReqCaller's own parameter type when no type could be resolved.
                return finalType == null ? super.getParamType() : finalType;
            }
        }, new IReqErrorCaller() {
            @Override
            public void call(ReqError error) {
                // The pre and post hooks must bracket every exit, which is why the early return
                // below calls sufRunMethod itself.
                NBSRunnableInstrumentation.preRunMethod(this);
                if (FormRequestEntity.this.isCancel()) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                FormRequestEntity.this.unBind();
                if (globalHttpResponseListener != null) {
                    globalHttpResponseListener.onError(FormRequestEntity.this, FormRequestEntity.this, error);
                }
                if (reqCallback != null) {
                    // 回调类未声明onError时默认走主线程
                    boolean workInMainThread = true;
                    for (Method method : reqCallback.getClass().getDeclaredMethods()) {
                        if (method.getName().equals("onError")) {
                            workInMainThread = UtilGetter.getThreadUtil().isWorkInMainThread(method);
                            break;
                        }
                    }
                    if (workInMainThread) {
                        // 数据走主线程
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                if (!FormRequestEntity.this.isCancel()) {
                                    reqCallback.onError(error, FormRequestEntity.this);
                                }
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        });
                    } else {
                        reqCallback.onError(error, FormRequestEntity.this);
                    }
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Only affects failures with response code 0.
     */
    public FormRequestEntity setIgnoreRespData(boolean ignore) {
        this.ignoreRespData = ignore;
        return this;
    }

    @Override
    public IRequestEntity setUrl(@NonNull String url) {
        this.url = url;
        return this;
    }

    void updateRequestStartTimestamp() {
        this.requestStartTimestamp = SystemClock.elapsedRealtime();
    }

    @Override
    public FormRequestEntity setMethod(ReqMethod method) {
        this.method = method;
        return this;
    }

    /**
     * The bundle is created on the first put of any overload, and a repeated key overwrites the
     * earlier value whatever its type.
     */
    public FormRequestEntity putArgs(@NonNull String key, @NonNull String value) {
        if (bundleArgs == null) {
            bundleArgs = new Bundle();
        }
        bundleArgs.putString(key, value);
        return this;
    }

    public FormRequestEntity putArgs(@NonNull String key, int value) {
        if (bundleArgs == null) {
            bundleArgs = new Bundle();
        }
        bundleArgs.putInt(key, value);
        return this;
    }

    public FormRequestEntity putArgs(@NonNull String key, Parcelable parcelable) {
        if (bundleArgs == null) {
            bundleArgs = new Bundle();
        }
        bundleArgs.putParcelable(key, parcelable);
        return this;
    }
}
