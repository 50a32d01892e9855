/*
 * Supplies Retrofit with converters that turn request objects into JSON bodies and JSON response
 * bodies into objects, all using one Gson instance. create passes the Gson from MGson.getGson to
 * fromGson, which accepts any non-null Gson. For every type, both converter methods ask that Gson
 * for the type's TypeAdapter and wrap it in the matching converter. The annotations are ignored
 * and neither method returns null, so Retrofit never moves past this factory to a later one.
 */
package com.ralbenor.platformsdk.logic.core.http.gson.factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.ralbenor.platformsdk.logic.core.http.gson.MGson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 将 Java 对象自动转换为 JSON 请求正文，以及将 JSON 响应正文自动转换为 Java 对象。
 * <p>
 * Converter: Converts objects to and from representations suitable for network operations.
 */
public class MyGsonConverterFactory extends Converter.Factory {
    /**
     * Patch hook shared by all methods in this class. A supported proxy call returns its result in
     * place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MyGsonConverterFactory create() {
        // Builds the factory from the shared lenient Gson.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect,
                        true, 31101, new Class[0], MyGsonConverterFactory.class);
        if (patchProxyResult.isSupported) {
            return (MyGsonConverterFactory) patchProxyResult.result;
        }
        return fromGson(MGson.getGson());
    }

    /**
     * Lets callers supply their own Gson configuration; create is this method applied to the
     * shared instance.
     */
    public static MyGsonConverterFactory fromGson(Gson gson) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{gson}, null, changeQuickRedirect,
                        true, 31102, new Class[]{Gson.class}, MyGsonConverterFactory.class);
        if (patchProxyResult.isSupported) {
            return (MyGsonConverterFactory) patchProxyResult.result;
        }
        return new MyGsonConverterFactory(gson);
    }

    /**
     * Only source of adapters for both converter directions. It is set once and never null.
     */
    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        // A null Gson fails here with a NullPointerException whose message is "gson == null",
        // before any converter exists.
        this.gson = Objects.requireNonNull(gson, "gson == null");
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{type, annotations, retrofit},
                        this, changeQuickRedirect, false, 31103,
                        new Class[]{Type.class, Annotation[].class, Retrofit.class}, Converter.class);
        if (patchProxyResult.isSupported) {
            return (Converter<ResponseBody, ?>) patchProxyResult.result;
        }
        // The adapter is looked up each time Retrofit asks for a converter, and the converter then
        // keeps it for every call of that method.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new MyGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{type,
                        parameterAnnotations, methodAnnotations, retrofit}, this,
                changeQuickRedirect, false, 31104,
                new Class[]{Type.class, Annotation[].class, Annotation[].class, Retrofit.class}, Converter.class);
        if (patchProxyResult.isSupported) {
            return (Converter<?, RequestBody>) patchProxyResult.result;
        }
        // Uses the same Gson as the response side, so requests and responses for the same type are
        // handled by the same adapter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new MyGsonRequestBodyConverter<>(gson, adapter);
    }
}
