/*
 * Turns a response body into an object of the adapter's type. fromResponseBody streams the body's
 * characters through a JsonReader built by the Gson and reads one value with the adapter. It then
 * requires that nothing is left in the document, logs how long the parse took and closes the body
 * whether or not parsing succeeded. convert is the entry point Retrofit calls.
 */
package com.ralbenor.platformsdk.logic.core.http.gson.factory;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 自定义 响应内容 转换器
 *
 * @param <T> 转换结果类型
 */
public class MyGsonResponseBodyConverter<T> implements Converter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    MyGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    //与 toRequestBody 对应
    public T fromResponseBody(ResponseBody value) throws IOException {
        // Patch check for this class; a supported proxy result replaces the parse.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 31107, new Class[]{ResponseBody.class}, Object.class);
        if (patchProxyResult.isSupported) {
            return (T) patchProxyResult.result;
        }
        // Start time for the duration logged after a successful parse.
        long start = System.currentTimeMillis();
        // charStream decodes with the charset from the body's content type, or UTF-8 if none is
        // given. The Gson supplies its reader settings.
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            // A body such as "{}[]" leaves tokens after the first value, so the call fails instead
            // of returning a result for only part of the body.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            // Logged only on success; the elapsed time is in milliseconds.
            Logger2.d("MyGsonResponseBodyConverter", "convert cost time:" + (System.currentTimeMillis() - start));
            return result;
        } finally {
            // Closing in finally releases the response even when the adapter or the trailing-token
            // check throws.
            value.close();
        }

    }

    @Override
    public Object convert(Object value) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 31108, new Class[]{Object.class}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // A non-ResponseBody argument throws ClassCastException here.
        return fromResponseBody((ResponseBody) value);
    }
}
