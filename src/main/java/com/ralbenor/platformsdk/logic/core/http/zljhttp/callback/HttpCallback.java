package com.ralbenor.platformsdk.logic.core.http.zljhttp.callback;

import com.google.gson.JsonElement;
import com.ralbenor.platformsdk.logic.core.http.HttpExceptionHandler;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.Response;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.observer.HttpObserver;
import com.ralbenor.platformsdk.util.JsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求回调：收到的响应文本按 {@link Response} 解析，成功时把结果按本回调的泛型类型转换后回调 onSuccess，
 * 否则回调 onServerError；请求异常经 HttpExceptionHandler 转换后回调 onClientError
 */
public abstract class HttpCallback<T> extends HttpObserver<T> {

    @Override
    public void onNext(T res) {
        super.onNext(res);
        // The stream carries the response text (ServerResultFunction), whatever T is.
        Response response = JsonUtils.fromJson(String.valueOf(res), Response.class);
        if (response == null) {
            onClientError(String.valueOf(HttpExceptionHandler.PARSE_ERROR), "数据解析错误");
            return;
        }
        if (!response.isSuccess()) {
            String code = response.getRespCode() != null ? response.getRespCode() : response.getCode();
            onServerError(code, response.getErrMsg());
            return;
        }
        onSuccess(convert(response.getResult()));
    }

    @Override
    public void onError(Throwable throwable) {
        HttpExceptionHandler.ResponseThrowable error = throwable instanceof HttpExceptionHandler.ResponseThrowable
                ? (HttpExceptionHandler.ResponseThrowable) throwable : HttpExceptionHandler.handleException(throwable);
        onClientError(String.valueOf(error.errorCode), error.message);
        super.onError(throwable);
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
    }

    @SuppressWarnings("unchecked")
    private T convert(JsonElement result) {
        if (result == null || result.isJsonNull()) {
            return null;
        }
        Type type = resultType();
        if (type == String.class) {
            return (T) (result.isJsonPrimitive() ? result.getAsString() : result.toString());
        }
        return JsonUtils.fromJson(result.toString(), type);
    }

    /**
     * 本回调声明的泛型类型；未声明时为 Object
     */
    private Type resultType() {
        Class<?> cls = getClass();
        while (cls != null && cls.getSuperclass() != HttpCallback.class) {
            cls = cls.getSuperclass();
        }
        if (cls != null && cls.getGenericSuperclass() instanceof ParameterizedType) {
            return ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
