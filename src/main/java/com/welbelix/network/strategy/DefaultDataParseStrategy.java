/*
 * Turns a raw JSON response string into calls on an INetRequestCallBack. The text is parsed into a
 * Response, and a status code and a message are each picked from two alternative fields. A
 * process-wide interceptor and error handler in ZLjNetworkConstants get first look, before the
 * per-request callback hears onSuccess or onCodeError. parseData handles one response; parseAll
 * parses several responses against a list of target classes and hands back one map keyed by class.
 * Every method first asks PatchProxy whether a patch is registered on changeQuickRedirect, and if
 * so returns the patch dispatch result instead of running its own body.
 */
package com.welbelix.network.strategy;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.welbelix.network.bean.Response;
import com.welbelix.network.callback.INetRequestCallBack;
import com.welbelix.network.global.ZLjNetworkConstants;
import com.welbelix.network.utils.JsonUtils;
import com.welbelix.network.utils.ParameterUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据解析策略(默认)
 */
public class DefaultDataParseStrategy implements IDataParseStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String resolveCode(Response response) {
        if (PatchProxy.isSupport(new Object[]{response},this,changeQuickRedirect,false,37948,new Class[]{Response.class},String.class)){
            return (String) PatchProxy.accessDispatch(new Object[]{response},this,changeQuickRedirect,false,37948,new Class[]{Response.class},String.class);
        }
        // TextUtils.isEmpty treats null and "" alike, so respCode wins whenever it has text; for
        // example, respCode null with code "200" gives "200".
        return TextUtils.isEmpty(response.getRespCode()) ? response.getCode() : response.getRespCode();
    }

    private String resolveMessage(Response response) {
        if (PatchProxy.isSupport(new Object[]{response},this,changeQuickRedirect,false,37949,new Class[]{Response.class},String.class)){
            return (String) PatchProxy.accessDispatch(new Object[]{response},this,changeQuickRedirect,false,37949,new Class[]{Response.class},String.class);
        }
        return TextUtils.isEmpty(response.getErrMsg()) ? response.getMsg() : response.getErrMsg();
    }

    @Nullable
    private Type resolveResultType(Class clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz},this,changeQuickRedirect,false,37950,new Class[]{Class.class},Type.class)){
            return (Type) PatchProxy.accessDispatch(new Object[]{clazz},this,changeQuickRedirect,false,37950,new Class[]{Class.class},Type.class);
        }
        // Only the generic superclass of the callback's runtime class is read, so a type argument
        // is found only when the callback extends a parameterized class. For example, an anonymous
        // new Foo<User>(){} gives User. Arguments written only on implemented interfaces are not
        // seen here, and the result is then null.
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ParameterUtils.getActualTypeArgument(0, (ParameterizedType) type);
        }
        return null;
    }

    private <T> void dispatchResponse(String data, @NonNull final INetRequestCallBack<T> callBack) {
        if (PatchProxy.isSupport(new Object[]{data,callBack},this,changeQuickRedirect,false,37947,new Class[]{String.class,INetRequestCallBack.class},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{data,callBack},this,changeQuickRedirect,false,37947,new Class[]{String.class,INetRequestCallBack.class},Void.TYPE);
            return;
        }
        Response response = JsonUtils.fromJson2(data, Response.class);
        String code = resolveCode(response);
        String errMsg = resolveMessage(response);
        JsonElement element = response.getResult();
        // The interceptor runs before the success check, so a true return turns even a successful
        // response into an error. The global exceptionCallBack is told first, then the request's
        // own onCodeError, and nothing else runs.
        if (ZLjNetworkConstants.responseInterceptor != null && ZLjNetworkConstants.responseInterceptor.intercept(code, response)) {
            if (ZLjNetworkConstants.exceptionCallBack != null) ZLjNetworkConstants.exceptionCallBack.onErrorMessage(code, errMsg);
            callBack.onCodeError(code, errMsg);
            return;
        }
        if (response.isSuccess()) {
            // With a resolved type, Gson converts the result element, and fromElement yields null
            // if conversion throws. Without one, the raw JsonElement is passed on through an
            // unchecked cast, so T must then accept a JsonElement.
            Type type = resolveResultType(callBack.getClass());
            callBack.onSuccess(type != null ? JsonUtils.fromElement(element, type) : (T) element);
            return;
        }
        if (ZLjNetworkConstants.exceptionCallBack != null) {
            ZLjNetworkConstants.exceptionCallBack.onErrorMessage(code, errMsg);
        }
        callBack.onCodeError(code, errMsg);
    }

    /**
     * Single-result counterpart of dispatchResponse, used by parseAll: it returns the converted
     * result instead of calling onSuccess. It returns null after reporting an intercepted or
     * failed response through onCodeError.
     */
    private <M, T> M parseResponse(Response response, @NonNull final INetRequestCallBack<T> callBack, @NonNull Class<?> clazz) {
        if (PatchProxy.isSupport(new Object[]{response,callBack,clazz},this,changeQuickRedirect,false,37946,new Class[]{Response.class,INetRequestCallBack.class,Class.class},Object.class)){
            return (M) PatchProxy.accessDispatch(new Object[]{response,callBack,clazz},this,changeQuickRedirect,false,37946,new Class[]{Response.class,INetRequestCallBack.class,Class.class},Object.class);
        }
        String code = resolveCode(response);
        String errMsg = resolveMessage(response);
        JsonElement element = response.getResult();
        if (ZLjNetworkConstants.responseInterceptor != null && ZLjNetworkConstants.responseInterceptor.intercept(code, response)) {
            if (ZLjNetworkConstants.exceptionCallBack != null) ZLjNetworkConstants.exceptionCallBack.onErrorMessage(code, errMsg);
            callBack.onCodeError(code, errMsg);
            return null;
        }
        if (response.isSuccess()) {
            return clazz != null ? JsonUtils.fromElement(element, clazz) : (M) element;
        }

        if (ZLjNetworkConstants.exceptionCallBack != null) {
            ZLjNetworkConstants.exceptionCallBack.onErrorMessage(code, errMsg);
        }
        callBack.onCodeError(code, errMsg);
        return null;
    }

    @Override
    public <T> void parseData(String data, @NonNull final INetRequestCallBack<T> callBack) {
        if (PatchProxy.isSupport(new Object[]{data,callBack},this,changeQuickRedirect,false,37944,new Class[]{String.class,INetRequestCallBack.class},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{data,callBack},this,changeQuickRedirect,false,37944,new Class[]{String.class,INetRequestCallBack.class},Void.TYPE);
            return;
        }
        dispatchResponse(data, callBack);
    }

    /**
     * 处理批量请求的返回 分解出来的结果是原结果属性 而不是json串
     * ps: 保证res的数量和对象数组一致
     */
    @Override
    public <T> void parseAll(String[] reqs, @NonNull final INetRequestCallBack<T> callBack, @NonNull Class<?>[] clazzs) {
        if (PatchProxy.isSupport(new Object[]{reqs,callBack,clazzs},this,changeQuickRedirect,false,37945,new Class[]{String[].class,INetRequestCallBack.class,Class[].class},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{reqs,callBack,clazzs},this,changeQuickRedirect,false,37945,new Class[]{String[].class,INetRequestCallBack.class,Class[].class},Void.TYPE);
            return;
        }
        // Results are keyed by target class, so two equal entries in clazzs leave only the later
        // result in the map.
        Map<Class<?>, Object> map = new HashMap<>();
        // success holds the isSuccess value of the last response examined. With an empty clazzs
        // the loop never runs, success stays false, and no callback method is called.
        boolean success = false;
        for (int i = 0; i < clazzs.length; i++) {
            Class<?> entry = clazzs[i];
            Response response = JsonUtils.fromJson2(reqs[i], Response.class);
            success = response.isSuccess();
            if (!success) break;
            Object info = parseResponse(response, callBack, entry);
            // A null result stops the loop without touching success, which is still true from the
            // check above, so onSuccess receives the entries gathered so far.
            if (info == null) {
                break;
            }
            map.put(entry, info);
        }
        if (success) callBack.onSuccess((T) map);
    }
}
