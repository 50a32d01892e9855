/*
 * Serializes a value to a JSON request body with a supplied Gson instance and type adapter, for
 * use as a Retrofit converter. convert casts its argument to T and passes it to toRequestBody,
 * which writes the JSON into an in-memory buffer as UTF-8 and wraps the bytes as a RequestBody.
 */
package com.welbelix.network.conver;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

/**
 * description： 自定义Gson 的请求
 *
 * Converts Java objects to HTTP request bodies using GSON.
 */
public final class CustomGsonRequestBodyConverter<T> implements Converter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Content type sent with every body; its charset matches utf8Charset, which encodes the
     * written characters.
     */
    private static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=UTF-8");
    private static final Charset utf8Charset = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public CustomGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public RequestBody toRequestBody(T value) throws IOException {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 37842, new Class[]{Object.class}, RequestBody.class)) {
            return (RequestBody) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 37842, new Class[]{Object.class}, RequestBody.class);
        }
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), utf8Charset);
        // Creating the writer through gson.newJsonWriter applies that Gson's settings, such as
        // null serialization and HTML escaping, to the output.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the characters held in the OutputStreamWriter into the Buffer; reading
        // the bytes before this could give a truncated or empty body.
        jsonWriter.close();
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }

    @Override
    public Object convert(Object obj) throws IOException {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 37843, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 37843, new Class[]{Object.class}, Object.class);
        }
        // Because of erasure the cast is not checked at runtime, so an argument of the wrong type
        // is only noticed when the adapter writes it.
        return toRequestBody((T) obj);
    }
}
