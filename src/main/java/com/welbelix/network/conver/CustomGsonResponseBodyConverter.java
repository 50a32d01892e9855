/*
 * Parses an HTTP response body into a T with a supplied Gson instance and type adapter, for use as
 * a Retrofit converter. convert casts its argument to ResponseBody and passes it to
 * fromResponseBody, which reads through the body's character stream and closes the body whether
 * parsing succeeds or throws.
 */
package com.welbelix.network.conver;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * description：自定义Gson 解析
 *
 * Converts HTTP response bodies to Java objects using GSON.
 */
public class CustomGsonResponseBodyConverter<T> implements Converter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public T fromResponseBody(ResponseBody value) throws IOException {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 37844, new Class[]{ResponseBody.class},
                Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 37844,
                    new Class[]{ResponseBody.class}, Object.class);
        }

        // Creating the reader through gson.newJsonReader applies that Gson's leniency setting to
        // the parse.
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            // Rejects content left over after one complete value: a body of {"a":1}{"b":2} fails
            // here after the first object is read, instead of the rest being ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Closing in finally releases the body even when read or the trailing check throws.
            value.close();
        }
    }

    @Override
    public Object convert(Object obj) throws IOException {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 37845, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 37845, new Class[]{Object.class}, Object.class);
        }
        return fromResponseBody((ResponseBody) obj);
    }
}
